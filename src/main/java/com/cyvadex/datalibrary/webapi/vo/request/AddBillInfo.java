/*
 * Carries seven String request values on top of CommonUserAsyncTaskInfoVO. Each has a plain getter
 * and setter with no checks, so unset values read null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddBillInfo extends CommonUserAsyncTaskInfoVO {
    private String content;
    /**
     * A String, not a date type, so its format is whatever the caller puts in. Nothing here parses
     * or checks it.
     */
    private String createtime;
    /**
     * openextentcode and privatereason are separate fields, and nothing here ties a reason to a
     * given code. The caller decides when privatereason is filled.
     */
    private String openextentcode;
    private String periodid;
    private String privatereason;
    private String resolutioner;
    private String title;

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

    public String getOpenextentcode() {
        return openextentcode;
    }

    public void setOpenextentcode(String openextentcode) {
        this.openextentcode = openextentcode;
    }

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }

    public String getPrivatereason() {
        return privatereason;
    }

    public void setPrivatereason(String privatereason) {
        this.privatereason = privatereason;
    }

    public String getResolutioner() {
        return resolutioner;
    }

    public void setResolutioner(String resolutioner) {
        this.resolutioner = resolutioner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
