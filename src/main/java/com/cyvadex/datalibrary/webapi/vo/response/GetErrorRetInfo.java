/*
 * Holds one detailed error record, ErrorInfo, as its payload rather than a list. ErrorInfo carries
 * text fields such as content, module, pagename and isresolved. It also has a photolist whose
 * element type, PictureInfo, is declared in UploadPictureRetInfo.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetErrorRetInfo extends CommonAsyncTaskRetInfoVO {
    private ErrorInfo data;

    /**
     * Unlike the list getters in this package, this returns the field as stored. It is null until
     * setData is called, so callers must check for null.
     */
    public ErrorInfo getData() {
        return data;
    }

    public void setData(ErrorInfo data) {
        this.data = data;
    }

    public static class ErrorInfo implements Serializable {
        private String content;
        private String createtime;
        /**
         * Held as a String rather than a boolean, so its values are kept as given and callers
         * compare them as text.
         */
        private String isresolved;
        private String module;
        private String number;
        private String pagename;
        /**
         * The element type comes from UploadPictureRetInfo, so a change to PictureInfo changes
         * what this list holds.
         */
        private List<UploadPictureRetInfo.PictureInfo> photolist;
        private String systemname;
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

        public String getIsresolved() {
            return isresolved;
        }

        public void setIsresolved(String isresolved) {
            this.isresolved = isresolved;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPagename() {
            return pagename;
        }

        public void setPagename(String pagename) {
            this.pagename = pagename;
        }

        /**
         * Creates and stores an empty list when the field is null, so a record with no photos
         * gives an empty list. Later calls return that same instance.
         */
        public List<UploadPictureRetInfo.PictureInfo> getPhotolist() {
            if (photolist == null) {
                photolist = new ArrayList<UploadPictureRetInfo.PictureInfo>();
            }
            return photolist;
        }

        public void setPhotolist(List<UploadPictureRetInfo.PictureInfo> photolist) {
            this.photolist = photolist;
        }

        public String getSystemname() {
            return systemname;
        }

        public void setSystemname(String systemname) {
            this.systemname = systemname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
