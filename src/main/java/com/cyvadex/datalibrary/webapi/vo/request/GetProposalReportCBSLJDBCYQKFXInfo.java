/*
 * Holds four strings on the CommonUserAsyncTaskInfoVO base: periodid, deliverSysId, organizerId
 * and sortId. Each sits behind a plain getter and setter with no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalReportCBSLJDBCYQKFXInfo extends CommonUserAsyncTaskInfoVO {

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }

    private String deliverSysId;

    public String getDeliverSysId() {
        return deliverSysId;
    }

    public void setDeliverSysId(String deliverSysId) {
        this.deliverSysId = deliverSysId;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves instance fields
     * regardless of declaration order, so moving them does not change behaviour.
     */
    private String organizerId;
    private String sortId;
    private String periodid;
}
