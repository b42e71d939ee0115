/*
 * Binds news items into rows that show a title, date, image, an optional view-count line and a
 * video marker. The view-count template is read once from resources in the constructor, so
 * mContext must be assigned before that lookup.
 */
package com.cyvadex.lnppc.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 新闻资讯列表适配器
 */

public class HomeFirstNewsListAdapter extends BaseQuickAdapter<GetNewsListRetInfo.NewsItemInfo, BaseViewHolder> {
    private boolean isScanVisable;
    private String scanStr;

    public HomeFirstNewsListAdapter(Context mContext, boolean isScanVisable) {
        super(R.layout.item_home_news_list_item);
        this.mContext =mContext;
        this.isScanVisable = isScanVisable;
        scanStr = this.mContext.getResources().getString(R.string.news_list_scan_num);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetNewsListRetInfo.NewsItemInfo item) {
        View line = holder.getView(R.id.line);
        // The divider is hidden only for the row at layout position 0, so no line appears above
        // the first item.
        if (holder.getLayoutPosition() == 0 ){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        ImageView imgVideo = holder.getView(R.id.img_video);
        TextView txtScan = holder.getView(R.id.txt_scan);
        // Each %% in the template is replaced by looknum; for a template of "views %%" and a
        // looknum of "12", the text becomes "views 12". The text is set even when isScanVisable
        // hides the view.
        holder.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_scan, scanStr.replace("%%",item.getLooknum()))
                .setText(R.id.txt_data,item.getCreatetime());
        if(isScanVisable){
            txtScan.setVisibility(View.VISIBLE);
        }else {
            txtScan.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the video icon; null or any other value hides it.
        if("1".equals(item.getIsvideo())){
            imgVideo.setVisibility(View.VISIBLE);
        }else {
            imgVideo.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(item.getPic())
                .centerCrop()
                .placeholder(R.drawable.viewpager_default_img)
                .into((ImageView) holder.getView(R.id.news_img));
    }
}
