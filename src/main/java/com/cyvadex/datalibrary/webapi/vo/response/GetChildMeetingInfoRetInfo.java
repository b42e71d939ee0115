/*
 * A response object for one sub-meeting. It extends the common async task result and puts
 * ChildMeetingInfo under data. The body mirrors the meeting detail body but adds a sign-up
 * shortfall count and a receipt, and drops the role and state fields. All its accessors are plain,
 * so every field, including type, theme and department, reads back as null when missing.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo.CategoryItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo.DepartItemInfo;

import java.io.Serializable;

/** 
 * @描		述：会议信息返回值
 */
public class GetChildMeetingInfoRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 数据体 */
	private ChildMeetingInfo data;

	/**
	 * A serializable body whose counts and yes/no flags are held as strings.
	 */
	public static class ChildMeetingInfo implements Serializable {
		/** 会议id */
		private String id;
		/** 主题 */
		private String title;
		/** 开始时间 */
		private String starttime;
		/** 结束时间 */
		private String endtime;
		/** 地点 */
		private String address;
		/** 回执截至时间 */
		private String deadline;
		/** 会议内容 */
		private String content;
		/** 类型 */
		private CategoryItemInfo type;
		/** 主题 */
		private CategoryItemInfo theme;
		/** 主办单位 */
		private DepartItemInfo department;
		/** 参会人数 */
		private String participantsum;
		/** 报名總人数 */
		private String applysum;
		/** 未报名人数 */
		private String nonapplysum;
		/** 必须参加人数 */
		private String mustattendsum;
		/** 实到总人数 */
		private String attendsum;
		/** 缺席人数 */
		private String nonattendsum;
		/** 二维码 */
		private String qrcode;
		/** 是否报名 */
		private String isapply;
		/** 是否签到 */
		private String ischeckin;
		/** 回执 */
		private String receipt;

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

		public String getStarttime() {
			return starttime;
		}

		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}

		public String getEndtime() {
			return endtime;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}

		public String getDeadline() {
			return deadline;
		}

		public void setDeadline(String deadline) {
			this.deadline = deadline;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getParticipantsum() {
			return participantsum;
		}

		public void setParticipantsum(String participantsum) {
			this.participantsum = participantsum;
		}

		public String getApplysum() {
			return applysum;
		}

		public void setApplysum(String applysum) {
			this.applysum = applysum;
		}

		/**
		 * The count is kept as its own string and is not derived here from the participant and
		 * sign-up totals.
		 */
		public String getNonapplysum() {
			return nonapplysum;
		}

		public void setNonapplysum(String nonapplysum) {
			this.nonapplysum = nonapplysum;
		}

		public String getMustattendsum() {
			return mustattendsum;
		}

		public void setMustattendsum(String mustattendsum) {
			this.mustattendsum = mustattendsum;
		}

		public String getAttendsum() {
			return attendsum;
		}

		public void setAttendsum(String attendsum) {
			this.attendsum = attendsum;
		}

		public String getNonattendsum() {
			return nonattendsum;
		}

		public void setNonattendsum(String nonattendsum) {
			this.nonattendsum = nonattendsum;
		}

		public String getQrcode() {
			return qrcode;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

		/**
		 * The flag is kept as a raw string; this class does not state or check its allowed values.
		 */
		public String getIsapply() {
			return isapply;
		}

		public void setIsapply(String isapply) {
			this.isapply = isapply;
		}

		public String getIscheckin() {
			return ischeckin;
		}

		public void setIscheckin(String ischeckin) {
			this.ischeckin = ischeckin;
		}

		/**
		 * Holds receipt text, in contrast to the meeting detail body, which splits need-receipt
		 * and receipt content into two fields.
		 */
		public String getReceipt() {
			return receipt;
		}

		public void setReceipt(String receipt) {
			this.receipt = receipt;
		}

		public CategoryItemInfo getTheme() {
			return theme;
		}

		public void setTheme(CategoryItemInfo theme) {
			this.theme = theme;
		}

		/**
		 * Unlike the meeting detail getter, this does not create an empty department, so it can
		 * return null.
		 */
		public DepartItemInfo getDepartment() {
			return department;
		}

		public void setDepartment(DepartItemInfo department) {
			this.department = department;
		}

		/**
		 * Returns null when no type was set, because there is no lazy default here.
		 */
		public CategoryItemInfo getType() {
			return type;
		}

		public void setType(CategoryItemInfo type) {
			this.type = type;
		}
	}

	public ChildMeetingInfo getData() {
		return data;
	}

	public void setData(ChildMeetingInfo data) {
		this.data = data;
	}
}
