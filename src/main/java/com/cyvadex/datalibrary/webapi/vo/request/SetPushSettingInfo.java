/*
 * Request value object with three string fields, category, isreceive and type, on the user
 * async-task base.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetPushSettingInfo extends CommonUserAsyncTaskInfoVO {
    private String category;
    /**
     * Held as a String, not a boolean, so whatever text the caller sets is carried as is.
     */
    private String isreceive;
    private String type;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(String isreceive) {
        this.isreceive = isreceive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
