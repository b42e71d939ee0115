/*
 * Adds one selectdepartid string to the CommonUserAsyncTaskInfoVO base. The field starts null, and
 * the setter stores any value unchanged for the getter to return.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetContactUsersListInfo extends CommonUserAsyncTaskInfoVO {
    private String selectdepartid;

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
