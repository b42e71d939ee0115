/*
 * Holds a single trainid string on top of CommonUserAsyncTaskInfoVO, null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetTrainCourseListInfo extends CommonUserAsyncTaskInfoVO {
    private String trainid;

    public String getTrainid() {
        return trainid;
    }

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }
}
