/*
 * Holds a list of ErrorReturnInfo entries, each with content, createtime and person strings,
 * alongside CommonAsyncTaskRetInfoVO's fields.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetErrorReturnRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ErrorReturnInfo> data;

    /**
     * Creates the list on first read when it is null and keeps it. An empty response gives an
     * empty list, and items added through it stay in this object.
     */
    public List<ErrorReturnInfo> getData() {
        if (data == null) {
            data = new ArrayList<ErrorReturnInfo>();
        }
        return data;
    }

    public void setData(List<ErrorReturnInfo> data) {
        this.data = data;
    }

    public static class ErrorReturnInfo implements Serializable {
        private String content;
        /**
         * Kept as text, so ordering entries by time needs parsing by the caller.
         */
        private String createtime;
        private String person;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }
    }
}
