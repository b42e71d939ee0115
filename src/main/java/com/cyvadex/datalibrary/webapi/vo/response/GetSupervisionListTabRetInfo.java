/*
 * Holds a list of SupervisionTabInfo entries under a CommonAsyncTaskRetInfoVO subclass, each a
 * code and name pair of Strings.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSupervisionListTabRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<SupervisionTabInfo> data;

    /**
     * Creates and keeps an empty list when none was set, so the result is never null, and two
     * calls with no set in between return the same list.
     */
    public List<SupervisionTabInfo> getData() {
        if (data == null) {
            data = new ArrayList<SupervisionTabInfo>();
        }
        return data;
    }

    public void setData(List<SupervisionTabInfo> data) {
        this.data = data;
    }

    public static class SupervisionTabInfo implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
