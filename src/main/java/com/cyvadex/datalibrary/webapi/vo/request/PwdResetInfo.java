/*
 * Request value object carrying a new password string and a username on the CommonAsyncTaskInfoVO
 * base, both stored and returned unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class PwdResetInfo extends CommonAsyncTaskInfoVO {
    private String newpwd;
    private String username;

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
