/*
 * Request object carrying an info id, a handling department id and an answer type code, all
 * Strings, alongside the inherited user identity fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetBillReplyFileInfo extends CommonUserAsyncTaskInfoVO{

	private String infoid;
	
	
	public String getInfoid() {
		return infoid;
	}


	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}


	public String getHandledepartid() {
		return handledepartid;
	}


	public void setHandledepartid(String handledepartid) {
		this.handledepartid = handledepartid;
	}


	public String getAnswercode() {
		return answercode;
	}


	public void setAnswercode(String answercode) {
		this.answercode = answercode;
	}


	/**
	 * Kept apart from the inherited departid, so setting it leaves the user's own department
	 * unchanged.
	 */
	private String handledepartid;
	
	//答复类型
	private String answercode;
}
