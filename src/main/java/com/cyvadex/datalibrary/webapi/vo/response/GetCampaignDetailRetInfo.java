/*
 * A response object for meeting details. It extends the common async task result and carries one
 * CampaginInfo under data. CampaginInfo holds schedule, receipt, attendance counts, the caller's
 * role and check-in or sign-up flags, and the report link. Type and department are created on
 * demand by their getters, while theme and all the other fields can read back as null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo.CategoryItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo.DepartItemInfo;

import java.io.Serializable;

/** 
 * @描		述：会议信息返回值
 */
public class GetCampaignDetailRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 数据体 */
	private CampaginInfo data;

	/**
	 * A serializable body whose count fields are strings, so they must be parsed before any
	 * arithmetic.
	 */
	public static class CampaginInfo implements Serializable {
		/** 会议id */
		private String id;
		/** 主题 */
		private String title;
		/** 类型 */
		private CategoryItemInfo type;
		/** 主办单位 */
		private DepartItemInfo department;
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
		/** 是否需要回执 */
		private String isneedreceipt;
		/** 回执内容 */
		private String receiptcontent;
		/** 1创建人2替代人3主办单位4被选中参加或要求参加的人员 */
		private int ismanager;
		/** “1”已完成签到，“0”未完成签到 */
		private String ischeckin;
		/** “1”已报名 ，“0”未报名 */
		private String isapply;
		/** 签到或者报名的type */
		private String source;
		/** 报名總人数 */
		private String applysum;
		/** 邀请总人数 */
		private String invitesum;
		/** 实到总人数 */
		private String attendsum;
		/** 必须参加人数 */
		private String mustattendsum;
		/** 参会人数 */
		private String participantsum;
		/** 请假人数 */
		private String askforleavesum;
		/** 未响应人数 */
		private String notresponsesum;
		/** 未参会人数 */
		private String nonattendsum;
		/** 签到二维码 */
		private String qrcode;
		/** 文件纪要数量 */
		private String filesnumber;
		/** 状态 */
		private String state;
		/** 主题 */
		private CategoryItemInfo theme;
		/** 对应的报告id */
		private String reportid;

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

		/**
		 * On the first call with no type set, this creates an empty CategoryItemInfo and stores
		 * it. It therefore never returns null, and later reads get that same instance.
		 */
		public CategoryItemInfo getType() {
			if (type == null) {
				type = new CategoryItemInfo();
			}
			return type;
		}

		public void setType(CategoryItemInfo type) {
			this.type = type;
		}

		/**
		 * Like getType, this fills in an empty DepartItemInfo when the field is null. After one
		 * call the field is no longer null, even if no department was ever received.
		 */
		public DepartItemInfo getDepartment() {
			if (department == null) {
				department = new DepartItemInfo();
			}
			return department;
		}

		public void setDepartment(DepartItemInfo department) {
			this.department = department;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getIsneedreceipt() {
			return isneedreceipt;
		}

		public void setIsneedreceipt(String isneedreceipt) {
			this.isneedreceipt = isneedreceipt;
		}

		public String getReceiptcontent() {
			return receiptcontent;
		}

		public void setReceiptcontent(String receiptcontent) {
			this.receiptcontent = receiptcontent;
		}

		/**
		 * Being an int, it reads 0 when unset, which matches none of the role codes 1 to 4.
		 */
		public int getIsmanager() {
			return ismanager;
		}

		public void setIsmanager(int ismanager) {
			this.ismanager = ismanager;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		/**
		 * The flag is the string "1" or "0", so compare it with equals, not ==.
		 */
		public String getIscheckin() {
			return ischeckin;
		}

		public void setIscheckin(String ischeckin) {
			this.ischeckin = ischeckin;
		}

		public String getIsapply() {
			return isapply;
		}

		public void setIsapply(String isapply) {
			this.isapply = isapply;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		/**
		 * The count comes as text such as "12", and nothing here checks that the various sums
		 * agree with one another.
		 */
		public String getApplysum() {
			return applysum;
		}

		public void setApplysum(String applysum) {
			this.applysum = applysum;
		}

		public String getInvitesum() {
			return invitesum;
		}

		public void setInvitesum(String invitesum) {
			this.invitesum = invitesum;
		}

		public String getAttendsum() {
			return attendsum;
		}

		public void setAttendsum(String attendsum) {
			this.attendsum = attendsum;
		}

		public String getMustattendsum() {
			return mustattendsum;
		}

		public void setMustattendsum(String mustattendsum) {
			this.mustattendsum = mustattendsum;
		}

		public String getParticipantsum() {
			return participantsum;
		}

		public void setParticipantsum(String participantsum) {
			this.participantsum = participantsum;
		}

		public String getAskforleavesum() {
			return askforleavesum;
		}

		public void setAskforleavesum(String askforleavesum) {
			this.askforleavesum = askforleavesum;
		}

		public String getNotresponsesum() {
			return notresponsesum;
		}

		public void setNotresponsesum(String notresponsesum) {
			this.notresponsesum = notresponsesum;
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
		 * Unlike getType, this has no lazy default and returns null when no theme was set, even
		 * though both use CategoryItemInfo.
		 */
		public CategoryItemInfo getTheme() {
			return theme;
		}

		public void setTheme(CategoryItemInfo theme) {
			this.theme = theme;
		}

		public String getReportid() {
			return reportid;
		}

		public void setReportid(String reportid) {
			this.reportid = reportid;
		}

		public String getFilesnumber() {
			return filesnumber;
		}

		public void setFilesnumber(String filesnumber) {
			this.filesnumber = filesnumber;
		}
	}

	/**
	 * The outer body itself has no lazy default and may be null.
	 */
	public CampaginInfo getData() {
		return data;
	}

	public void setData(CampaginInfo data) {
		this.data = data;
	}
}
