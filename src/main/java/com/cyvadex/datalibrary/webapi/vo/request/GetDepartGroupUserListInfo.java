/*
 * Carries a groupid, a grouptype and a selectdepartid on top of CommonUserAsyncTaskInfoVO, with no
 * paging fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDepartGroupUserListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * The three identifiers are independent strings; the class does not require any of them to be
     * set or check that they match one another.
     */
    private String groupid;
    private String grouptype;
    private String selectdepartid;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
