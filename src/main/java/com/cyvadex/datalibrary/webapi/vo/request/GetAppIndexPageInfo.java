/*
 * Request object with a selected department id and an int isreload value, added to the inherited
 * user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetAppIndexPageInfo extends CommonUserAsyncTaskInfoVO{

	/**
	 * 机构id
	 */
	private String selectdepartid;
	
	public String getSelectdepartid() {
		return selectdepartid;
	}

	public void setSelectdepartid(String selectdepartid) {
		this.selectdepartid = selectdepartid;
	}

	public int getIsreload() {
		return isreload;
	}

	public void setIsreload(int isreload) {
		this.isreload = isreload;
	}

	/**
	 * Primitive int, so 0 until setIsreload.
	 */
	private int isreload;
}
