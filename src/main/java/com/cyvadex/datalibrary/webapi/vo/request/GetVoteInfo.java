/*
 * Adds one int voteid to the CommonUserAsyncTaskInfoVO base. As a primitive, it reads 0 until its
 * setter runs.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetVoteInfo extends CommonUserAsyncTaskInfoVO {
    private int voteid;

    public int getVoteid() {
        return voteid;
    }

    public void setVoteid(int voteid) {
        this.voteid = voteid;
    }


}
