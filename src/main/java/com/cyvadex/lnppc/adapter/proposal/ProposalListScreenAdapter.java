/*
 * Builds the filter screen: each SearchItem becomes a titled section holding a two-column grid of
 * its options. Items keyed categoryCode, organizerCode or delegationCode use the special option
 * adapter: the title tap and an arrow lead to selection, and a tap on an option reports deletion.
 * All other keys use the common adapter, where a tap on an option reports a check. Every event
 * goes to OnProposalScreenListListener with the section's layout position as row and the option
 * index as position; the option adapters change no data themselves.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalListScreenAdapter extends BaseQuickAdapter<GetDegateSearchRetInfo.SearchItem, BaseViewHolder> {
    private OnProposalScreenListListener mListener;
    /**
     * Needed to build the nested grid's layout manager on each bind.
     */
    private Context mContext;

    public ProposalListScreenAdapter(Context context) {
        super(R.layout.item_proposal_list_screen_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDegateSearchRetInfo.SearchItem item) {
        RelativeLayout view = helper.getView(R.id.linear_title);
        helper.setText(R.id.txt_title, item.getName());//标题
        ImageView img_go = helper.getView(R.id.img_go);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh two-span layout manager and a fresh option adapter are set on every bind, so a
        // recycled section never keeps the previous section's adapter type.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        //这三类条件点击标题进入选择，点击选项删除；其余条件点击选项勾选
        if (item.getKey().equals("categoryCode")
                || item.getKey().equals("organizerCode")
                || item.getKey().equals("delegationCode")) {
            // The arrow marks the title as tappable, only for the three selector keys.
            img_go.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    // getLayoutPosition is read at click time, so the reported row follows the
                    // holder's current position rather than a value captured at bind.
                    mListener.onTitleSelectedClick(helper.getLayoutPosition(), item);
                }
            });

            //item里单个数据
            ProposalListScreenItemSpecialAdapter itemAdapter = new ProposalListScreenItemSpecialAdapter();
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((delegateAdapter, v, position) -> {
                if (mListener != null) {
                    // position is the index of the tapped option within item.getItemList().
                    mListener.onDeleteClick(helper.getLayoutPosition(), position);
                }
            });
            // Options are loaded after the click listener is in place.
            itemAdapter.replaceData(item.getItemList());
        } else {
            // For all other keys the arrow is hidden, and no title listener is attached in this
            // branch.
            img_go.setVisibility(View.GONE);


            //item里单个数据
            ProposalListScreenItemCommonAdapter itemAdapter = new ProposalListScreenItemCommonAdapter();
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((delegateAdapter, v, position) -> {
                if (mListener != null) {
                    // Reports a toggle of the tapped option; the common adapter shows each
                    // option's own selected flag.
                    mListener.onCheckClick(helper.getLayoutPosition(), position);
                }
            });
            itemAdapter.replaceData(item.getItemList());
        }

    }


    /**
     * 接口
     */
    public interface OnProposalScreenListListener {
        /**
         * Row is the section position and position is the option index in that section.
         */
        void onDeleteClick(int row, int position);

        void onCheckClick(int row, int position);

        /**
         * Passes the whole SearchItem so the receiver knows which filter key to open.
         */
        void onTitleSelectedClick(int row, GetDegateSearchRetInfo.SearchItem searchItem);
    }

    public void setOnProposalScreenListListener(OnProposalScreenListListener listener) {
        mListener = listener;
    }
}
