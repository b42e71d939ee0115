/*
 * Lists proposal log entries, each with its date and a description rendered from HTML.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalLogListAdapter extends BaseQuickAdapter<GetProposalLogListRetInfo.LogInfo, BaseViewHolder> {

    public ProposalLogListAdapter() {
        super(R.layout.item_proposal_log_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalLogListRetInfo.LogInfo item) {
        helper.setText(R.id.txt_time, item.getDate());
        TextView txt_title = (TextView) helper.getView(R.id.txt_title);
        // Html.fromHtml turns the description's markup into styled text, so tags render as
        // formatting instead of appearing literally.
        txt_title.setText(Html.fromHtml(item.getDescribe()));
    }
}
