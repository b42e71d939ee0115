/*
 * Holds the reply to a vote list request as a list of VoteItemInfo entries. It extends
 * CommonListAsyncTaskRetInfoVO rather than the plain base, so it carries that base's list-related
 * fields. getData creates an empty list when none was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetVoteListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<VoteItemInfo> data;

    /**
     * Stores a new empty ArrayList when data is null and returns that same list on later calls.
     */
    public List<VoteItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<VoteItemInfo>();
        }
        return data;
    }

    public void setData(List<VoteItemInfo> data) {
        this.data = data;
    }

    /**
     * One vote in the list. flag, isanswer and voteid are ints that default to 0 when unset;
     * enddate is a String that nothing here parses.
     */
    public static class VoteItemInfo implements Serializable {
        private String dptname;
        private String enddate;
        private int flag;
        private int isanswer;
        private String title;
        /**
         * An int, unlike the String id fields used in the other replies, so callers passing it on
         * as an id must convert it.
         */
        private int voteid;

        public String getDptname() {
            return dptname;
        }

        public void setDptname(String dptname) {
            this.dptname = dptname;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getIsanswer() {
            return isanswer;
        }

        public void setIsanswer(int isanswer) {
            this.isanswer = isanswer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVoteid() {
            return voteid;
        }

        public void setVoteid(int voteid) {
            this.voteid = voteid;
        }
    }
}
