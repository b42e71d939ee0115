/*
 * Backs a list of attachment strings with BaseQuickAdapter and inflates item_proposal_sc_list_item
 * for each row. Because convert sets nothing, each row shows the layout exactly as inflated.
 */
package com.cyvadex.lnppc.adapter.proposal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.lnppc.R;

/**
 * Describe：提案附件列表视图
 */
public class ProposalMaterialListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ProposalMaterialListAdapter(){
        super(R.layout.item_proposal_sc_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
