/*
 * Request value object carrying an old and a new password string on the user async-task base; the
 * class does no comparison or checking of the two.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class UpdatePwdInfo extends CommonUserAsyncTaskInfoVO {
    private String newpwd;
    private String oldpwd;

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public String getOldpwd() {
        return oldpwd;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }
}
