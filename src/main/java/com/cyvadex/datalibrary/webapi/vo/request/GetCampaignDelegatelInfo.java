/*
 * Request object for one activity id with filter values (attendance state, search text and
 * selected department id), all Strings, plus the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCampaignDelegatelInfo  extends CommonUserAsyncTaskInfoVO{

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



	public String getSearch() {
		return search;
	}



	public void setSearch(String search) {
		this.search = search;
	}



	/**
	 * Holds a filter department separate from the inherited departid, so changing one never alters
	 * the other.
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
	private String search;
	
	//筛选机构id
	private String selectdepartid;
}
