/*
 * Holds six String request values on top of CommonUserAsyncTaskInfoVO, each with a plain getter
 * and setter. Nothing is checked, and unset values read null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddFeedbackInfo extends CommonUserAsyncTaskInfoVO {
    private String content;
    /**
     * moduleid, systemid and typeid are ids held as Strings, not numbers.
     */
    private String moduleid;
    private String pagename;
    /**
     * A plain String, unlike the PictureInfo list in AddRecordInfo, so all photo data goes into
     * this one text.
     */
    private String photos;
    private String systemid;
    private String typeid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
