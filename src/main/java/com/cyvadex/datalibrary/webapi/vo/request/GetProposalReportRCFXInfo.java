/*
 * Carries a deliverSysId and a year range as strings on top of CommonUserAsyncTaskInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalReportRCFXInfo extends CommonUserAsyncTaskInfoVO {
    private String deliverSysId;
    /**
     * maxYear and minYear are unparsed strings with no ordering check between them; their
     * camelCase accessors give bean properties maxYear and minYear, unlike the all-lowercase names
     * in most sibling classes.
     */
    private String maxYear;
    private String minYear;

    public String getDeliverSysId() {
        return deliverSysId;
    }

    public void setDeliverSysId(String deliverSysId) {
        this.deliverSysId = deliverSysId;
    }

    public String getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(String maxYear) {
        this.maxYear = maxYear;
    }

    public String getMinYear() {
        return minYear;
    }

    public void setMinYear(String minYear) {
        this.minYear = minYear;
    }
}
