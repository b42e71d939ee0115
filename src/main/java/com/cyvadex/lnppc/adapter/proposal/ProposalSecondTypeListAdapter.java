/*
 * Binds the second-level sector options of the proposal filter and selects the row whose id equals
 * secondId. The id is set only through the two-argument replaceData, which stores it before the
 * base class replaces and redraws the list.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;

/**
 * Describe：提案筛选 - 界别 - 二级菜单列表
 */
public class ProposalSecondTypeListAdapter extends BaseQuickAdapter<GetProposalReportOrganizersRetInfo.OrganizersInfo, BaseViewHolder> {
    public ProposalSecondTypeListAdapter(){
        super(R.layout.item_proposal_second_type_list_item);
    }

    /**
     * Has no initial value, so the two-argument replaceData must run, with a non-null id, before
     * any row is bound; otherwise the equals call in convert throws.
     */
    private String secondId;

    @Override
    protected void convert(BaseViewHolder helper, GetProposalReportOrganizersRetInfo.OrganizersInfo item) {
        TextView txt_type = (TextView)helper.getView(R.id.txt_type);

        txt_type.setText(item.getName());
        // Reset first because recycled holders may keep a selected state.
        txt_type.setSelected(false);

        if(secondId.equals(item.getId())){
            txt_type.setSelected(true);
        }
    }

    public void replaceData(@NonNull Collection<? extends GetProposalReportOrganizersRetInfo.OrganizersInfo> data,String secondId) {
        this.secondId = secondId;

        super.replaceData(data);
    }
}
