/*
 * Lists departments, and each row holds a nested vertical list of that department's groups. The
 * nested list is drawn by GroupListSelectedAdapter, with checkmarks for groups in the shared
 * selection. replaceData stores the selection before the rows are refreshed. A tap on any nested
 * group is forwarded as that GroupInfo through OnGroupUserListListener.
 */
package com.cyvadex.lnppc.adapter.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;
import java.util.List;

//常用小组适配器
public class GroupListAdapter extends BaseQuickAdapter<GetDepartGroupListRetInfo.DepartGroupInfo, BaseViewHolder> {
    private OnGroupUserListListener mListener;
    /**
     * Selection handed unchanged to each nested adapter; it is set only through replaceData.
     */
    private List<GetDepartGroupListRetInfo.GroupInfo> selectedGroupList;

    public GroupListAdapter() {
        super(R.layout.item_liaison_group_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetDepartGroupListRetInfo.DepartGroupInfo item) {
        helper.setText(R.id.txt_name, item.getDepartname());
        // A new layout manager and a new nested adapter are built on every bind, so a recycled row
        // never keeps another department's groups.
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final GroupListSelectedAdapter adapter = new GroupListSelectedAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getGrouplist(), selectedGroupList);
        // position indexes the nested list, which was filled from item.getGrouplist(), so looking
        // it up in that same list yields the tapped group.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null){
                SingleButton.ondelay(view);
                mListener.onItemClick(item.getGrouplist().get(position));
            }

        });
    }

    public void replaceData(@NonNull Collection<? extends GetDepartGroupListRetInfo.DepartGroupInfo> newData,List<GetDepartGroupListRetInfo.GroupInfo> selectedGroup) {
        // Stored before super.replaceData so rows bound after the refresh see the new selection.
        this.selectedGroupList = selectedGroup;
        super.replaceData(newData);
    }


    public void setOnGroupUserListListener(OnGroupUserListListener listener) {
        this.mListener = listener;
    }

    public interface OnGroupUserListListener {
        void onItemClick(GetDepartGroupListRetInfo.GroupInfo info);
    }


}
