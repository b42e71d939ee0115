/*
 * Request object adding one activity id String, activeid, to the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCampaignDetailInfo extends CommonUserAsyncTaskInfoVO{

	public String getActiveid() {
		return activeid;
	}

	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}

	private String activeid;
}
