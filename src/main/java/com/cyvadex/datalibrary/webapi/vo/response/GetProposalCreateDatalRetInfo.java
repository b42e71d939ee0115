/*
 * Holds the data for the proposal draft edit page: a ProposalCreateDataInfo payload in data, on
 * top of the CommonAsyncTaskRetInfoVO base. The payload pairs a meeting-period id with its display
 * name, and carries the suggested time, the meeting category and the proposer's header details.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 提案草稿编辑页信息
 */
public class GetProposalCreateDatalRetInfo extends CommonAsyncTaskRetInfoVO
{

    /**
     * Null until setData is called; getData does not create one.
     */
    private ProposalCreateDataInfo data;//总结构

    public ProposalCreateDataInfo getData() {
        return data;
    }

    public void setData(ProposalCreateDataInfo data) {
        this.data = data;
    }

    public static class ProposalCreateDataInfo implements Serializable{
        private String periodid; //会议周期id
        private String period; //会议周期name
        private String advicetime; //建议时间
        private String meetingcategory;
        /**
         * Reuses the header-user type from GetProposalListRetInfo, the same type the proposal
         * detail payload uses, so both pages share one shape for this data.
         */
        private GetProposalListRetInfo.HeaderUserInfo headeruser;

        public String getPeriodid() {
            return periodid;
        }

        public void setPeriodid(String periodid) {
            this.periodid = periodid;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getMeetingcategory() {
            return meetingcategory;
        }

        public void setMeetingcategory(String meetingcategory) {
            this.meetingcategory = meetingcategory;
        }

        public String getAdvicetime() {
            return advicetime;
        }

        public void setAdvicetime(String advicetime) {
            this.advicetime = advicetime;
        }

        public GetProposalListRetInfo.HeaderUserInfo getHeaderuser() {
            return headeruser;
        }

        public void setHeaderuser(GetProposalListRetInfo.HeaderUserInfo headeruser) {
            this.headeruser = headeruser;
        }
    }
}
