/*
 * Carries a String action and a String contactid on top of CommonUserAsyncTaskInfoVO. action is
 * not limited to any set of values here, so the caller chooses what it holds.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddOrDeleteContactInfo extends CommonUserAsyncTaskInfoVO {
    private String action;
    private String contactid;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContactid() {
        return contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }
}
