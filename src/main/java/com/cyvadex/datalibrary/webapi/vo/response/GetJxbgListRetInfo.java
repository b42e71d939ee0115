/*
 * Holds a list page of ProgrameItemInfo entries on top of CommonListAsyncTaskRetInfoVO. Each entry
 * has contenturl, issuedate, issuer, thumbnail and title, all stored as Strings with no parsing or
 * checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetJxbgListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ProgrameItemInfo> data;

    /**
     * Returns the stored list, creating an empty one when the field is null. An empty page
     * therefore gives an empty list, and the same instance is returned each time.
     */
    public List<ProgrameItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProgrameItemInfo>();
        }
        return data;
    }

    public void setData(List<ProgrameItemInfo> data) {
        this.data = data;
    }

    public static class ProgrameItemInfo implements Serializable {
        private String contenturl;
        /**
         * Kept as text, so sorting or comparing dates needs parsing by the caller.
         */
        private String issuedate;
        private String issuer;
        private String thumbnail;
        private String title;

        public String getContenturl() {
            return contenturl;
        }

        public void setContenturl(String contenturl) {
            this.contenturl = contenturl;
        }

        public String getIssuedate() {
            return issuedate;
        }

        public void setIssuedate(String issuedate) {
            this.issuedate = issuedate;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
