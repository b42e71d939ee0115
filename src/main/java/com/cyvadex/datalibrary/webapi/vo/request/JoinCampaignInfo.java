/*
 * Carries an action, an activeid, a reason and a receipt as strings on top of
 * CommonUserAsyncTaskInfoVO, each stored and returned unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class JoinCampaignInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * action is free text; the class enforces no allowed values and does not require reason or
     * receipt to accompany any particular action.
     */
    private String action;
    private String activeid;
    private String reason;
    private String receipt;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
