/*
 * Carries an infoid, a trainid and paging on top of CommonUserAsyncTaskInfoVO, each stored and
 * returned unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetTrainCourseMessageListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * infoid and trainid are independent strings; nothing here requires both to be set or checks
     * that they relate.
     */
    private String infoid;
    /**
     * The paging ints read back 0 when their setters are never called, and any int is accepted.
     */
    private int pagecount;
    private int pageindex;
    private String trainid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getTrainid() {
        return trainid;
    }

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }
}
