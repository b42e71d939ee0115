/*
 * Maps a user record onto the t_user table of the local database through the project's @Table,
 * @Column and @Id annotations, with one annotated field per column. Apart from id, each field has
 * a plain getter and setter. The class adds no logic of its own: values go in through the setters
 * and come out of the getters unchanged, so any check or derived value belongs to the code that
 * fills or reads it. The two int fields besides id, userType and teamid, read 0 until set, while
 * every String field reads null.
 */
package com.cyvadex.datalibrary.db.vo;

import com.cyvadex.datalibrary.ahibernate.annotation.Column;
import com.cyvadex.datalibrary.ahibernate.annotation.Id;
import com.cyvadex.datalibrary.ahibernate.annotation.Table;
import com.cyvadex.datalibrary.db.vo.base.AbstractVO;

/**
 * The logged-in user as the login reply gives it, kept in the local database (one row per account
 * and role, found by uniqueID and userId).
 */
@Table(name = "t_user")
public class UserVo extends AbstractVO {

    @Id
    @Column(name = "id")
    private int id;

    @Column(name = "userId")
    private String userId;

    /**
     * Spelled uniqueID with a capital ID in both field and column, while userId ends in a
     * lower-case d. Keep both spellings exactly as written when referring to them by name.
     */
    @Column(name = "uniqueID")
    private String uniqueID;

    @Column(name = "userName")
    private String userName;

    /**
     * An int, so an object built without setUserType reads 0, and that looks the same as a stored
     * 0.
     */
    @Column(name = "userType")
    private int userType;

    @Column(name = "tokenstring")
    private String tokenstring;

    @Column(name = "realName")
    private String realName;

    @Column(name = "portrait")
    private String portrait;

    @Column(name = "mobile")
    private String mobile;

    /**
     * First of four department fields: id, name, other name and new other name. The four
     * p-prefixed fields further down repeat the same shape with all-lower-case columns.
     */
    @Column(name = "departId")
    private String departId;

    @Column(name = "departName")
    private String departName;

    @Column(name = "departOtherName")
    private String departOtherName;

    @Column(name = "newdepartothername")
    private String newdepartothername;

    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing and must handle null
     * or non-numeric text.
     */
    @Column(name = "userCount")
    private String userCount;

    /**
     * An int like userType, so an unset value reads 0, which is indistinguishable from a stored 0.
     */
    @Column(name = "teamid")
    private int teamid;

    /**
     * pdepartid, pdepartname, pdepartothername and pnewdepartothername mirror departId,
     * departName, departOtherName and newdepartothername field for field. Setting one set never
     * changes the other.
     */
    @Column(name = "pdepartid")
    private String pdepartid;

    @Column(name = "pdepartname")
    private String pdepartname;

    @Column(name = "pdepartothername")
    private String pdepartothername;

    @Column(name = "pnewdepartothername")
    private String pnewdepartothername;

    @Column(name = "departmenttype")
    private String departmenttype;

    /**
     * falldueid and fallduename form an id-and-name pair, as do yianfalldueid and yianfallduename
     * below. Each half is set on its own, so nothing here keeps a pair in step.
     */
    @Column(name = "falldueid")
    private String falldueid;

    @Column(name = "fallduename")
    private String fallduename;

    @Column(name = "yianfalldueid")
    private String yianfalldueid;

    @Column(name = "yianfallduename")
    private String yianfallduename;

    @Column(name = "sycode")
    private String sycode;

    /**
     * Held as a String rather than a boolean, so any test on it compares text.
     */
    @Column(name = "iscw")
    private String iscw;

    /**
     * Kept apart from departId; setting either one leaves the other as it was.
     */
    @Column(name = "selectdepartid")
    private String selectdepartid;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTokenstring() {
        return tokenstring;
    }

    public void setTokenstring(String tokenstring) {
        this.tokenstring = tokenstring;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartOtherName() {
        return departOtherName;
    }

    public void setDepartOtherName(String departOtherName) {
        this.departOtherName = departOtherName;
    }

    public String getNewdepartothername() {
        return newdepartothername;
    }

    public void setNewdepartothername(String newdepartothername) {
        this.newdepartothername = newdepartothername;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public int getTeamid() {
        return teamid;
    }

    public void setTeamid(int teamid) {
        this.teamid = teamid;
    }

    public String getPdepartid() {
        return pdepartid;
    }

    public void setPdepartid(String pdepartid) {
        this.pdepartid = pdepartid;
    }

    public String getPdepartname() {
        return pdepartname;
    }

    public void setPdepartname(String pdepartname) {
        this.pdepartname = pdepartname;
    }

    public String getPdepartothername() {
        return pdepartothername;
    }

    public void setPdepartothername(String pdepartothername) {
        this.pdepartothername = pdepartothername;
    }

    public String getPnewdepartothername() {
        return pnewdepartothername;
    }

    public void setPnewdepartothername(String pnewdepartothername) {
        this.pnewdepartothername = pnewdepartothername;
    }

    public String getDepartmenttype() {
        return departmenttype;
    }

    public void setDepartmenttype(String departmenttype) {
        this.departmenttype = departmenttype;
    }

    public String getFalldueid() {
        return falldueid;
    }

    public void setFalldueid(String falldueid) {
        this.falldueid = falldueid;
    }

    public String getFallduename() {
        return fallduename;
    }

    public void setFallduename(String fallduename) {
        this.fallduename = fallduename;
    }

    public String getYianfalldueid() {
        return yianfalldueid;
    }

    public void setYianfalldueid(String yianfalldueid) {
        this.yianfalldueid = yianfalldueid;
    }

    public String getYianfallduename() {
        return yianfallduename;
    }

    public void setYianfallduename(String yianfallduename) {
        this.yianfallduename = yianfallduename;
    }

    public String getSycode() {
        return sycode;
    }

    public void setSycode(String sycode) {
        this.sycode = sycode;
    }

    public String getIscw() {
        return iscw;
    }

    public void setIscw(String iscw) {
        this.iscw = iscw;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
