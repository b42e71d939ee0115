/*
 * Draws a department tree by nesting: each row shows a node's icon and name and, when the node has
 * children, a RecyclerView holding another instance of this adapter for them. The depth set by
 * setData is handed down to every child adapter, and each child relays its clicks up, so one
 * listener on the root adapter hears taps on any node. Expanded state is read from each item and
 * never changed here, so the caller must flip it and rebind for a node to open or close.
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

public class DelegationFragmentListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {

    /**
     * Deepest tree level, compared with each item's level to pick the icon; stays 0 until setData
     * is called.
     */
    private int deep;
    private OnDelegationListListener mListener;

    public DelegationFragmentListAdapter() {
        super(R.layout.item_delegation_tree_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        ImageView img_go = helper.getView(R.id.img_go);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Reset on every bind because rows are recycled; the branches below show them again when
        // needed.
        img_go.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        int level = item.getLevel();
        String item_title = item.getDepartname();
        if (item.isExpend()) {
            // Level 1 gets its own icons only when the tree goes deeper: with deep 3 a level 1
            // node uses the level-one icon, with deep 1 it falls through.
            if (level == 1 && deep > level) {
                Glide.with(mContext).load(R.mipmap.delegation_tree_one_ex).into((ImageView) helper.getView(R.id.icon));
            } else {
                Glide.with(mContext).load(R.mipmap.delegation_tree_ex).into((ImageView) helper.getView(R.id.icon));
            }
        } else {
            if (level == 1 && deep > level) {
                Glide.with(mContext).load(R.mipmap.delegation_tree_one_ec).into((ImageView) helper.getView(R.id.icon));
            } else if (level == deep) {
                item_title += "(" + item.getUsernumber() + ")";
                img_go.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.delegation_list_icon).into((ImageView) helper.getView(R.id.icon));
            } else {
                Glide.with(mContext).load(R.mipmap.delegation_tree_ec).into((ImageView) helper.getView(R.id.icon));
            }
        }

        helper.setText(R.id.txt_name, item_title);
        // The whole title area is the tap target, whatever the node's level or state.
        helper.getView(R.id.linear_title).setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });

        // Children are bound even when the node is collapsed and then hidden by the last line, so
        // expanding only needs a rebind.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The child forwards to this adapter's mListener read at click time, so a listener set
            // on the root later still reaches nested taps.
            DelegationFragmentListAdapter adapter = new DelegationFragmentListAdapter();
            adapter.setOnDelegationListListener(item1 -> {
                if (mListener != null) {
                    mListener.onItemClick(item1);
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

    public void setOnDelegationListListener(OnDelegationListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDelegationListListener {
        void onItemClick(GetDepartListRetInfo.DepartItemInfo item);
    }
}
