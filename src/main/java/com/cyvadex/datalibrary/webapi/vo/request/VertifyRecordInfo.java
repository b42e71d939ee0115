/*
 * Request value object with an int infoid, a reason string and an int state.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class VertifyRecordInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * infoid and state are primitives, so an instance that never had them set reports 0 for each
     * rather than null.
     */
    private int infoid;
    private String reason;
    private int state;

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
