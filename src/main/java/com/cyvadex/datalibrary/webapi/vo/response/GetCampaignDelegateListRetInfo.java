/*
 * Response value object holding a list of CampaignDelegateInfo entries, each a flat record of
 * seven strings: departname, ischeckin, mobile, newdepartothername, portrait, realname and userid.
 * getData creates and keeps an empty list when the field is null, so callers can iterate or add
 * without a null check; setData stores the given list itself.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCampaignDelegateListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<CampaignDelegateInfo> data;

    public List<CampaignDelegateInfo> getData() {
        if (data == null) {
            data = new ArrayList<CampaignDelegateInfo>();
        }
        return data;
    }

    public void setData(List<CampaignDelegateInfo> data) {
        this.data = data;
    }

    /**
     * Serializable nested type whose fields are all strings, so any field not set reads as null.
     */
    public static class CampaignDelegateInfo implements Serializable {
        private String departname;
        /**
         * ischeckin is a String, not a boolean, so its meaning rests on the text the producer
         * sets; nothing here converts it.
         */
        private String ischeckin;
        private String mobile;
        private String newdepartothername;
        /**
         * portrait is carried as an opaque string that this class neither loads nor checks.
         */
        private String portrait;
        private String realname;
        private String userid;

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getIscheckin() {
            return ischeckin;
        }

        public void setIscheckin(String ischeckin) {
            this.ischeckin = ischeckin;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNewdepartothername() {
            return newdepartothername;
        }

        public void setNewdepartothername(String newdepartothername) {
            this.newdepartothername = newdepartothername;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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
    }
}
