/*
 * A request object for a per-user async task that carries an action string and an int info id, and
 * inherits the common user task fields from its base class.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetShareSpacePraiseInfo extends CommonUserAsyncTaskInfoVO {
	/** 操作 */
	private String action;
	/** 信息id */
	private int infoid;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Returns 0 when no id was set, because the field is a primitive int rather than a nullable
	 * String.
	 */
	public int getInfoid() {
		return infoid;
	}

	public void setInfoid(int infoid) {
		this.infoid = infoid;
	}
}
