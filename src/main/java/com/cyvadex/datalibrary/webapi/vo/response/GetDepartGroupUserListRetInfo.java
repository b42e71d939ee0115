/*
 * A response object listing department members grouped by position. It extends the common async
 * task result and holds a list of DepartGroupMemberInfo under data. Each group pairs a position
 * string with DepartUserItem entries from the department users response.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo.DepartUserItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDepartGroupUserListRetInfo extends CommonAsyncTaskRetInfoVO {
	private List<DepartGroupMemberInfo> data;

	/**
	 * Creates and stores an empty ArrayList when data is null, so this never returns null and the
	 * returned list is this object's own.
	 */
	public List<DepartGroupMemberInfo> getData() {
		if (data == null) {
			data = new ArrayList<DepartGroupMemberInfo>();
		}
		return data;
	}

	public void setData(List<DepartGroupMemberInfo> data) {
		this.data = data;
	}

	public static class DepartGroupMemberInfo implements Serializable {
		/** 职务、角色 */
		private String position;
		/** 用户列表 */
		private List<DepartUserItem> userlist;

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		/**
		 * Returns null when no users were set for the group, because no empty-list default is
		 * applied at this level.
		 */
		public List<DepartUserItem> getUserlist() {
			return userlist;
		}

		public void setUserlist(List<DepartUserItem> userlist) {
			this.userlist = userlist;
		}
	}
}
