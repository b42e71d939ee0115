/*
 * Binds each proposal censor-assign entry to a home list row that shows its name and its sum,
 * using BaseQuickAdapter with a single row layout.
 */
package com.cyvadex.lnppc.adapter.proposal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;

public class HomeProposalBottomAdapter extends BaseQuickAdapter<GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo, BaseViewHolder> {
    public HomeProposalBottomAdapter() {
        // This layout is inflated for every row of the list.
        super(R.layout.item_home_proposal_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo item) {
        helper.setText(R.id.txt_title, item.getName())
                .setText(R.id.txt_num, item.getSum());
    }
}
