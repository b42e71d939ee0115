/*
 * Binds proposal items to supervision list rows and forwards taps to a single registered listener.
 * Each row shows a numbered title, the header user's real name, the state and the creation time.
 * An extra button area appears only when the item has a handle type. Tapping that area calls
 * onTypeClick, while tapping the row content calls onItemClick.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 督办列表
 */
public class SupervisionListAdapter extends BaseQuickAdapter<GetProposalListRetInfo.ProposalItemInfo, BaseViewHolder> {
    private OnSupervisionListListener mListener;

    public SupervisionListAdapter() {
        super(R.layout.item_supervision_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProposalListRetInfo.ProposalItemInfo item) {
        LinearLayout layoutContent = (LinearLayout) helper.getView(R.id.linear_proposal);
        LinearLayout layoutButton = (LinearLayout) helper.getView(R.id.linear_type);
        // Hidden first on every bind because rows are recycled; without this, a row reused from an
        // item that had a handle type would keep showing its button.
        layoutButton.setVisibility(View.GONE);

        // With number 12 and title Road repair the title reads "（12）- Road repair";
        // getHeaderuser() is dereferenced directly, so each item needs a header user.
        helper.setText(R.id.txt_title, "（" + item.getNumber() + "）- " + item.getTitle())
                .setText(R.id.txt_deputy, item.getHeaderuser().getRealname())
                .setText(R.id.txt_state, item.getState())
                .setText(R.id.txt_data, item.getCreatetime());

        if (!TextUtils.isEmpty(item.getHandletype())) {
            layoutButton.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_type, item.getHandletype());
            layoutButton.setOnClickListener(v -> {
                // The listener is read at tap time, so taps made before
                // setOnSupervisionListListener is called are ignored, and setting it later still
                // works for rows already bound.
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onTypeClick(item);
                }
            });
        }

        layoutContent.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });
    }

    public void setOnSupervisionListListener(OnSupervisionListListener pListener) {
        mListener = pListener;
    }

    public interface OnSupervisionListListener {
        void onItemClick(GetProposalListRetInfo.ProposalItemInfo pProposalItemInfo);
        void onTypeClick(GetProposalListRetInfo.ProposalItemInfo pProposalItemInfo);
    }
}
