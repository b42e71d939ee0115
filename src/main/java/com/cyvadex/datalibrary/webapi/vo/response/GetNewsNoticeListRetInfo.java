/*
 * Holds a response listing person entries, each with department, confirmation, mobile, portrait
 * and real-name strings. The outer class extends CommonAsyncTaskRetInfoVO and adds only the entry
 * list, which getData never returns as null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsNoticeListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<NewsNoticeItemInfo> data;

    /**
     * Creates the list on first access when it is null and stores it, so additions made through
     * the returned reference are kept. After setData(null), the next call hands out a new empty
     * list.
     */
    public List<NewsNoticeItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<NewsNoticeItemInfo>();
        }
        return data;
    }

    public void setData(List<NewsNoticeItemInfo> data) {
        this.data = data;
    }

    public static class NewsNoticeItemInfo implements Serializable {
        private String departname;
        /**
         * isconfirm is a string, not a boolean, so any test on it has to compare text.
         */
        private String isconfirm;
        private String mobile;
        private String portrait;
        private String realname;

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getIsconfirm() {
            return isconfirm;
        }

        public void setIsconfirm(String isconfirm) {
            this.isconfirm = isconfirm;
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

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
