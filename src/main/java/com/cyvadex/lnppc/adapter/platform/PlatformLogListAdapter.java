/*
 * Shows a proposal's log entries, one row each, with the entry's date as plain text and its
 * description rendered from HTML.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.lnppc.R;

public class PlatformLogListAdapter extends BaseQuickAdapter<GetProposalLogListRetInfo.LogInfo, BaseViewHolder> {

    public PlatformLogListAdapter() {
        super(R.layout.item_proposal_log_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetProposalLogListRetInfo.LogInfo item) {
        baseViewHolder.setText(R.id.txt_time, item.getDate());
        TextView txt_title= baseViewHolder.getView(R.id.txt_title);
        // Html.fromHtml turns the description's markup into styled text, so its tags show as
        // formatting rather than as raw characters.
        txt_title.setText(Html.fromHtml(item.getDescribe()));
    }
}
