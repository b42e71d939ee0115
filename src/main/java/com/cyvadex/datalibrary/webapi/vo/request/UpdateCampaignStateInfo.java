/*
 * A request object for a per-user async task that changes a meeting's state, sending the meeting
 * id and the new state code together.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

/** 
 * @描		述：修改会议状态请求pojo
 */
public class UpdateCampaignStateInfo extends CommonUserAsyncTaskInfoVO {
	/** 会议id */
	private String activeid;
	/** 1未开始，2已开始，3已结束，4已结束待报告，5已报告待归档 */
	private String state;

	public String getActiveid() {
		return activeid;
	}

	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}

	public String getState() {
		return state;
	}

	/**
	 * The code travels as a string such as "3", not a number, and this setter accepts any value
	 * without a range check.
	 */
	public void setState(String state) {
		this.state = state;
	}
}
