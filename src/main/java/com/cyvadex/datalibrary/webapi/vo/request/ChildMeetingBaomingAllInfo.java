/*
 * Request object with a meeting id, a user list held in one String and an int action, plus the
 * inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class ChildMeetingBaomingAllInfo extends CommonUserAsyncTaskInfoVO{

	private String meetingid;

	public String getMeetingid() {
		return meetingid;
	}

	public void setMeetingid(String meetingid) {
		this.meetingid = meetingid;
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
	 * Primitive int, so 0 until setAction runs.
	 */
	private int action;
}
