/*
 * Adds an infoid and a trainid to CommonUserAsyncTaskInfoVO, with no paging fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetTrainCourseVideoListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * Both ids stay null until set and are stored exactly as given.
     */
    private String infoid;
    private String trainid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTrainid() {
        return trainid;
    }

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }
}
