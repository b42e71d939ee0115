/*
 * Holds a ranked list of ResumptionRankItemInfo entries under a CommonListAsyncTaskRetInfoVO
 * subclass. Each entry names a person by userid, real name, department and portrait, with a rank
 * and a total. getData lazily stores an empty list, so it never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetResumptionRankListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ResumptionRankItemInfo> data;

    /**
     * The list keeps whatever order it was set or added in; nothing here sorts by rank.
     */
    public List<ResumptionRankItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ResumptionRankItemInfo>();
        }
        return data;
    }

    public void setData(List<ResumptionRankItemInfo> data) {
        this.data = data;
    }

    /**
     * Rank and total are Strings, so ordering by them as text would put "10" before "9". Parse
     * them before comparing them as numbers.
     */
    public static class ResumptionRankItemInfo implements Serializable {
        private String departname;
        private String portrait;
        private String rank;
        private String realname;
        private String total;
        private String userid;

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
