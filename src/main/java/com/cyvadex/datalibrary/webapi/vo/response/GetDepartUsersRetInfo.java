/*
 * Holds a page of department users by extending CommonListAsyncTaskRetInfoVO and adding a list of
 * DepartUserItem records. Each record holds department and user ids and names, a mobile, a
 * portrait and a selected flag. DepartUserItem is also the member type in
 * GetHomeDetailRetInfo.HomeDetailInfo, so any change to its fields reaches that response too.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDepartUsersRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<DepartUserItem> data;

    /**
     * Returns the stored list, creating and keeping an empty one when the field is null. A
     * response with no users therefore gives an empty list.
     */
    public List<DepartUserItem> getData() {
        if (data == null) {
            data = new ArrayList<DepartUserItem>();
        }
        return data;
    }

    public void setData(List<DepartUserItem> data) {
        this.data = data;
    }

    /**
     * Record with a String for every field except selected. The id and userid fields are separate,
     * and nothing here links them.
     */
    public static class DepartUserItem implements Serializable {
        private String departid;
        private String departname;
        private String id;
        private String mobile;
        private String newdepartothername;
        private String portrait;
        private String realname;
        private String userid;
        /**
         * Primitive flag that reads false until set. It is the only field in this record that is
         * not a String.
         */
        private boolean selected;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNewdepartothername() {
            return newdepartothername;
        }

        public void setNewdepartothername(String newdepartothername) {
            this.newdepartothername = newdepartothername;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
