/*
 * Binds news items to list rows. The constructor loads the view-count template string once. Each
 * bound row then fills in the title, view count and date, toggles a video marker and loads a
 * center-cropped picture.
 */
package com.cyvadex.lnppc.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;

public class NewsListAdapter extends BaseQuickAdapter<GetNewsListRetInfo.NewsItemInfo, BaseViewHolder> {
    private Context mContext;
    private String scanStr;

    public NewsListAdapter(Context mContext) {
        super(R.layout.item_news_list_item);
        this.mContext = mContext;

        // Read once and reused for every row. convert swaps each "%%" in it for the item's view
        // count.
        this.scanStr = mContext.getResources().getString(R.string.news_list_scan_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListRetInfo.NewsItemInfo item) {
        ImageView imgVideo = helper.getView(R.id.img_video);

        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_scan, scanStr.replace("%%", item.getLooknum()))
                .setText(R.id.txt_data, item.getCreatetime());
        // Only the exact string "1" shows the video marker, and null or any other value hides it.
        // Setting the visibility in both branches stops a recycled row from keeping the previous
        // item's marker.
        if ("1".equals(item.getIsvideo())) {
            imgVideo.setVisibility(View.VISIBLE);
        }else {
            imgVideo.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getPic()).centerCrop()
                .placeholder(R.drawable.viewpager_default_img)
                .into((ImageView) helper.getView(R.id.news_img));
    }
}
