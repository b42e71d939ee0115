/*
 * Binds session items for the proposal filter and highlights the one whose id matches selectedId.
 * The selection changes only through the two-argument replaceData. It stores the id before handing
 * the list to the base class, so the redraw that call triggers already sees the new id.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;

/**
 * Describe：提案筛选 - 届次
 */
public class ProposalScreenListAdapter extends BaseQuickAdapter<GetProposalPeriodidListRetInfo.PeriodidItemInfo,BaseViewHolder> {
    /**
     * Starts as an empty string so that convert has a non-null receiver for equals before
     * replaceData is first called.
     */
    private String selectedId = "";

    public ProposalScreenListAdapter(){
        super(R.layout.item_proposal_screen_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalPeriodidListRetInfo.PeriodidItemInfo item) {
        LinearLayout linear_item = (LinearLayout)helper.getView(R.id.linear_item);
        ImageView img_selecte = (ImageView)helper.getView(R.id.img_selecte);
        TextView txt_title = (TextView)helper.getView(R.id.txt_title);

        // All three views are reset first because holders are recycled; without this, a row that
        // was once selected would stay highlighted after scrolling.
        linear_item.setSelected(false);
        img_selecte.setVisibility(View.INVISIBLE);
        txt_title.setSelected(false);
        txt_title.setText(item.getName());

        // Calling equals on selectedId tolerates a null item id, but replaceData must not be given
        // a null id because this call would then throw.
        if(selectedId.equals(item.getId())){
            linear_item.setSelected(true);
            img_selecte.setVisibility(View.VISIBLE);
            txt_title.setSelected(true);
        }
    }

    public void replaceData(@NonNull Collection<? extends GetProposalPeriodidListRetInfo.PeriodidItemInfo> data,String selectedId) {
        // Set before super.replaceData because that call refreshes the list and convert reads this
        // field.
        this.selectedId = selectedId;

        super.replaceData(data);
    }
}
