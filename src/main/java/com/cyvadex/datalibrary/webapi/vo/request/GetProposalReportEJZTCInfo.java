/*
 * Adds a deliverSysId and a periodid string to the CommonUserAsyncTaskInfoVO base. The two start
 * null and are set and read independently, with no check relating one to the other.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalReportEJZTCInfo extends CommonUserAsyncTaskInfoVO {
    private String deliverSysId;
    private String periodid;

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }

    public String getDeliverSysId() {
        return deliverSysId;
    }

    public void setDeliverSysId(String deliverSysId) {
        this.deliverSysId = deliverSysId;
    }
}
