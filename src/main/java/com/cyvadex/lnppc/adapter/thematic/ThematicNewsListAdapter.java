/*
 * Binds the same programme entry type as the plain programme list to a news row, showing title,
 * issuer and issue date as text plus a thumbnail image loaded through Glide.
 */
package com.cyvadex.lnppc.adapter.thematic;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.lnppc.R;

public class ThematicNewsListAdapter extends BaseQuickAdapter<GetJxbgListRetInfo.ProgrameItemInfo, BaseViewHolder> {

    public ThematicNewsListAdapter() {
        super(R.layout.item_thematic_news_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetJxbgListRetInfo.ProgrameItemInfo item) {
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_unit, item.getIssuer())
                .setText(R.id.txt_time, item.getIssuedate());

        //展示图
        Glide.with(mContext)
                .load(item.getThumbnail())
                .centerCrop()
                .placeholder(R.drawable.viewpager_default_img)
                .into((ImageView) helper.getView(R.id.news_img));
    }
}
