/*
 * A response object for a meeting's member lists. It extends the common async task result and puts
 * UserListInfo under data. UserListInfo holds three lists of DepartInfo entries taken from the
 * single record response. Each list getter swaps a null list for a new empty ArrayList, so callers
 * can iterate them without null checks; the outer data getter does not do the same.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo.DepartInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * @描		述：获取会议人员名单返回值
 */
public class GetCampaignUserListRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 数据体 */
	private UserListInfo data;

	/**
	 * A serializable holder for the invite, participant and check-in share lists.
	 */
	public static class UserListInfo implements Serializable {
		/** 邀请名单 */
		private List<DepartInfo> invitelist;
		/** 参会名单 */
		private List<DepartInfo> participantlist;
		/** 签到分享名单 */
		private List<DepartInfo> sharedeplist;

		/**
		 * The first call with a null field creates an empty mutable ArrayList and stores it.
		 * Anything added to the returned list therefore changes this object.
		 */
		public List<DepartInfo> getInvitelist() {
			if (invitelist == null) {
				invitelist = new ArrayList<GetRecordSingleRetInfo.DepartInfo>();
			}
			return invitelist;
		}

		/**
		 * Accepts null; the next getter call then replaces it with a fresh empty list.
		 */
		public void setInvitelist(List<DepartInfo> invitelist) {
			this.invitelist = invitelist;
		}

		public List<DepartInfo> getParticipantlist() {
			if (participantlist == null) {
				participantlist = new ArrayList<GetRecordSingleRetInfo.DepartInfo>();
			}
			return participantlist;
		}

		public void setParticipantlist(List<DepartInfo> participantlist) {
			this.participantlist = participantlist;
		}

		public List<DepartInfo> getSharedeplist() {
			if (sharedeplist == null) {
				sharedeplist = new ArrayList<GetRecordSingleRetInfo.DepartInfo>();
			}
			return sharedeplist;
		}

		public void setSharedeplist(List<DepartInfo> sharedeplist) {
			this.sharedeplist = sharedeplist;
		}
	}

	/**
	 * Not lazily filled, unlike the inner lists, so this returns null when no body was set.
	 */
	public UserListInfo getData() {
		return data;
	}

	public void setData(UserListInfo data) {
		this.data = data;
	}
}
