/*
 * Carries the latest-meeting result: a single MeetingInfo payload held in data, on top of whatever
 * the base class CommonAsyncTaskRetInfoVO carries. MeetingInfo is a plain mutable bean. Each of
 * its fields is read and written only through its matching getter and setter, with no checks or
 * defaults beyond Java's own.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 最新会议
 */
public class GetNewMeetingRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called, and getData returns it as is without creating one, so callers
     * must handle a missing meeting.
     */
    private MeetingInfo data;

    public MeetingInfo getData() {
        return data;
    }

    public void setData(MeetingInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. It is Serializable, and its
     * two object-typed fields come from other response classes, so serializing it with those
     * fields set also needs those types to be Serializable.
     */
    public static class MeetingInfo implements Serializable {
        private String id;//id
        private String title;//标题
        private String thumbnail;//缩略图
        private String noticepath;//通知路径
        private String timelinepath;//时间轴路径
        private String  planpath;//会议议程路径
        /**
         * An int, so an unset value reads as 0 rather than null; the meaning of each number is
         * kept in the meeting data dictionary, not in this class.
         */
        private int subtypes;//子类  参考数据字典(会议)
        private String state;//状态
        private String showstate;//展示状态
        /**
         * Reuses the department item type from GetDepartListRetInfo, so a change to that class
         * changes the shape of this field too.
         */
        private GetDepartListRetInfo.DepartItemInfo department;//所属部门信息
        /**
         * Holds a category item object from GetCategoryRetInfo, not a plain code, and sits
         * alongside the numeric subtypes value.
         */
        private GetCategoryRetInfo.CategoryItemInfo type;//子类信息

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getNoticepath() {
            return noticepath;
        }

        public void setNoticepath(String noticepath) {
            this.noticepath = noticepath;
        }

        public String getTimelinepath() {
            return timelinepath;
        }

        public void setTimelinepath(String timelinepath) {
            this.timelinepath = timelinepath;
        }

        public String getPlanpath() {
            return planpath;
        }

        public void setPlanpath(String planpath) {
            this.planpath = planpath;
        }

        public int getSubtypes() {
            return subtypes;
        }

        public void setSubtypes(int subtypes) {
            this.subtypes = subtypes;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getShowstate() {
            return showstate;
        }

        public void setShowstate(String showstate) {
            this.showstate = showstate;
        }

        public GetDepartListRetInfo.DepartItemInfo getDepartment() {
            return department;
        }

        public void setDepartment(GetDepartListRetInfo.DepartItemInfo department) {
            this.department = department;
        }

        public GetCategoryRetInfo.CategoryItemInfo getType() {
            return type;
        }

        public void setType(GetCategoryRetInfo.CategoryItemInfo type) {
            this.type = type;
        }
    }
}
