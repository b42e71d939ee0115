/*
 * Lists contact groups, each titled with its name and member count. Each group holds a nested list
 * of its members drawn by ContactGroupUserListAdapter. A tap on a nested member is forwarded with
 * that member's info through OnContactGroupUserListListener.
 */
package com.cyvadex.lnppc.adapter.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 常用小组适配器
 */

public class ContactGroupUserAdapter extends BaseQuickAdapter<GetContactUserListRetInfo.ContactGroupItemInfo, BaseViewHolder> {
    private OnContactGroupUserListListener mListener;


    public ContactGroupUserAdapter() {
        super(R.layout.item_liaison_group_user_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetContactUserListRetInfo.ContactGroupItemInfo item) {
        // The count is the size of memberlist, so a group named A with 3 members shows "A(3人)".
        helper.setText(R.id.txt_name, item.getGroupname()+"("+item.getMemberlist().size()+"人)");
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind, so a recycled row only shows the current
        // group's members.
        final ContactGroupUserListAdapter adapter = new ContactGroupUserListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getMemberlist());
        // position indexes the nested list filled from getMemberlist, so the tapped member is
        // looked up in that same list. Nothing is forwarded while no listener is set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null){
                SingleButton.ondelay(view);
                mListener.onItemClick(item.getMemberlist().get(position));
            }

        });
    }

    public void setOnContactGroupUserListListener(OnContactGroupUserListListener listener) {
        this.mListener = listener;
    }

    public interface OnContactGroupUserListListener {
        void onItemClick(GetContactUserListRetInfo.ContactUserItemInfo info);
    }
}
