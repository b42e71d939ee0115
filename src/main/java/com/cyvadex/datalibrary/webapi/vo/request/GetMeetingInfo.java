/*
 * Carries a meetingid and a typeid string alongside the CommonUserAsyncTaskInfoVO base fields. The
 * two accessor pairs are independent, so either field reads null until its own setter is called.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetMeetingInfo extends CommonUserAsyncTaskInfoVO {
    private String meetingid;
    private String typeid;

    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
