/*
 * Renders one option in the selector-driven filter sections. Unlike the common adapter, it always
 * marks the container as selected, whatever the item's own flag says.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalListScreenItemSpecialAdapter extends BaseQuickAdapter<GetDegateSearchRetInfo.SearchUserItem, BaseViewHolder> {
    public ProposalListScreenItemSpecialAdapter() {
        super(R.layout.item_proposal_list_screen_list_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDegateSearchRetInfo.SearchUserItem item) {
        RelativeLayout linear_value = helper.getView(R.id.linear_value);
        TextView txt_value = helper.getView(R.id.txt_value);
        txt_value.setText(item.getName());
        // Always true here, so every option in these sections looks the same and the item's
        // selection flag is ignored.
        linear_value.setSelected(true);
    }
}
