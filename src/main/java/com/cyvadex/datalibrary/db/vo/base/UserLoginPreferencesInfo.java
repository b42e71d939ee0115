/*
 * Holds six login values as plain Strings: user id, unique id, user name, mobile, login token and
 * department id. Each has a getter and setter and nothing is checked, so every field reads null
 * until set.
 */
package com.cyvadex.datalibrary.db.vo.base;

/**
 * 登录信息,PreferenceUtil 保存与读取
 */
public class UserLoginPreferencesInfo extends AbstractVO {

    private String userId;
    private String uniqueID;
    private String userName;
    private String mobile;
    /**
     * Named loginToken here, while UserVo calls its token column tokenstring. No field-name match
     * links the two, so copying between them maps the names by hand.
     */
    private String loginToken;
    private String departId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }
}
