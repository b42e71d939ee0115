/*
 * Adds a single infoid string to the CommonUserAsyncTaskInfoVO base, with a getter and setter that
 * pass the value through unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetMemorandumInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }
}
