/*
 * Holds the reply to a user role list request: a list of RoleItemInfo entries, each pairing a
 * department id and name with a userid and a boolean flag. getData creates an empty list when none
 * was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserRoleListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<RoleItemInfo> data;

    /**
     * Stores a new empty ArrayList when data is null, so callers get the same non-null list on
     * every call.
     */
    public List<RoleItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<RoleItemInfo>();
        }
        return data;
    }

    public void setData(List<RoleItemInfo> data) {
        this.data = data;
    }

    public static class RoleItemInfo implements Serializable {
        private String departid;
        private String departname;
        private String userid;
        /**
         * A primitive boolean, so an entry whose flag was never set reads false; the accessor
         * follows the isFlag naming used for booleans.
         */
        private boolean flag;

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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
