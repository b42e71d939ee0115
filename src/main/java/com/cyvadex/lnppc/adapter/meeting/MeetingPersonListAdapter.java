/*
 * Shows grouped person details: each outer row carries a group name and a nested vertical list of
 * its entries, drawn by MeetingPersonListItemAdapter. A click on an inner entry is reported
 * through OnMeetingPersonListListener with both the group and the entry.
 */
package com.cyvadex.lnppc.adapter.meeting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingPersonInfoRetInfo;
import com.cyvadex.lnppc.R;

public class MeetingPersonListAdapter extends BaseQuickAdapter<GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonInfo, BaseViewHolder> {

    private OnMeetingPersonListListener mListener;

    public MeetingPersonListAdapter() {
        super(R.layout.item_meeting_content_person_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonInfo item) {
        helper.setText(R.id.txt_title, item.getName());
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView_person);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's entries or click handler.
        MeetingPersonListItemAdapter myMeetingListAdapter = new MeetingPersonListItemAdapter(mContext);
        // The lambda captures this row's item, so position indexes into that group's itemlist.
        // While no listener is set, clicks do nothing, not even the delay call.
        myMeetingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                mListener.onItemClick(item, item.getItemlist().get(position));
            }
        });
        mRecyclerView.setAdapter(myMeetingListAdapter);
        myMeetingListAdapter.replaceData(item.getItemlist());
    }

    public void setOnMeetingPersonListListener(OnMeetingPersonListListener l) {
        this.mListener = l;
    }

    public interface OnMeetingPersonListListener {

        void onItemClick(GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonInfo personInfo, GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonItemInfo item);
    }
}
