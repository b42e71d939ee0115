/*
 * Request object with a String menutype and int type and teamid values, added to the inherited
 * user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCategoryTypeListInfo extends CommonUserAsyncTaskInfoVO{

	private String menutype;
	
	/**
	 * Both ints start at 0 until set.
	 */
	private int type;

	private int teamid;
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	

	public int getTeamid() {
		return teamid;
	}

	public void setTeamid(int teamid) {
		this.teamid = teamid;
	}

	public String getMenutype() {
		return menutype;
	}

	public void setMenutype(String menutype) {
		this.menutype = menutype;
	}
}
