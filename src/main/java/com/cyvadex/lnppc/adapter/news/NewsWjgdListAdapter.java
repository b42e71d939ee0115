/*
 * Binds grouped news sections to rows. Each row shows a section name, an area label that may be
 * hidden, a nested vertical list of the section's news and a "more" icon. Area, nested-item and
 * "more" clicks all go to one listener set through setOnNewsWjgdListListener. Each click first
 * passes the view to SingleButton.ondelay, and clicks do nothing until a listener is set.
 */
package com.cyvadex.lnppc.adapter.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsSecListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.home.HomeFirstNewsListAdapter;

public class NewsWjgdListAdapter extends BaseQuickAdapter<GetNewsSecListRetInfo.NewsSecItemInfo, BaseViewHolder> {
    private OnNewsWjgdListListener mListener;

    public NewsWjgdListAdapter(Context mContext) {
        super(R.layout.item_news_wjgd_list_item);
        // Stores the context in the mContext field inherited from BaseQuickAdapter, which convert
        // uses to build the nested list.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsSecListRetInfo.NewsSecItemInfo item) {
        TextView areaName = helper.getView(R.id.txt_area);

        helper.setText(R.id.txt_title, item.getName());
        // Area code "100000" hides the area label and attaches no click handler. Any other code,
        // null included, shows the area name and makes the label clickable.
        if ("100000".equals(item.getAreacode())) {
            areaName.setVisibility(View.GONE);
        } else {
            areaName.setText(item.getAreaname());
            areaName.setVisibility(View.VISIBLE);
            areaName.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onItemAreaClick(item);
                }
            });
        }

        ImageView imgMore = helper.getView(R.id.img_more);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_news);
        // A new layout manager and nested adapter are created on every bind, replacing whatever
        // the recycled row's RecyclerView held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HomeFirstNewsListAdapter newsListAdapter = new HomeFirstNewsListAdapter(mContext, true);
        newsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                // position indexes the same newslist handed to replaceData below, so tapping
                // nested row 2 reports item.getNewslist().get(2).
                mListener.onItemClick(item.getNewslist().get(position));
            }
        });
        recyclerView.setAdapter(newsListAdapter);
        // Loads this section's news into the nested adapter after it is attached to the
        // RecyclerView.
        newsListAdapter.replaceData(item.getNewslist());

        //更多点击
        imgMore.setOnClickListener(v -> {
            // Reports the whole section, not a single news item, so the listener can open that
            // section's full list.
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemMoreClick(item);
            }
        });
    }

    /***
     * 条目点击事件回调
     */
    public interface OnNewsWjgdListListener {
        /**
         * 条目地区点击
         */
        void onItemAreaClick(GetNewsSecListRetInfo.NewsSecItemInfo item);

        /**
         * 条目子选项点击
         */
        void onItemClick(GetNewsListRetInfo.NewsItemInfo item);

        /**
         * 条目更多点击
         */
        void onItemMoreClick(GetNewsSecListRetInfo.NewsSecItemInfo item);
    }

    //定义自己的item点击事件
    public void setOnNewsWjgdListListener(OnNewsWjgdListListener listener) {
        // Replaces any earlier listener. All three click paths read this field when the click
        // happens.
        this.mListener = listener;
    }
}
