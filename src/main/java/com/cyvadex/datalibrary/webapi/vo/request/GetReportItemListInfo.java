/*
 * Holds a single typeid string on top of CommonUserAsyncTaskInfoVO, null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetReportItemListInfo extends CommonUserAsyncTaskInfoVO {
    private String typeid;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
