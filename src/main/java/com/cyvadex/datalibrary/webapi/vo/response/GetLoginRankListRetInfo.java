/*
 * Holds a list page of LoginRankItemInfo entries. Each entry has a department name, a portrait, a
 * realname, an int rank and a score string.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLoginRankListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<LoginRankItemInfo> data;

    /**
     * Creates and stores an empty list when the field is null, so callers get an empty list
     * instead of null. The same instance is returned on later calls.
     */
    public List<LoginRankItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<LoginRankItemInfo>();
        }
        return data;
    }

    public void setData(List<LoginRankItemInfo> data) {
        this.data = data;
    }

    public static class LoginRankItemInfo implements Serializable {
        private String departname;
        private String portrait;
        /**
         * The rank field is an int and reads 0 when unset, while score is a String. The two are
         * stored independently, and nothing here checks that ranks follow scores.
         */
        private int rank;
        private String realname;
        private String score;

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

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
