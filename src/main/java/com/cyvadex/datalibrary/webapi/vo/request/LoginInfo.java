/*
 * Carries the login credentials and device details as strings, and extends CommonAsyncTaskInfoVO
 * rather than the CommonUserAsyncTaskInfoVO base that every other request bean here uses. Its
 * accessors only store and return values, with no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class LoginInfo extends CommonAsyncTaskInfoVO {
    /**
     * checkcode is a separate string from username and password; the class does not require it to
     * be set.
     */
    private String checkcode;
    private String password;
    /**
     * phonemodel and systemversion are free text, stored as given and never parsed.
     */
    private String phonemodel;
    private String systemversion;
    private String username;

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhonemodel() {
        return phonemodel;
    }

    public void setPhonemodel(String phonemodel) {
        this.phonemodel = phonemodel;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
