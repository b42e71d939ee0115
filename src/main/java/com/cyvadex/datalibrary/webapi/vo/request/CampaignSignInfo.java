/*
 * Request object naming one activity and one activity-user id, both Strings that stay null until
 * set, on top of the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class CampaignSignInfo extends CommonUserAsyncTaskInfoVO{

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getActivityuserid() {
		return activityuserid;
	}

	public void setActivityuserid(String activityuserid) {
		this.activityuserid = activityuserid;
	}

	private String activityid;

	private String activityuserid;
}
