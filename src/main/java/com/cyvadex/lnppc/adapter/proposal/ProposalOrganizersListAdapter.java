/*
 * Binds the host-unit choices of the proposal filter: each row shows the department and shows its
 * tick from the item's own flag. The selection state lives on the items, so code that toggles a
 * flag must refresh the adapter before the tick changes.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * Describe：提案筛选 - 主办单位 - 列表
 */
public class ProposalOrganizersListAdapter extends BaseQuickAdapter<GetProposalOrganizersListRetInfo.ProposalOrganizersInfo,BaseViewHolder>{
    public ProposalOrganizersListAdapter(){
        super(R.layout.item_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalOrganizersListRetInfo.ProposalOrganizersInfo item) {
        helper.setText(R.id.txt_type,item.getDepartment());
        // Both branches set visibility because holders are reused. INVISIBLE keeps the tick's
        // space reserved when it is not shown.
        if(item.isFlag()){
            helper.getView(R.id.img_selected).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_selected).setVisibility(View.INVISIBLE);
        }
    }
}
