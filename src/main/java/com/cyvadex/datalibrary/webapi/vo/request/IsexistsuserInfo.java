/*
 * Holds a bindingid string on the CommonAsyncTaskInfoVO base, unlike most request classes here,
 * which extend CommonUserAsyncTaskInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class IsexistsuserInfo extends CommonAsyncTaskInfoVO {
    private String bindingid;

    public String getBindingid() {
        return bindingid;
    }

    public void setBindingid(String bindingid) {
        this.bindingid = bindingid;
    }
}
