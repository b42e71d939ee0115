/*
 * Holds a list response of ErrorItemInfo records on top of CommonListAsyncTaskRetInfoVO. Every
 * record field, including createtime, replycount and state, is a String. Dates and counts are
 * therefore kept as text, and any parsing, sorting or arithmetic is left to callers.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetErrorListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ErrorItemInfo> data;

    /**
     * Creates and stores an empty list when none was set, so callers get an empty list rather than
     * null. Later calls return the same instance.
     */
    public List<ErrorItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ErrorItemInfo>();
        }
        return data;
    }

    public void setData(List<ErrorItemInfo> data) {
        this.data = data;
    }

    public static class ErrorItemInfo implements Serializable {
        private String content;
        private String createtime;
        private String id;
        /**
         * A count held as text, so a caller that adds to it must parse it first.
         */
        private String replycount;
        private String state;
        private String type;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplycount() {
            return replycount;
        }

        public void setReplycount(String replycount) {
            this.replycount = replycount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
