/*
 * Binds memorandum entries into the same row layout the help list uses. The memo content goes in
 * the title field and its date in the time field.
 */
package com.cyvadex.lnppc.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo;
import com.cyvadex.lnppc.R;

public class MemorandumListAdapter extends BaseQuickAdapter<GetMemorandumListRetInfo.MemorandumItemInfo, BaseViewHolder> {

    public MemorandumListAdapter() {
        super(R.layout.item_help_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMemorandumListRetInfo.MemorandumItemInfo item) {
        helper.setText(R.id.txt_title, item.getContent())
                .setText(R.id.txt_time, item.getDate());
    }
}
