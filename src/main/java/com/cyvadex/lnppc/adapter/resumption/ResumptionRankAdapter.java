/*
 * Shows the ranking list. Each row has a rank marker, name, score, department and a Glide-loaded
 * avatar. Ranks "1" to "3" show one image badge, told apart by its selected/enabled pair; every
 * other rank shows its value in a text label.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:履职排行
 */
public class ResumptionRankAdapter extends BaseQuickAdapter<GetResumptionRankListRetInfo.ResumptionRankItemInfo,BaseViewHolder> {

    public ResumptionRankAdapter() {
        super(R.layout.item_resumption_rank_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetResumptionRankListRetInfo.ResumptionRankItemInfo item) {
        ImageView imgIndex=helper.getView(R.id.img_index);
        TextView txtIndex=helper.getView(R.id.txt_index);
        // Both markers are hidden first because rows are recycled; exactly one of them is then
        // shown.
        imgIndex.setVisibility(View.GONE);
        txtIndex.setVisibility(View.GONE);
        // the top three ranks use the selected/enabled states of one image to pick their badge
        if("1".equals(item.getRank())){
            imgIndex.setVisibility(View.VISIBLE);
            imgIndex.setSelected(false);
            imgIndex.setEnabled(false);

        }else if("2".equals(item.getRank())){
            imgIndex.setVisibility(View.VISIBLE);
            imgIndex.setSelected(true);
            imgIndex.setEnabled(false);

        }else if("3".equals(item.getRank())){
            imgIndex.setVisibility(View.VISIBLE);
            imgIndex.setSelected(false);
            imgIndex.setEnabled(true);

        }else{
            txtIndex.setVisibility(View.VISIBLE);
            // Any other rank, such as "4", goes to the text label; the rank is compared as a
            // string, so "01" also lands here.
            txtIndex.setText(item.getRank()+"");

        }
        helper.setText(R.id.txt_name,item.getRealname())
                .setText(R.id.txt_scord,item.getTotal())
                .setText(R.id.txt_unit,item.getDepartname());

        // The default header image is shown until the portrait loads, or if it fails.
        Glide.with(mContext)
                .load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((ImageView) helper.getView(R.id.img_header));
    }
}
