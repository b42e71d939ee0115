/*
 * A request object for a per-user async task that submits an evaluation of a reply. It pairs the
 * reply and organizer ids with a satisfaction value and a reason, all held as strings. It also
 * carries the inherited common user task fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SupervisionAddEvluationInfo extends CommonUserAsyncTaskInfoVO {
	/** 回复id */
	private String replyid;
	/** 组织者id */
	private String organizerid;
	/** 满意度 */
	private String satisfaction;
	/** 不满意原因 */
	private String reason;

	public String getReplyid() {
		return replyid;
	}

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public String getOrganizerid() {
		return organizerid;
	}

	public void setOrganizerid(String organizerid) {
		this.organizerid = organizerid;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	/**
	 * Free text stored as given; nothing in this class ties it to the satisfaction value or
	 * requires it to be set.
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
