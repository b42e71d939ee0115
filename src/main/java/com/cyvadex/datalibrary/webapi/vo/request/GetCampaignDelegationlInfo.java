/*
 * Request object naming one activity id with an attendance state filter, both Strings that stay
 * null until set, plus the inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCampaignDelegationlInfo  extends CommonUserAsyncTaskInfoVO{

	private String activityid;
	
	
	public String getActivityid() {
		return activityid;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	public String getAttendstate() {
		return attendstate;
	}
	public void setAttendstate(String attendstate) {
		this.attendstate = attendstate;
	}
	
	//出席状态
	private String attendstate;
}
