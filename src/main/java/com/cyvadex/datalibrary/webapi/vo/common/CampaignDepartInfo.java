/*
 * Groups a department's id and name with the users listed under it, reusing the DepartUserItem
 * type nested in GetDepartUsersRetInfo.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CampaignDepartInfo implements Serializable {
    private String departid;
    private String departname;
    private List<GetDepartUsersRetInfo.DepartUserItem> userlist;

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

    public List<GetDepartUsersRetInfo.DepartUserItem> getUserlist() {
        // Creates and keeps an empty ArrayList on the first call when none is set, so callers
        // never get null and can add to the returned list directly. After setUserlist(null), the
        // next call makes a fresh empty list.
        if (userlist == null) {
            userlist = new ArrayList<GetDepartUsersRetInfo.DepartUserItem>();
        }
        return userlist;
    }

    public void setUserlist(List<GetDepartUsersRetInfo.DepartUserItem> userlist) {
        this.userlist = userlist;
    }
}
