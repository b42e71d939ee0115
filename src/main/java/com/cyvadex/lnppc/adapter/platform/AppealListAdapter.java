/*
 * Binds each proposal item into one row of the item_platform_appeal_list_item layout, filling it
 * with the title, the header user's real name and department, the number and the creation time.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

public class AppealListAdapter extends BaseQuickAdapter<GetProposalListRetInfo.ProposalItemInfo, BaseViewHolder> {

    public AppealListAdapter() {
        super(R.layout.item_platform_appeal_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetProposalListRetInfo.ProposalItemInfo item) {
        TextView txtState = baseViewHolder.getView(R.id.txt_state);
        // The view ids don't match what is put in them: the real name goes to txt_type, the number
        // to txt_submitter and the department to txt_region.
        baseViewHolder.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_type, item.getHeaderuser().getRealname())
                .setText(R.id.txt_submitter, item.getNumber())
                .setText(R.id.txt_data, item.getCreatetime())
                .setText(R.id.txt_region, item.getHeaderuser().getDepartname());
    }
}
