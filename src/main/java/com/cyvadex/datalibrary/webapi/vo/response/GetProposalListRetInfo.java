/*
 * Holds a list response of proposal entries, extending CommonListAsyncTaskRetInfoVO. Each
 * ProposalItemInfo nests a HeaderUserInfo. GetProposalConsiceDetailRetInfo.ProposalInfo uses
 * HeaderUserInfo too, so its fields define the person data in both responses. Only the outer list
 * is created on demand; headeruser inside an item stays null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ProposalItemInfo> data;

    /**
     * Returns the stored list, creating and keeping an empty ArrayList when none exists, so the
     * result is never null.
     */
    public List<ProposalItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalItemInfo>();
        }
        return data;
    }

    public void setData(List<ProposalItemInfo> data) {
        this.data = data;
    }

    /**
     * Holds three string fields, all null until set. The detail response uses this same class, so
     * renaming a field here changes both responses.
     */
    public static class HeaderUserInfo implements Serializable {
        private String departname;
        private String mobile;
        private String realname;

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    public static class ProposalItemInfo implements Serializable {
        private String createtime;
        private String handletype;
        /**
         * Has no lazy default, unlike the list getters, so callers must null-check it before
         * reading department, mobile or real name.
         */
        private HeaderUserInfo headeruser;
        private String id;
        private String number;
        /**
         * state and handletype are free-form strings; this code defines no set of values for them.
         */
        private String state;
        private String title;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHandletype() {
            return handletype;
        }

        public void setHandletype(String handletype) {
            this.handletype = handletype;
        }

        public HeaderUserInfo getHeaderuser() {
            return headeruser;
        }

        public void setHeaderuser(HeaderUserInfo headeruser) {
            this.headeruser = headeruser;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
