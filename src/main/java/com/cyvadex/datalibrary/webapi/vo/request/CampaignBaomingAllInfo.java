/*
 * Request object with an activity id, a user list held as one String and an int action, plus the
 * inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class CampaignBaomingAllInfo extends CommonUserAsyncTaskInfoVO{

	private String activityid;

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getUserlist() {
		return userlist;
	}

	public void setUserlist(String userlist) {
		this.userlist = userlist;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	private String userlist;

	/**
	 * Primitive int, so it is 0 until setAction runs.
	 */
	private int action;
    
}
