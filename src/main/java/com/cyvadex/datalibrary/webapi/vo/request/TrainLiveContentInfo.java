/*
 * A request object for a per-user async task that asks for live training content by info id and
 * data type. It also carries the inherited common user task fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class TrainLiveContentInfo extends CommonUserAsyncTaskInfoVO {
	/** 信息id */
	private String infoid;
	/** 信息分类 */
	private String datatype;

	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
