/*
 * Lists area items, binding only each item's name into the row title; no click handling is set up
 * here.
 */
package com.cyvadex.lnppc.adapter.proposal.bill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.lnppc.R;

public class BillReplyFileListAdapter extends BaseQuickAdapter<GetAreaRetInfo.AreaItemInfo, BaseViewHolder> {
    public BillReplyFileListAdapter() {
        super(R.layout.item_bill_reply_file_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetAreaRetInfo.AreaItemInfo AreaItemInfo) {
        baseViewHolder.setText(R.id.txt_title, AreaItemInfo.getName());
    }
}
