/*
 * Binds index module items into grid cells with a title and an icon loaded through Glide. When no
 * icon URL is given, the icon falls back to a bundled resource.
 */
package com.cyvadex.lnppc.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 模块 适配器
 */

public class HomeResumptionModelAdapter extends BaseQuickAdapter<GetIndexModelListRetInfo.IndexModelInfo, BaseViewHolder> {

    public HomeResumptionModelAdapter() {
        super(R.layout.item_home_resumption_grid_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetIndexModelListRetInfo.IndexModelInfo item) {
        helper.setText(R.id.txt_title,item.getName());
        TextView txtNotice = helper.getView(R.id.txt_notice);
        // The notice badge is hidden on every bind, so a recycled cell never keeps a visible
        // badge.
        txtNotice.setVisibility(View.GONE);
            // A null or empty icon string routes to getIconResource(). In both branches,
            // home_default_icon shows until the load completes.
            if(!TextUtils.isEmpty(item.getIcon())){
                Glide.with(mContext)
                        .load(item.getIcon())
                        .placeholder(R.mipmap.home_default_icon)
                        .into((ImageView) helper.getView(R.id.img_icon));
            }
            else {
                Glide.with(mContext)
                        .load(item.getIconResource())
                        .placeholder(R.mipmap.home_default_icon)
                        .into((ImageView) helper.getView(R.id.img_icon));
            }
    }
}
