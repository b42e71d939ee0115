/*
 * Renders grouped live lists. Each group row shows its name and embeds a vertical RecyclerView
 * whose LiveListAdapter lists that group's live items. A tap on an inner row calls
 * SingleButton.ondelay on the tapped view and then passes the item to the listener set through
 * setOnTrainLiveListListener. Until a listener is set, taps report nothing.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.lnppc.R;

public class LiveListTitleAdapter extends BaseQuickAdapter<GetTrainLiveListRetInfo.TrainLiveInfo, BaseViewHolder> {

    private OnTrainLiveListListener mListener;

    /**
     * Stores the context in the inherited mContext so convert can build the inner layout managers
     * with it.
     */
    public LiveListTitleAdapter(Context context) {
        super(R.layout.item_live_list_title);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTrainLiveListRetInfo.TrainLiveInfo item) {
        TextView txt_title = (TextView) helper.getView(R.id.txt_title);
        // The title is marked selected only when the group's state is exactly "3".
        txt_title.setSelected("3".equals(item.getState()));
        txt_title.setText(item.getName());

        RecyclerView recyclerView_train = (RecyclerView) helper.getView(R.id.recyclerView_train);
        recyclerView_train.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter and click handler are made on every bind, so a recycled row always
        // reflects its current group. The click position indexes the same livelist handed to
        // replaceData.
        LiveListAdapter mAdapter = new LiveListAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                mListener.onItemClick(item.getLivelist().get(position));
            }
        });
        recyclerView_train.setAdapter(mAdapter);
        mAdapter.replaceData(item.getLivelist());
    }

    public void setOnTrainLiveListListener(OnTrainLiveListListener listener) {
        this.mListener = listener;
    }

    public interface OnTrainLiveListListener {
        void onItemClick(GetTrainLiveListRetInfo.TrainLiveItemInfo itemInfo);
    }
}
