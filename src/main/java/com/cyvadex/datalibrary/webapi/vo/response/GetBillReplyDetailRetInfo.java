/*
 * A response object for the reply to a bill. It extends the common async task result and puts one
 * BillReplyInfo under data. BillReplyInfo combines text fields with a HandleInfo borrowed from the
 * proposal evaluation response and a list of AreaItemInfo opinion entries borrowed from the area
 * response. No accessor supplies a default, so any missing part reads as null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo.AreaItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo.HandleInfo;

import java.io.Serializable;
import java.util.List;

public class GetBillReplyDetailRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 议案回复单数据体 */
	private BillReplyInfo data;

	/**
	 * A serializable body holding the reply document's text fields and its handling and opinion
	 * sub-objects.
	 */
	public static class BillReplyInfo implements Serializable {
		/** id */
		private String id;
		/** 主题 */
		private String title;
		/** 内容 */
		private String content;
		/** 公开范围 */
		private String openextent;
		/** 文号 */
		private String filenumber;
		/** 签名 */
		private String signature;
		/** 抄送 */
		private String carboncopy;
		/** 处理信息 */
		private HandleInfo handleinfo;
		/** 意见列表 */
		private List<AreaItemInfo> opinionitems;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getOpenextent() {
			return openextent;
		}

		public void setOpenextent(String openextent) {
			this.openextent = openextent;
		}

		public String getFilenumber() {
			return filenumber;
		}

		public void setFilenumber(String filenumber) {
			this.filenumber = filenumber;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getCarboncopy() {
			return carboncopy;
		}

		public void setCarboncopy(String carboncopy) {
			this.carboncopy = carboncopy;
		}

		/**
		 * Returns the stored HandleInfo as is, or null when none was set.
		 */
		public HandleInfo getHandleinfo() {
			return handleinfo;
		}

		public void setHandleinfo(HandleInfo handleinfo) {
			this.handleinfo = handleinfo;
		}

		/**
		 * Returns null rather than an empty list when no opinions were set, so iterate only after
		 * a null check.
		 */
		public List<AreaItemInfo> getOpinionitems() {
			return opinionitems;
		}

		/**
		 * Keeps the caller's list reference, so later changes made to that list show through this
		 * getter.
		 */
		public void setOpinionitems(List<AreaItemInfo> opinionitems) {
			this.opinionitems = opinionitems;
		}
	}

	/**
	 * Returns null when the body is absent.
	 */
	public BillReplyInfo getData() {
		return data;
	}

	public void setData(BillReplyInfo data) {
		this.data = data;
	}
}
