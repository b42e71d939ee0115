/*
 * An input object for the review call that pairs an int report id with a verify flag and an
 * optional opinion text, on top of the inherited user task fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

/** 
 * @描述：审核接口入参
 */
public class VerifyReportInfo extends CommonUserAsyncTaskInfoVO {
	/** 信息id */
	private int reportid;
	/** 1:同意 2:不同意 */
	private String verify;
	/** 如果是不同意则需要有审批意见 */
	private String szverify;

	/**
	 * Yields 0 when the report id was never set, since the field is a primitive int.
	 */
	public int getReportid() {
		return reportid;
	}

	public void setReportid(int reportid) {
		this.reportid = reportid;
	}

	public String getVerify() {
		return verify;
	}

	/**
	 * Stores the flag string as given; nothing here checks that it is "1" or "2", or that an
	 * opinion accompanies a refusal.
	 */
	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getSzverify() {
		return szverify;
	}

	public void setSzverify(String szverify) {
		this.szverify = szverify;
	}
}
