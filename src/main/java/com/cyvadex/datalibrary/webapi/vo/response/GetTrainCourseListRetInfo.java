/*
 * Holds the reply to a training course list request: a list of TrainCourseInfo entries on top of
 * the fields inherited from CommonAsyncTaskRetInfoVO. Callers read the list through getData, which
 * creates an empty list when none was set, so they need no null check; each entry is plain get/set
 * storage.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTrainCourseListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TrainCourseInfo> data;

    /**
     * When data is null, creates an empty ArrayList and keeps it in the field, so every later call
     * returns that same list. Items a caller adds to it therefore stay in this object;
     * setData(null) clears it, and the next call creates a fresh empty list.
     */
    public List<TrainCourseInfo> getData() {
        if (data == null) {
            data = new ArrayList<TrainCourseInfo>();
        }
        return data;
    }

    public void setData(List<TrainCourseInfo> data) {
        this.data = data;
    }

    /**
     * One course entry. The setters store values exactly as given, null Strings included, with no
     * checks; as a Serializable nested type, any field added here must itself be serializable.
     */
    public static class TrainCourseInfo implements Serializable {
        private String commentenable;
        private String describe;
        private String hours;
        private String id;
        /**
         * learned and total are ints while the other fields are Strings, so an entry whose values
         * were never set reads 0 for both rather than null.
         */
        private int learned;
        private String teacher;
        private String thumbnail;
        private String title;
        private int total;

        public String getCommentenable() {
            return commentenable;
        }

        public void setCommentenable(String commentenable) {
            this.commentenable = commentenable;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLearned() {
            return learned;
        }

        public void setLearned(int learned) {
            this.learned = learned;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
