/*
 * Holds one home-detail payload made of three parts: a HomeDetail contact record, a list of
 * statistics entries whose type is declared in GetStatisticsRetInfo, and a member list that reuses
 * GetDepartUsersRetInfo.DepartUserItem. The response getter and the details getter return their
 * fields as stored and can give null. The two list getters inside HomeDetailInfo instead create
 * and keep an empty list when null. Callers therefore check data and details for null before
 * reading them, but can iterate statistics and memberlist directly.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private HomeDetailInfo data;

    /**
     * No lazy creation here, so this is null until setData is called.
     */
    public HomeDetailInfo getData() {
        return data;
    }

    public void setData(HomeDetailInfo data) {
        this.data = data;
    }

    public static class HomeDetailInfo implements Serializable {
        private HomeDetail details;
        private List<GetStatisticsRetInfo.StatisticsItemInfo> statistics;
        /**
         * Reuses the department user record, so its fields, including the selected flag, are the
         * same as in GetDepartUsersRetInfo.
         */
        private List<GetDepartUsersRetInfo.DepartUserItem> memberlist;

        /**
         * Returns null when no details were set, unlike the two list getters below.
         */
        public HomeDetail getDetails() {
            return details;
        }

        public void setDetails(HomeDetail details) {
            this.details = details;
        }

        public List<GetStatisticsRetInfo.StatisticsItemInfo> getStatistics() {
            if (statistics == null) {
                statistics = new ArrayList<GetStatisticsRetInfo.StatisticsItemInfo>();
            }
            return statistics;
        }

        public void setStatistics(List<GetStatisticsRetInfo.StatisticsItemInfo> statistics) {
            this.statistics = statistics;
        }

        /**
         * Creates and stores an empty list on first read when the field is null. Later calls
         * return that same list.
         */
        public List<GetDepartUsersRetInfo.DepartUserItem> getMemberlist() {
            if (memberlist == null) {
                memberlist = new ArrayList<GetDepartUsersRetInfo.DepartUserItem>();
            }
            return memberlist;
        }

        public void setMemberlist(List<GetDepartUsersRetInfo.DepartUserItem> memberlist) {
            this.memberlist = memberlist;
        }
    }

    /**
     * Flat record of eight strings. The open, postcode and telephone fields are text and are not
     * checked here.
     */
    public static class HomeDetail implements Serializable {
        private String address;
        private String email;
        private String fax;
        private String name;
        private String open;
        private String postcode;
        private String region;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
