/*
 * Wraps one RecordSingleInfo, a single record in full detail, under a CommonAsyncTaskRetInfoVO
 * subclass. The record nests its participants as DepartInfo groups, and each group holds a list of
 * GetReportRetInfo.PennerInfo users, so data runs from record to department to person. Every list
 * getter in the nested types creates and stores an empty ArrayList when its field is null. getData
 * itself has no such default and returns null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecordSingleRetInfo extends CommonAsyncTaskRetInfoVO {
    private RecordSingleInfo data;

    /**
     * Returns null when nothing was set, so callers must check it before reading fields of the
     * record.
     */
    public RecordSingleInfo getData() {
        return data;
    }

    public void setData(RecordSingleInfo data) {
        this.data = data;
    }

    /**
     * Groups a list of GetReportRetInfo.PennerInfo users under a department id and two name
     * fields, all kept as Strings.
     */
    public static class DepartInfo implements Serializable {
        private String departid;
        private String departname;
        private String newdepartothername;
        private List<GetReportRetInfo.PennerInfo> userlist;

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public String getNewdepartothername() {
            return newdepartothername;
        }

        public void setNewdepartothername(String newdepartothername) {
            this.newdepartothername = newdepartothername;
        }

        /**
         * Returns the stored list itself, creating and keeping an empty one when the field is
         * null, so adding to the result adds to this department.
         */
        public List<GetReportRetInfo.PennerInfo> getUserlist() {
            if (userlist == null) {
                userlist = new ArrayList<GetReportRetInfo.PennerInfo>();
            }
            return userlist;
        }

        public void setUserlist(List<GetReportRetInfo.PennerInfo> userlist) {
            this.userlist = userlist;
        }
    }

    /**
     * Holds the full record: text fields, int flags and a state that read 0 when never set, the
     * participant groups, a photo list and a category type.
     */
    public static class RecordSingleInfo implements Serializable {
        private String content;
        private int iscanaudit;
        private int iscanedit;
        /**
         * Each element is one department group. A record with no participants yields an empty list
         * from the getter, not null.
         */
        private List<DepartInfo> participants;
        /**
         * Uses UploadPictureRetInfo's nested type, so photo entries share that class's shape.
         */
        private List<UploadPictureRetInfo.PictureInfo> photolist;
        private String reason;
        private String remark;
        private String reportid;
        private String resumptiontime;
        private int state;
        private String title;
        private GetCategoryRetInfo.CategoryItemInfo type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIscanaudit() {
            return iscanaudit;
        }

        public void setIscanaudit(int iscanaudit) {
            this.iscanaudit = iscanaudit;
        }

        public int getIscanedit() {
            return iscanedit;
        }

        public void setIscanedit(int iscanedit) {
            this.iscanedit = iscanedit;
        }

        /**
         * Same lazy default as in DepartInfo: a null field becomes a stored empty list on the
         * first read, and setParticipants(null) resets it so the next read makes a new one.
         */
        public List<DepartInfo> getParticipants() {
            if (participants == null) {
                participants = new ArrayList<DepartInfo>();
            }
            return participants;
        }

        public void setParticipants(List<DepartInfo> participants) {
            this.participants = participants;
        }

        public List<UploadPictureRetInfo.PictureInfo> getPhotolist() {
            if (photolist == null) {
                photolist = new ArrayList<UploadPictureRetInfo.PictureInfo>();
            }
            return photolist;
        }

        public void setPhotolist(List<UploadPictureRetInfo.PictureInfo> photolist) {
            this.photolist = photolist;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReportid() {
            return reportid;
        }

        public void setReportid(String reportid) {
            this.reportid = reportid;
        }

        public String getResumptiontime() {
            return resumptiontime;
        }

        public void setResumptiontime(String resumptiontime) {
            this.resumptiontime = resumptiontime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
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
