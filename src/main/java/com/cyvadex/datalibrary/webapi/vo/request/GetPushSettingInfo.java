/*
 * Holds a single category string on top of CommonUserAsyncTaskInfoVO, null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetPushSettingInfo extends CommonUserAsyncTaskInfoVO {
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
