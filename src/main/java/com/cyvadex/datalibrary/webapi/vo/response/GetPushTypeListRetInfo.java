/*
 * Holds a list of PushTypeInfo entries under a CommonAsyncTaskRetInfoVO subclass, each with a
 * count, date, icon, name and type kept as Strings.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPushTypeListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<PushTypeInfo> data;

    /**
     * Creates and stores an empty ArrayList on the first call when nothing was set, so later calls
     * return the same instance. After setData(null), the next call starts a new empty list.
     */
    public List<PushTypeInfo> getData() {
        if (data == null) {
            data = new ArrayList<PushTypeInfo>();
        }
        return data;
    }

    public void setData(List<PushTypeInfo> data) {
        this.data = data;
    }

    public static class PushTypeInfo implements Serializable {
        /**
         * Held as a String, so a caller that needs a number must parse it and handle null or
         * non-numeric text itself.
         */
        private String count;
        private String date;
        private String icon;
        private String name;
        private String type;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
