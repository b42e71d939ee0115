/*
 * A request object for a per-user async task that leaves a message on a training course. It
 * carries the info id, the training id and the comment text as plain strings, plus the inherited
 * common user task fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetTrainCourseMessageInfo extends CommonUserAsyncTaskInfoVO {
	/** 信息id */
	private String infoid;
	/** 培训id */
	private String trainid;
	/** 留言内容 */
	private String comment;

	/**
	 * Here the info id is a String, while the praise request holds it as an int, so values are not
	 * interchangeable without conversion.
	 */
	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public String getTrainid() {
		return trainid;
	}

	public void setTrainid(String trainid) {
		this.trainid = trainid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
