/*
 * Binds proposal summaries into list rows showing title, the header user's real name, number and
 * creation time. A handling-type label appears only when the item has a handling type. Taps on the
 * row and on that label are passed to OnProposalListListener, which is read at click time, so it
 * can be set after binding.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalListAdapter extends BaseQuickAdapter<GetProposalListRetInfo.ProposalItemInfo, BaseViewHolder> {
    /**
     * May remain null; both click handlers check it first.
     */
    private OnProposalListListener mListener;

    public ProposalListAdapter() {
        super(R.layout.item_proposal_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalListRetInfo.ProposalItemInfo item) {
        LinearLayout linear_proposal = helper.getView(R.id.linear_proposal);
        LinearLayout linear_type = helper.getView(R.id.linear_type);

        // Hidden first on every bind so a recycled row does not keep the previous item's label; it
        // is shown again below only when the handling type is non-empty.
        linear_type.setVisibility(View.GONE);
        helper.setText(R.id.txt_title, item.getTitle())//提案标题
                .setText(R.id.txt_deputy, item.getHeaderuser().getRealname())//代表
                .setText(R.id.txt_id, item.getNumber())//提案编号
                .setText(R.id.txt_data, item.getCreatetime());//创建时间

        //处理类型
        if (!TextUtils.isEmpty(item.getHandletype())) {
            linear_type.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_type, item.getHandletype());
            // The label's listener is attached only in this branch, and the label can be tapped
            // only while it is visible.
            linear_type.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onTypeClick(item);
                }
            });
        }


        //item点击
        linear_proposal.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });
    }

    /**
     * 接口
     */
    public interface OnProposalListListener {
        /**
         * Receives the bound item when its row is tapped.
         */
        void onItemClick(GetProposalListRetInfo.ProposalItemInfo item);

        /**
         * Receives the bound item when its handling-type label is tapped.
         */
        void onTypeClick(GetProposalListRetInfo.ProposalItemInfo item);
    }

    public void setOnProposalListListener(OnProposalListListener listener) {
        mListener = listener;
    }
}
