/*
 * Binds proposal name items in the filter, using the same row layout as the session list, and
 * highlights the item whose id equals selectId. The selection is set only by the two-argument
 * replaceData, which records the id before the base class swaps the data and redraws.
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
 * 提案筛选 - 名称
 */

public class ProposalSessionListAdapter extends BaseQuickAdapter<GetProposalPeriodidListRetInfo.PeriodidItemInfo,BaseViewHolder> {
    /**
     * Starts empty so convert can call equals before replaceData has run; a null passed to
     * replaceData would throw there.
     */
    private String selectId = "";

    public ProposalSessionListAdapter(){
        super(R.layout.item_proposal_screen_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalPeriodidListRetInfo.PeriodidItemInfo item) {

        LinearLayout linear_item = (LinearLayout)helper.getView(R.id.linear_item);
        ImageView img_selecte = (ImageView)helper.getView(R.id.img_selecte);
        TextView txt_title = (TextView)helper.getView(R.id.txt_title);

        // Every row starts unselected with its tick invisible, because views are reused and a
        // former selection would otherwise remain.
        linear_item.setSelected(false);
        img_selecte.setVisibility(View.INVISIBLE);
        txt_title.setSelected(false);
        txt_title.setText(item.getName());

        if(selectId.equals(item.getId())){
            linear_item.setSelected(true);
            img_selecte.setVisibility(View.VISIBLE);
            txt_title.setSelected(true);
        }
    }
    public void replaceData(@NonNull Collection<? extends GetProposalPeriodidListRetInfo.PeriodidItemInfo> data,String selectId) {
        // Stored first since super.replaceData redraws the rows and convert reads selectId.
        this.selectId = selectId;

        super.replaceData(data);
    }
}
