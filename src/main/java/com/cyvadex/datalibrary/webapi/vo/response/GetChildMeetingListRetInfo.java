/*
 * Response value object listing ChildMeetingItemInfo records on the CommonAsyncTaskRetInfoVO base,
 * unlike GetCampaignListRetInfo, whose near-identical records sit on the list base. Each record
 * holds nine strings and a nested department of type GetDepartListRetInfo.DepartItemInfo. getData
 * creates an empty list when the field is null, so it never returns null, while department and
 * each string stay null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChildMeetingListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ChildMeetingItemInfo> data;

    public List<ChildMeetingItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ChildMeetingItemInfo>();
        }
        return data;
    }

    public void setData(List<ChildMeetingItemInfo> data) {
        this.data = data;
    }

    /**
     * Shares its fields with GetCampaignListRetInfo.CampaginItemInfo except for speakid in place
     * of the int ismanager, so code handling both must map them separately.
     */
    public static class ChildMeetingItemInfo implements Serializable {
        private String deadline;
        /**
         * Not created lazily, so getDepartment returns null when the response carried no
         * department.
         */
        private GetDepartListRetInfo.DepartItemInfo department;
        private String id;
        private String isapply;
        private String ischeckin;
        private String showstate;
        /**
         * Stored as a plain string, and this class does no lookup or check on it.
         */
        private String speakid;
        private String starttime;
        private String state;
        private String title;

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public GetDepartListRetInfo.DepartItemInfo getDepartment() {
            return department;
        }

        public void setDepartment(GetDepartListRetInfo.DepartItemInfo department) {
            this.department = department;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsapply() {
            return isapply;
        }

        public void setIsapply(String isapply) {
            this.isapply = isapply;
        }

        public String getIscheckin() {
            return ischeckin;
        }

        public void setIscheckin(String ischeckin) {
            this.ischeckin = ischeckin;
        }

        public String getShowstate() {
            return showstate;
        }

        public void setShowstate(String showstate) {
            this.showstate = showstate;
        }

        public String getSpeakid() {
            return speakid;
        }

        public void setSpeakid(String speakid) {
            this.speakid = speakid;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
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
