/*
 * Models the login response: the shared async response fields come from the base class, and the
 * payload is one record describing the signed-in user. That record holds identifiers, a token
 * string, display names, a mobile number and department fields, with a second set of department
 * fields prefixed with p, each with alternate and hierarchical names. getData never returns null,
 * because it builds an empty record on first access and keeps it. Each field has a plain getter
 * and setter with no checks or conversion, so values pass through exactly as received or assigned.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class LoginRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Null until set or until getData first runs.
     */
    private LoginResultInfo data;

    public LoginResultInfo getData() {
        // Here new LoginResultInfo() is bound to this outer object because the class is inner.
        // After setData(null), the next call again yields a fresh empty record with every String
        // null and both ints 0.
        if(data == null){
            data = new LoginResultInfo();
        }
        return data;
    }

    public void setData(LoginResultInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one needs an enclosing LoginRetInfo, which getData supplies
     * implicitly.
     */
    public class LoginResultInfo implements Serializable {
        /**
         * id and userid are separate String fields with no link enforced between them.
         */
        private String id;
        private String userid;
        /**
         * usertype and teamid are primitive ints, so an absent value reads as 0 rather than null,
         * unlike every other field here.
         */
        private int usertype;
        private String tokenstring;
        private String username;
        private String realname;
        private String portrait;
        private String mobile;
        private String departid;
        private String departname;
        private String departothername;
        /**
         * usercount is a String, so it must be parsed before any numeric use.
         */
        private String usercount;
        private int teamid;
        private String pdepartid;
        private String pdepartname;
        private String pdepartothername;
        private String newdepartothername;//部门带层级的路径
        private String pnewdepartothername;//部门带层级的路径
        private String departmenttype;//部门性质
        private String fallduename;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public String getTokenstring() {
            return tokenstring;
        }

        public void setTokenstring(String tokenstring) {
            this.tokenstring = tokenstring;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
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

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getDepartothername() {
            return departothername;
        }

        public void setDepartothername(String departothername) {
            this.departothername = departothername;
        }

        public String getUsercount() {
            return usercount;
        }

        public void setUsercount(String usercount) {
            this.usercount = usercount;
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

        public String getNewdepartothername() {
            return newdepartothername;
        }

        public void setNewdepartothername(String newdepartothername) {
            this.newdepartothername = newdepartothername;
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

        public String getFallduename() {
            return fallduename;
        }

        public void setFallduename(String fallduename) {
            this.fallduename = fallduename;
        }

        public String getSycode() {
            return sycode;
        }

        public void setSycode(String sycode) {
            this.sycode = sycode;
        }

        /**
         * Declared after its accessors; field order has no effect on access in Java, so these
         * later fields behave like the ones at the top.
         */
        private String sycode;//隶属数据
        private String falldueid;

        public String getFalldueid() {
            return falldueid;
        }

        public void setFalldueid(String falldueid) {
            this.falldueid = falldueid;
        }

        public String getIscw() {
            return iscw;
        }

        public void setIscw(String iscw) {
            this.iscw = iscw;
        }

        /**
         * iscw is a String, not a boolean, so callers compare its text rather than test it
         * directly.
         */
        private String iscw;

        public String getYianfallduename() {
            return yianfallduename;
        }

        public void setYianfallduename(String yianfallduename) {
            this.yianfallduename = yianfallduename;
        }

        public String getYianfalldueid() {
            return yianfalldueid;
        }

        public void setYianfalldueid(String yianfalldueid) {
            this.yianfalldueid = yianfalldueid;
        }

        private String yianfallduename;//议案临时组织机构且升序用
        /**
         * Pairs with yianfallduename the way falldueid pairs with fallduename; each is a separate
         * String set on its own.
         */
        private String yianfalldueid;

    }

}
