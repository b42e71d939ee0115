/*
 * Shows each department with a nested list of its groups. Every outer row creates an inner
 * LiaisonGroupListAdapter and fills it with that department's group list. Taps on an inner row are
 * routed to this adapter's listener as the tapped group.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonGroupAdapter extends BaseQuickAdapter<GetDepartGroupListRetInfo.DepartGroupInfo, BaseViewHolder> {

    private OnDelegationGroupListListener mListener;

    public interface OnDelegationGroupListListener {
        void onItemClick(GetDepartGroupListRetInfo.GroupInfo item);
    }

    public LiaisonGroupAdapter() {
        super(R.layout.item_liaison_group_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartGroupListRetInfo.DepartGroupInfo item) {
        helper.setText(R.id.txt_name, item.getDepartname());
        // A new layout manager and inner adapter are created on every bind, so a reused row shows
        // this department's groups and not a previous one's.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LiaisonGroupListAdapter adapter = new LiaisonGroupListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getGrouplist());
        // The inner position indexes item.getGrouplist() directly, which matches because that same
        // list was handed to replaceData.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                mListener.onItemClick(item.getGrouplist().get(position));
            }
        });
    }

    public void setOnDelegationGroupListListener(OnDelegationGroupListListener listener) {
        this.mListener = listener;
    }
}
