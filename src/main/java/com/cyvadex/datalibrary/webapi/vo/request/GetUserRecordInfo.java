/*
 * Extends the CommonUserAsyncTaskInfoVO base with a single selectuserid string, set and returned
 * unchanged by its accessor pair.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetUserRecordInfo extends CommonUserAsyncTaskInfoVO {
    private String selectuserid;

    public String getSelectuserid() {
        return selectuserid;
    }

    public void setSelectuserid(String selectuserid) {
        this.selectuserid = selectuserid;
    }
}
