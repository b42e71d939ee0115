/*
 * Request object with an activity id, a user id list stored as one String and an int flag, plus
 * the inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class CampaignSignAllInfo extends CommonUserAsyncTaskInfoVO{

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

	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * 用户id列表
	 */
	private String userlist;
	
	/**
	 * Primitive int, so it reads 0 until setFlag is called.
	 */
	private int flag;
}
