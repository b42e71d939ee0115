/*
 * Request object naming one meeting and one meeting-user id, both Strings left null until set,
 * alongside the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class ChildMeetingSignInfo extends CommonUserAsyncTaskInfoVO{

	public String getMeetingid() {
		return meetingid;
	}

	public void setMeetingid(String meetingid) {
		this.meetingid = meetingid;
	}

	public String getMeetinguserid() {
		return meetinguserid;
	}

	public void setMeetinguserid(String meetinguserid) {
		this.meetinguserid = meetinguserid;
	}

	private String meetingid;
	
	private String meetinguserid;
}
