/*
 * Holds an infoid string and an int type on the CommonUserAsyncTaskInfoVO base.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetNewMeetingFileListInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    /**
     * As a primitive, type reads 0 when never set, so an unset value looks the same as an explicit
     * 0.
     */
    private int type;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
