/*
 * Holds a list of LivenessRankItemInfo entries under a CommonAsyncTaskRetInfoVO subclass. Each
 * entry names a person by real name, department and portrait, with a rank and a total as Strings.
 * getData lazily stores an empty list, so it never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSupervisionLivenessListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<LivenessRankItemInfo> data;

    public List<LivenessRankItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<LivenessRankItemInfo>();
        }
        return data;
    }

    public void setData(List<LivenessRankItemInfo> data) {
        this.data = data;
    }

    /**
     * Has the same fields as GetResumptionRankListRetInfo.ResumptionRankItemInfo except userid, so
     * an entry here carries no user id to look the person up by.
     */
    public static class LivenessRankItemInfo implements Serializable {
        private String departname;
        private String portrait;
        /**
         * Text, not a number: as Strings, "10" sorts before "2", so parse it before ordering.
         */
        private String rank;
        private String realname;
        private String total;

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
    }
}
