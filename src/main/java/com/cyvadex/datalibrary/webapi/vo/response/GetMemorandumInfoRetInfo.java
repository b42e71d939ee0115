/*
 * A response object that wraps one memorandum, reusing the item type from the memorandum list
 * response under data; the plain getter returns null when no memorandum was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo.MemorandumItemInfo;

public class GetMemorandumInfoRetInfo extends CommonAsyncTaskRetInfoVO {
	/** 备忘录信息 */
	private MemorandumItemInfo data;

	public MemorandumItemInfo getData() {
		return data;
	}

	public void setData(MemorandumItemInfo data) {
		this.data = data;
	}
}
