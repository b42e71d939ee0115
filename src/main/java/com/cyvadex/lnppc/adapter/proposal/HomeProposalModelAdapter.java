/*
 * Fills home-screen module tiles with a name, a hidden badge and an icon loaded through Glide. The
 * icon comes from the item's icon string when it is non-empty, and from its icon resource value
 * otherwise.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;

public class HomeProposalModelAdapter extends BaseQuickAdapter<GetIndexModelListRetInfo.IndexModelInfo, BaseViewHolder> {

    public HomeProposalModelAdapter() {
        // The grid-item layout is reused here for the module tiles.
        super(R.layout.item_home_resumption_grid_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetIndexModelListRetInfo.IndexModelInfo item) {

        //模块名称
        helper.setText(R.id.txt_title, item.getName());

        //角标
        helper.getView(R.id.txt_notice).setVisibility(View.GONE);

        //图标
        if (!TextUtils.isEmpty(item.getIcon())) {
            // A non-empty icon string is handed to Glide as the load source, with the default icon
            // shown as a placeholder until it arrives.
            Glide.with(mContext)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.home_default_icon)
                    .into((ImageView) helper.getView(R.id.img_icon));
        } else {
            // When the icon string is null or empty, the value from getIconResource is converted
            // with Integer.valueOf and loaded instead, keeping the same placeholder.
            Glide.with(mContext)
                    .load(Integer.valueOf(item.getIconResource()))
                    .placeholder(R.mipmap.home_default_icon)
                    .into((ImageView) helper.getView(R.id.img_icon));
        }
    }
}
