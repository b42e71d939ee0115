/*
 * Request object for one info id with an attendance state and an invite type, all Strings, on top
 * of the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetChildMeetingDepartmentlInfo extends CommonUserAsyncTaskInfoVO{

	private String infoid;
	
	public String getInfoid() {
		return infoid;
	}
	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
	
	public String getAttendstate() {
		return attendstate;
	}
	public void setAttendstate(String attendstate) {
		this.attendstate = attendstate;
	}
	
	//出席状态
	private String attendstate;
	
	/**
	 * Null until setInvitetype; nothing here limits its values.
	 */
	private String invitetype;
	
	
	public String getInvitetype() {
		return invitetype;
	}
	public void setInvitetype(String invitetype) {
		this.invitetype = invitetype;
	}
}
