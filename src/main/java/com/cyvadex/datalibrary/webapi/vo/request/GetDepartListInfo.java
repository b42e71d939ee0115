/*
 * Extends the CommonUserAsyncTaskInfoVO base with one int departtype, which reads 0 when its
 * setter has never been called.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDepartListInfo extends CommonUserAsyncTaskInfoVO {

    private int departtype;

    public int getDeparttype() {
        return departtype;
    }

    public void setDeparttype(int departtype) {
        this.departtype = departtype;
    }
}
