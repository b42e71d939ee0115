/*
 * Holds a single type string on top of CommonUserAsyncTaskInfoVO, null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDelegateTabInfo extends CommonUserAsyncTaskInfoVO {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
