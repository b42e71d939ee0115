/*
 * Holds the reply to a version request: one VersionInfo with content, title, fileurl, and the
 * currentnum and minnum values. data is not created on demand, so getData returns null when no
 * version info was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetVersionRetInfo extends CommonAsyncTaskRetInfoVO {
    private VersionInfo data;

    /**
     * Returns the field as is; callers must handle null before reading version fields.
     */
    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }

    public static class VersionInfo implements Serializable {
        private String content;
        /**
         * currentnum and minnum are Strings stored as given; no code here parses or compares them,
         * so any ordering between versions is left to the caller.
         */
        private String currentnum;
        private String fileurl;
        private String minnum;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCurrentnum() {
            return currentnum;
        }

        public void setCurrentnum(String currentnum) {
            this.currentnum = currentnum;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getMinnum() {
            return minnum;
        }

        public void setMinnum(String minnum) {
            this.minnum = minnum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
