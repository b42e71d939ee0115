/*
 * Holds a list of StatisticsMenuInfo entries under a CommonAsyncTaskRetInfoVO subclass, each an
 * id, name, diccode and zeroselect kept as Strings.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticsMenuRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<StatisticsMenuInfo> data;

    /**
     * Creates and keeps an empty ArrayList when the field is null, so an unset menu reads as size
     * 0 and later calls return that same list.
     */
    public List<StatisticsMenuInfo> getData() {
        if (data == null) {
            data = new ArrayList<StatisticsMenuInfo>();
        }
        return data;
    }

    public void setData(List<StatisticsMenuInfo> data) {
        this.data = data;
    }

    public static class StatisticsMenuInfo implements Serializable {
        private String diccode;
        private String id;
        private String name;
        /**
         * Kept as a String like every other field here. Code that reads it as a flag must handle
         * null when it was never set.
         */
        private String zeroselect;

        public String getDiccode() {
            return diccode;
        }

        public void setDiccode(String diccode) {
            this.diccode = diccode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZeroselect() {
            return zeroselect;
        }

        public void setZeroselect(String zeroselect) {
            this.zeroselect = zeroselect;
        }
    }
}
