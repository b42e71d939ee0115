/*
 * Holds a list of push entries as PushInfo objects under a CommonListAsyncTaskRetInfoVO subclass,
 * with every entry field kept as a String. getData never returns null: when nothing has been set,
 * it creates an empty ArrayList, stores it and returns that same instance, so callers can add to
 * it directly.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPushListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Null until getData or setData runs. After setData(null) it is null again, and the next
     * getData stores a fresh empty list.
     */
    private List<PushInfo> data;

    public List<PushInfo> getData() {
        if (data == null) {
            data = new ArrayList<PushInfo>();
        }
        return data;
    }

    public void setData(List<PushInfo> data) {
        this.data = data;
    }

    /**
     * Every field, including the read flag and the date, is a String, so an unset value reads as
     * null rather than a default such as 0.
     */
    public static class PushInfo implements Serializable {
        private String content;
        private String date;
        private String id;
        private String infoid;
        private String infostate;
        private String isread;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public String getInfostate() {
            return infostate;
        }

        public void setInfostate(String infostate) {
            this.infostate = infostate;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
