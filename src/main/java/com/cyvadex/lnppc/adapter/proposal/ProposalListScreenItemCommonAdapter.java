/*
 * Renders one filter option as text whose selected state follows the item's isSelected flag, so
 * state-dependent styling in the layout shows which options are checked.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalListScreenItemCommonAdapter extends BaseQuickAdapter<GetDegateSearchRetInfo.SearchUserItem, BaseViewHolder> {
    public ProposalListScreenItemCommonAdapter() {
        super(R.layout.item_proposal_list_screen_list_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDegateSearchRetInfo.SearchUserItem item) {
        TextView txt_value = helper.getView(R.id.txt_value);
        txt_value.setText(item.getName());
        // Set on every bind, in both directions, so recycled cells never keep another option's
        // state.
        txt_value.setSelected(item.isSelected());
    }
}
