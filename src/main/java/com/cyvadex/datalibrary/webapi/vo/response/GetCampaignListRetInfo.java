/*
 * Response value object on the CommonListAsyncTaskRetInfoVO base holding a list of
 * CampaginItemInfo records. Each record mixes eight string fields, an int ismanager and a nested
 * department of type GetDepartListRetInfo.DepartItemInfo. getData creates an empty list when the
 * field is null, but department is not defaulted and may be null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCampaignListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<CampaginItemInfo> data;

    public List<CampaginItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<CampaginItemInfo>();
        }
        return data;
    }

    public void setData(List<CampaginItemInfo> data) {
        this.data = data;
    }

    /**
     * Its fields match GetChildMeetingListRetInfo.ChildMeetingItemInfo except that this one has
     * ismanager where that one has speakid; the two are separate types and cannot be swapped.
     */
    public static class CampaginItemInfo implements Serializable {
        private String deadline;
        private GetDepartListRetInfo.DepartItemInfo department;
        private String id;
        private String isapply;
        private String ischeckin;
        /**
         * Primitive int, so an item with no value set reports 0, unlike isapply and ischeckin,
         * which are Strings and read null.
         */
        private int ismanager;
        private String showstate;
        private String starttime;
        /**
         * state and showstate are two separate string fields; nothing here derives one from the
         * other.
         */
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

        public int getIsmanager() {
            return ismanager;
        }

        public void setIsmanager(int ismanager) {
            this.ismanager = ismanager;
        }

        public String getShowstate() {
            return showstate;
        }

        public void setShowstate(String showstate) {
            this.showstate = showstate;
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
