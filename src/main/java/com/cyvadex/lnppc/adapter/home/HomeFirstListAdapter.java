/*
 * Renders each home-page section as a titled row that holds its own vertical list of news items,
 * and forwards clicks to one OnHomeNewsListListener. For every bound row, convert builds a fresh
 * HomeFirstNewsListAdapter with the view-count text hidden and fills it with that section's
 * newslist. It also wires both the item clicks and the more icon to the listener.
 */
package com.cyvadex.lnppc.adapter.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetAppIndexPageListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;

public class HomeFirstListAdapter extends BaseQuickAdapter<GetAppIndexPageListRetInfo.AppIndexPageInfo, BaseViewHolder> {
    private OnHomeNewsListListener mListener;

    public HomeFirstListAdapter(Context mContext) {
        super(R.layout.item_home_first_list_item);
        // mContext is inherited from BaseQuickAdapter; setting it here makes it available to
        // convert for the nested layout manager and adapter.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GetAppIndexPageListRetInfo.AppIndexPageInfo item) {
        holder.setText(R.id.txt_title, item.getName());
        ImageView imgMore = holder.getView(R.id.img_more);
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView_news);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HomeFirstNewsListAdapter mAdapter = new HomeFirstNewsListAdapter(mContext, false);
        // item is captured from this bind, so position indexes the same newslist that replaceData
        // receives below.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                // Clicks on news items and the more icon are ignored until
                // setOnHomeNewsListListener has been called.
                if (mListener != null){
                    SingleButton.ondelay(view);
                    mListener.onItemClick(item.getNewslist().get(position));
                }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(item.getNewslist());
        imgMore.setOnClickListener((View view) -> {
                        if (mListener != null){
                            SingleButton.ondelay(view);
                            mListener.onItemMoreClick(item);
                        }
                    });
    }

    public void setOnHomeNewsListListener(OnHomeNewsListListener listener){
        mListener = listener;
    }

    public interface OnHomeNewsListListener {
        void onItemClick(GetNewsListRetInfo.NewsItemInfo newsItemInfo);
        void onItemMoreClick(GetAppIndexPageListRetInfo.AppIndexPageInfo appIndexPageInfo);
    }
}
