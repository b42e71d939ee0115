/*
 * Adds one int, infoid, to CommonUserAsyncTaskInfoVO; an object built without setInfoid carries 0.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class DeleteRecordInfo extends CommonUserAsyncTaskInfoVO {
    private int infoid;

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }
}
