/*
 * Request object adding a single String, getdepaettype, to the inherited user identity; it stays
 * null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetAllDepartListInfo extends CommonUserAsyncTaskInfoVO{
	
	public String getGetdepaettype() {
		return getdepaettype;
	}

	public void setGetdepaettype(String getdepaettype) {
		this.getdepaettype = getdepaettype;
	}

	private String getdepaettype;
}
