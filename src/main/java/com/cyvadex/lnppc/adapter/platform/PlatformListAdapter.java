/*
 * Fills proposal rows in the item_proposal_list_item layout and reports taps through one
 * registered listener. convert writes the title, the header user's real name, the number and the
 * creation time. It shows the handling-type strip only when the item has a handle type. Taps on
 * the whole row and on the type strip both go to the listener that setOnPlatformListListener
 * stores. While no listener is set, taps do nothing.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

public class PlatformListAdapter extends BaseQuickAdapter<GetProposalListRetInfo.ProposalItemInfo, BaseViewHolder> {

    /**
     * Set at any time through setOnPlatformListListener; the click handlers read it when a tap
     * happens.
     */
    private OnPlatformListListener mListener;

    public PlatformListAdapter() {
        super(R.layout.item_proposal_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetProposalListRetInfo.ProposalItemInfo item) {
        LinearLayout linearProposal = baseViewHolder.getView(R.id.linear_proposal);
        LinearLayout linearType = baseViewHolder.getView(R.id.linear_type);
        // Hidden first because holders are recycled: a row that last showed a type must not keep
        // showing it when bound to an item with an empty handle type.
        linearType.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_deputy, item.getHeaderuser().getRealname())
                .setText(R.id.txt_id, item.getNumber())
                .setText(R.id.txt_data, item.getCreatetime());
        if(!TextUtils.isEmpty(item.getHandletype())) {
            linearType.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.txt_type, item.getHandletype());
            // The listener is checked at tap time, not bind time, so a listener set after the rows
            // were bound still receives taps.
            linearType.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onTypeClick(item);
                }
            });
        }
        linearProposal.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });
    }

    /**
     * onItemClick fires for taps on the row, onTypeClick for taps on the handling-type strip; both
     * receive the bound item.
     */
    public interface OnPlatformListListener {
        void onItemClick(GetProposalListRetInfo.ProposalItemInfo item);

        void onTypeClick(GetProposalListRetInfo.ProposalItemInfo item);
    }

    public void setOnPlatformListListener(OnPlatformListListener listener) {
        this.mListener = listener;
    }
}
