/*
 * Holds a list of MeetingItemInfo entries under a CommonListAsyncTaskRetInfoVO subclass. Each
 * entry nests a department from GetDepartListRetInfo and a type from GetCategoryRetInfo, alongside
 * a String id, title, start time, state and showstate. getData lazily stores an empty list, so it
 * never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTopFiveMeetingListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<MeetingItemInfo> data;

    /**
     * Nothing here caps the list at five entries; it returns however many were set or added.
     */
    public List<MeetingItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<MeetingItemInfo>();
        }
        return data;
    }

    public void setData(List<MeetingItemInfo> data) {
        this.data = data;
    }

    public static class MeetingItemInfo implements Serializable {
        private GetDepartListRetInfo.DepartItemInfo department;
        private String id;
        /**
         * Kept apart from state, and both are Strings; nothing here derives one from the other.
         */
        private String showstate;
        private String starttime;
        private String state;
        private String title;
        /**
         * Same nested type as RecordSingleInfo.type in GetRecordSingleRetInfo, so both responses
         * share one category shape.
         */
        private GetCategoryRetInfo.CategoryItemInfo type;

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

        public GetCategoryRetInfo.CategoryItemInfo getType() {
            return type;
        }

        public void setType(GetCategoryRetInfo.CategoryItemInfo type) {
            this.type = type;
        }
    }
}
