/*
 * A response object for a single bill's details. It extends the common async task result and puts
 * one BillInfo under data. BillInfo holds the bill's fields as strings and reuses HeaderUserInfo
 * from the proposal list response to describe the proposer. Every accessor is a plain getter or
 * setter with no defaults, so any part that was never filled reads back as null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.HeaderUserInfo;

import java.io.Serializable;

public class GetBillDetailRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 议案数据体 */
	private BillInfo data;

	/**
	 * A nested body marked Serializable so it can be serialized along with its wrapper; every
	 * field except headeruser is a String.
	 */
	public static class BillInfo implements Serializable {
		/** id */
		private String id;
		/** 编号 */
		private String number;
		/** 主题 */
		private String title;
		/** 创建时间 */
		private String createtime;
		/**
		 * Held as an opaque string with no parsing or format check, like the other text fields
		 * here.
		 */
		private String period;
		/** 专门委员会 */
		private String specialcommittee;
		/** 公开范围编码 */
		private String openextentcode;
		/** 公开范围名称 */
		private String openextent;
		/** 不公开原因 */
		private String privatereason;
		/** 提出主体名称 */
		private String resolutioner;
		/** 内容 */
		private String content;
		/** 提案者信息 */
		private HeaderUserInfo headeruser;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getPeriod() {
			return period;
		}

		public void setPeriod(String period) {
			this.period = period;
		}

		public String getSpecialcommittee() {
			return specialcommittee;
		}

		public void setSpecialcommittee(String specialcommittee) {
			this.specialcommittee = specialcommittee;
		}

		/**
		 * The openness code and its display name are separate strings, and nothing in this class
		 * keeps them in step.
		 */
		public String getOpenextentcode() {
			return openextentcode;
		}

		public void setOpenextentcode(String openextentcode) {
			this.openextentcode = openextentcode;
		}

		public String getOpenextent() {
			return openextent;
		}

		public void setOpenextent(String openextent) {
			this.openextent = openextent;
		}

		/**
		 * Set independently of the openness fields, so it can be present or null whatever openness
		 * value is stored.
		 */
		public String getPrivatereason() {
			return privatereason;
		}

		public void setPrivatereason(String privatereason) {
			this.privatereason = privatereason;
		}

		public String getResolutioner() {
			return resolutioner;
		}

		public void setResolutioner(String resolutioner) {
			this.resolutioner = resolutioner;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * Returns null when no proposer was set; unlike some sibling response objects, there is no
		 * lazy default here.
		 */
		public HeaderUserInfo getHeaderuser() {
			return headeruser;
		}

		public void setHeaderuser(HeaderUserInfo headeruser) {
			this.headeruser = headeruser;
		}
	}

	/**
	 * May return null when the response carried no body, so callers must check it before reading
	 * fields.
	 */
	public BillInfo getData() {
		return data;
	}

	public void setData(BillInfo data) {
		this.data = data;
	}
}
