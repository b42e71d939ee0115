/*
 * Adds a systemid and a type string to CommonUserAsyncTaskInfoVO, both null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDcontactTypeListInfo extends CommonUserAsyncTaskInfoVO {
    private String systemid;
    /**
     * type is not validated; any string, or null, is stored as given.
     */
    private String type;

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
