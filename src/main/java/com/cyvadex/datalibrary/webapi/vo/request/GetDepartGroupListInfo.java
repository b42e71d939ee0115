/*
 * Holds a single selectdepartid string on top of the CommonUserAsyncTaskInfoVO base. The setter
 * stores any value, null included, and the getter returns it as is.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDepartGroupListInfo extends CommonUserAsyncTaskInfoVO {
    private String selectdepartid;

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
