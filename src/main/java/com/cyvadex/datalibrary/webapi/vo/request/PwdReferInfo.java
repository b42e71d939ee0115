/*
 * Request value object holding three strings, checkcode, phonecode and type, on the
 * CommonAsyncTaskInfoVO base, while most requests here use the user variant of that base.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class PwdReferInfo extends CommonAsyncTaskInfoVO {
    private String checkcode;
    private String phonecode;
    /**
     * Kept as a free string, and no allowed values are checked here.
     */
    private String type;

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
