/*
 * Request object carrying an info id with filter values (attendance state, search word, selected
 * department id and invite type), all Strings, plus the inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class ChildMeetingPeopleInfo extends CommonUserAsyncTaskInfoVO{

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
	public String getSearchword() {
		return searchword;
	}
	public void setSearchword(String searchword) {
		this.searchword = searchword;
	}
	/**
	 * Separate from the inherited departid, so filtering by another department does not change the
	 * user's own departid.
	 */
	public String getSelectdepartid() {
		return selectdepartid;
	}
	public void setSelectdepartid(String selectdepartid) {
		this.selectdepartid = selectdepartid;
	}
	
	//出席状态
	private String attendstate;
	
	//筛选字符串
	private String searchword;
	
	//筛选机构id
	private String selectdepartid;
	
	private String invitetype;

	public String getInvitetype() {
		return invitetype;
	}
	public void setInvitetype(String invitetype) {
		this.invitetype = invitetype;
	}
}
