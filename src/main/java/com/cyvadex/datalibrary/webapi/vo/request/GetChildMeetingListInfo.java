/*
 * Request object with an info id and a type id, both Strings that stay null until set, alongside
 * the inherited user identity.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetChildMeetingListInfo extends CommonUserAsyncTaskInfoVO{

	private String infoid;
	
	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	private String typeid;
	
	
	
}
