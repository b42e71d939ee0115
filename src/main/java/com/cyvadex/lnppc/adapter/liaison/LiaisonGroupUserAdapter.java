/*
 * Groups members by position. Each outer row shows the position title with the number of its users
 * and holds an inner list of those users built with LiaisonGroupUserListAdapter. A tap on an inner
 * user row reaches this adapter's optional listener with that user.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonGroupUserAdapter extends BaseQuickAdapter<GetDepartGroupUserListRetInfo.DepartGroupMemberInfo, BaseViewHolder> {

    private OnDelegationGroupUserListListener mListener;

    public interface OnDelegationGroupUserListListener {
        void onItemClick(GetDepartUsersRetInfo.DepartUserItem item);
    }

    public LiaisonGroupUserAdapter() {
        super(R.layout.item_liaison_group_user_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartGroupUserListRetInfo.DepartGroupMemberInfo item) {
        // The count is the size of the user list, so a position with three users reads title(3).
        // The user list must be non-null here and in replaceData below.
        helper.setText(R.id.txt_name, item.getPosition() + "(" + item.getUserlist().size() + ")");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter is rebuilt on each bind so that a reused row does not show another
        // position's users.
        LiaisonGroupUserListAdapter adapter = new LiaisonGroupUserListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getUserlist());
        // The position indexes item.getUserlist(), the same list given to replaceData, so the
        // tapped row and the reported user match.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                mListener.onItemClick(item.getUserlist().get(position));
            }
        });
    }

    public void setOnDelegationGroupUserListListener(OnDelegationGroupUserListListener listener) {
        this.mListener = listener;
    }
}
