/*
 * Request object carrying an info id, an action type and a receipt value, all Strings, alongside
 * the inherited user identity fields and charset.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class BmChildMeetingInfo extends CommonUserAsyncTaskInfoVO{

	private String infoid;
	
	
	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	/**
	 * 操作类型
	 */
	private String action;
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Returns null until setReceipt is called.
	 */
	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	/**
	 * 回执情况
	 */
	private String receipt;
}
