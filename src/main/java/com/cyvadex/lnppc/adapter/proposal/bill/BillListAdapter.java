/*
 * Binds each proposal item into a list row showing its title, lead deputy name, number and
 * creation time, and forwards taps to an OnBillListListener. The handle-type strip appears only
 * when the item has a handle type. Taps on that strip go to onTypeClick, and taps on the row body
 * go to onItemClick.
 */
package com.cyvadex.lnppc.adapter.proposal.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

public class BillListAdapter extends BaseQuickAdapter<GetProposalListRetInfo.ProposalItemInfo, BaseViewHolder> {
    public BillListAdapter() {
        super(R.layout.item_bill_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
        LinearLayout linear_proposal = baseViewHolder.getView(R.id.linear_proposal);
        LinearLayout linear_type = baseViewHolder.getView(R.id.linear_type);
        // Hidden on every bind because holders are recycled; it is shown again below only for
        // items with a non-empty handle type.
        linear_type.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.txt_title, proposalItemInfo.getTitle())
                .setText(R.id.txt_deputy, proposalItemInfo.getHeaderuser().getRealname())
                .setText(R.id.txt_id, proposalItemInfo.getNumber())
                .setText(R.id.txt_data, proposalItemInfo.getCreatetime());
        if (!TextUtils.isEmpty(proposalItemInfo.getHandletype())) {
            linear_type.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.txt_type, proposalItemInfo.getHandletype());
            // The listener is read at tap time, so one set after binding still receives clicks;
            // when none is set, taps do nothing.
            linear_type.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onTypeClick(proposalItemInfo);
                }
            });
        }
        linear_proposal.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(proposalItemInfo);
            }
        });

    }


    /**
     * Optional; while it is null, every tap is ignored.
     */
    private OnBillListListener mListener;

    public void setOnBillListListener(OnBillListListener listener) {
        this.mListener = listener;
    }

    public interface OnBillListListener {
        void onItemClick(GetProposalListRetInfo.ProposalItemInfo info);

        void onTypeClick(GetProposalListRetInfo.ProposalItemInfo info);
    }
}
