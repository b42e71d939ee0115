/*
 * Binds notice news items to rows, filling the same fields as the plain news list. It adds two
 * click targets, the delegate icon and the whole row, which report to one listener set through
 * setOnNewsNoticeListListener. Clicks do nothing until a listener is set, and each click passes
 * the view to SingleButton.ondelay before notifying the listener.
 */
package com.cyvadex.lnppc.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;

public class NewsNoticeListAdapter extends BaseQuickAdapter<GetNewsListRetInfo.NewsItemInfo, BaseViewHolder> {
    private Context mContext;
    private String scanStr;
    /**
     * Stays null until setOnNewsNoticeListListener is called. Both click handlers check it at
     * click time, so the listener can be set after rows are already bound.
     */
    private OnNewsNoticeListListener mListener;

    public NewsNoticeListAdapter(Context mContext) {
        super(R.layout.item_news_notice_list_item);
        this.mContext = mContext;

        this.scanStr = mContext.getResources().getString(R.string.news_list_scan_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListRetInfo.NewsItemInfo item) {
        RelativeLayout linearNotice = helper.getView(R.id.linear_notice);
        ImageView imgVideo = helper.getView(R.id.img_video);
        ImageView imgDelegate = helper.getView(R.id.img_delegate);

        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_scan, scanStr.replace("%%", item.getLooknum()))
                .setText(R.id.txt_data, item.getCreatetime());
        // Only "1" shows the video marker. Both branches set the visibility so a recycled row
        // never keeps the previous item's state.
        if ("1".equals(item.getIsvideo())) {
            imgVideo.setVisibility(View.VISIBLE);
        } else {
            imgVideo.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getPic()).centerCrop()
                .placeholder(R.drawable.viewpager_default_img)
                .into((ImageView) helper.getView(R.id.news_img));

        //代办执行
        imgDelegate.setOnClickListener(v -> {
            // Handlers are reattached on every bind and capture the current item, so a recycled
            // row reports the item it now shows.
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemDelegateClick(item);
            }
        });

        //条目点击
        linearNotice.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                // getLayoutPosition is read when the click happens, not when the row is bound, so
                // it reflects where the row sits at that moment.
                mListener.onItemClick(item, helper.getLayoutPosition());
            }
        });
    }

    /***
     * 条目点击事件回调
     */
    public interface OnNewsNoticeListListener {
        /**
         * pos is the row's layout position at click time.
         */
        void onItemClick(GetNewsListRetInfo.NewsItemInfo item, int pos);

        /**
         * Receives only the item, with no position.
         */
        void onItemDelegateClick(GetNewsListRetInfo.NewsItemInfo item);
    }

    //定义自己的item点击事件
    public void setOnNewsNoticeListListener(OnNewsNoticeListListener listener) {
        this.mListener = listener;
    }
}
