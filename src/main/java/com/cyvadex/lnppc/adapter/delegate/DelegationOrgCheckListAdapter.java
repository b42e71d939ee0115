/*
 * Draws a department tree for choosing departments, nesting another instance of this adapter in
 * each row whose node has children. Tapping the title raises onItemClick, and tapping the icon of
 * a node with children raises onExpendClick. Child adapters relay both events upward, so one
 * listener on the root adapter sees taps from every level. Expansion is read from each item and
 * never changed here, so after onExpendClick the caller must update the item and rebind for the
 * tree to open or close.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;

public class DelegationOrgCheckListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {

    /**
     * Deepest tree level, compared with each item's level to pick the icon; stays 0 until setData
     * is called.
     */
    private int deep;
    private OnDelegationCheckListListener mListener;

    public DelegationOrgCheckListAdapter() {
        super(R.layout.item_delegation_org_check_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        ImageView icon = helper.getView(R.id.icon);
        ImageView img_go = helper.getView(R.id.img_go);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Reset on every bind because rows are recycled; the branches below show them again when
        // needed.
        img_go.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Cleared so a recycled row that held a parent node does not keep an expand handler for a
        // leaf.
        icon.setOnClickListener(null);
        int level = item.getLevel();
        String item_title = item.getDepartname();
        if (item.isExpend()) {
            // Level 1 gets its own icons only when the tree goes deeper: with deep 3 a level 1
            // node uses the level-one icon, with deep 1 it falls through.
            if (level == 1 && deep > level) {
                Glide.with(mContext).load(R.mipmap.delegation_tree_one_ex).into(icon);
            } else {
                Glide.with(mContext).load(R.mipmap.delegation_tree_ex).into(icon);
            }
        } else {
            if (level == 1 && deep > level) {
                Glide.with(mContext).load(R.mipmap.delegation_tree_one_ec).into(icon);
            } else if (level == deep) {
                img_go.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.delegation_list_icon).into(icon);
            } else {
                Glide.with(mContext).load(R.mipmap.delegation_tree_ec).into(icon);
            }
        }

        helper.setText(R.id.txt_name, item_title);
        // The title area selects the node; expanding is handled only by the icon below.
        helper.getView(R.id.linear_title).setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });

        // Only nodes with a non-empty child list get an expand handler and a nested list.
        if (item.getChildren() != null && item.getChildren().size() > 0) {

            // SingleButton.ondelay runs only when a listener is set, before the node is passed to
            // onExpendClick.
            icon.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onExpendClick(item);
                }
            });

            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new child adapter is built on every bind, so the nested list never keeps another
            // node's children.
            DelegationOrgCheckListAdapter adapter = new DelegationOrgCheckListAdapter();
            // Each method reads mListener when the event arrives, so a listener set on the root
            // later still reaches events from any depth.
            adapter.setOnDelegationCheckListListener(new OnDelegationCheckListListener() {
                @Override
                public void onItemClick(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
                    if (mListener != null) {
                        mListener.onItemClick(departItemInfo);
                    }
                }

                @Override
                public void onExpendClick(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
                    if (mListener != null) {
                        mListener.onExpendClick(departItemInfo);
                    }
                }

            });
            recyclerView.setAdapter(adapter);
            // The same depth is handed to every level, so icon rules stay consistent across the
            // tree.
            adapter.setData(deep);
            adapter.replaceData(item.getChildren());
            // Overrides the VISIBLE set above, so a collapsed node keeps its bound children
            // hidden.
            recyclerView.setVisibility(item.isExpend() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rows already drawn keep the icons chosen from the old value until they are bound again.
     */
    public void setData(int deep) {
        this.deep = deep;
    }

    public void setOnDelegationCheckListListener(OnDelegationCheckListListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Two separate callbacks, so choosing a department and opening it are told apart.
     */
    public interface OnDelegationCheckListListener {
        void onItemClick(GetDepartListRetInfo.DepartItemInfo departItemInfo);

        void onExpendClick(GetDepartListRetInfo.DepartItemInfo departItemInfo);
    }
}
