/*
 * Request object for a report that holds an id, a type id, a related object id, title, message,
 * category, two user id fields and an int state, plus the inherited user identity. Only reportid
 * starts as an empty string; the other Strings start null and reportstate starts at 0.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddReportInfo extends CommonUserAsyncTaskInfoVO{

	//默认空
	private String reportid = "";

	/**
	 * Returns an empty string, not null, when setReportid was never called.
	 */
	public String getReportid() {
		return reportid;
	}

	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	
	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getRelativeid() {
		return relativeid;
	}

	public void setRelativeid(String relativeid) {
		this.relativeid = relativeid;
	}

	private String typeid;
	
	//关联对象ID
	private String relativeid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getZbuserid() {
		return zbuserid;
	}

	public void setZbuserid(String zbuserid) {
		this.zbuserid = zbuserid;
	}

	public String getMoreuserid() {
		return moreuserid;
	}

	public void setMoreuserid(String moreuserid) {
		this.moreuserid = moreuserid;
	}

	public int getReportstate() {
		return reportstate;
	}

	public void setReportstate(int reportstate) {
		this.reportstate = reportstate;
	}

	private String title;

	private String msg;

	private String category;

	private String zbuserid;

	private String moreuserid;

	/**
	 * Primitive int, so an unset state is 0 rather than absent.
	 */
	private int reportstate; 
	
}
