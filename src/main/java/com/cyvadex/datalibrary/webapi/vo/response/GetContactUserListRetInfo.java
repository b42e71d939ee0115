/*
 * Holds a response whose payload is a list of named groups, each carrying a list of member
 * records. The outer class extends CommonAsyncTaskRetInfoVO and adds only the group list.
 * ContactGroupItemInfo pairs a group name with its members, and ContactUserItemInfo is a flat
 * record of string fields. The list getters at both levels create and keep an empty ArrayList when
 * the field is null, so a caller can walk groups and then their members without null checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetContactUserListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ContactGroupItemInfo> data;

    /**
     * Returns the stored list itself, so items added through it stay in this object. After
     * setData(null), the next call stores a fresh empty list.
     */
    public List<ContactGroupItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ContactGroupItemInfo>();
        }
        return data;
    }

    public void setData(List<ContactGroupItemInfo> data) {
        this.data = data;
    }

    /**
     * One group, made of a name and its member list. The groupname field stays null until it is
     * set.
     */
    public static class ContactGroupItemInfo implements Serializable {
        private String groupname;
        private List<ContactUserItemInfo> memberlist;

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        /**
         * Creates the list on first read, so a group with no members gives an empty list. Every
         * later call returns that same instance.
         */
        public List<ContactUserItemInfo> getMemberlist() {
            if (memberlist == null) {
                memberlist = new ArrayList<ContactUserItemInfo>();
            }
            return memberlist;
        }

        public void setMemberlist(List<ContactUserItemInfo> memberlist) {
            this.memberlist = memberlist;
        }
    }

    /**
     * Member record in which every field is a String, so values are kept as given and are not
     * checked or parsed here.
     */
    public static class ContactUserItemInfo implements Serializable {
        private String departid;
        private String id;
        private String mobile;
        private String portrait;
        private String postion;
        private String realname;
        private String userid;
        private String departname;

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }
    }
}
