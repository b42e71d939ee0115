/*
 * Request value object carrying an infoid and a type, both strings with plain accessors, built on
 * CommonUserAsyncTaskInfoVO, with no checks on either value.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetPushStateInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    private String type;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
