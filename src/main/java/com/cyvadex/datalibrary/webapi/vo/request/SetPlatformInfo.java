/*
 * Adds a pushid and a systemtype string to the CommonUserAsyncTaskInfoVO base. Both start null and
 * are stored as given, so any system type text is accepted.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetPlatformInfo extends CommonUserAsyncTaskInfoVO {
    private String pushid;
    private String systemtype;

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getSystemtype() {
        return systemtype;
    }

    public void setSystemtype(String systemtype) {
        this.systemtype = systemtype;
    }

}
