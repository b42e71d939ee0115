/*
 * Carries a phonecode and a type string on the CommonAsyncTaskInfoVO base rather than
 * CommonUserAsyncTaskInfoVO, which most request classes here extend.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class SendCodeInfo extends CommonAsyncTaskInfoVO {
    private String phonecode;
    private String type;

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
