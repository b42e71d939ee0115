/*
 * Binds activity-ranking entries to rows that show the rank, real name, department name and total,
 * plus a portrait loaded from the entry's portrait address.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionLivenessListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 活跃度排行列表
 */
public class SupervisionLivenessListAdapter extends BaseQuickAdapter<GetSupervisionLivenessListRetInfo.LivenessRankItemInfo, BaseViewHolder> {

    public SupervisionLivenessListAdapter() {
        super(R.layout.item_supervision_liveness_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSupervisionLivenessListRetInfo.LivenessRankItemInfo item) {
        // The rank is concatenated with an empty string to turn it into text for setText.
        helper.setText(R.id.txt_rank, item.getRank() + "")
                .setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_unit, item.getDepartname())
                .setText(R.id.txt_num, item.getTotal());

        // Glide ties the load to the adapter's context, shows the default header image until the
        // portrait arrives, and center-crops the result into the row's image view.
        Glide.with(mContext)
                .load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((ImageView) helper.getView(R.id.img_header));
    }
}
