/*
 * Shows the organisations handling a proposal. Each row binds the type and department, the state,
 * the handler and a contact line that is hidden when empty. Tapping a shown contact calls
 * SingleButton.ondelay on the view and then passes that row's item to the listener set through
 * setOnProposalOrgListListener. With no listener set, the tap does nothing.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * Describe：承办机构列表
 */
public class ProposalOrgListAdapter extends BaseQuickAdapter<GetProposalOrgListRetInfo.ProposalOrgInfo,BaseViewHolder> {
    public ProposalOrgListAdapter(){
        super(R.layout.item_proposal_org_list_item);
    }
    private OnProposalOrgListListener mListener;

    @Override
    protected void convert(BaseViewHolder helper, GetProposalOrgListRetInfo.ProposalOrgInfo item) {
        TextView txt_tele = (TextView)helper.getView(R.id.txt_tele);
        helper.setText(R.id.txt_name,item.getType() + "：" + item.getDepartment())
                .setText(R.id.txt_state,item.getState())
                .setText(R.id.txt_personal,"人员：" + item.getHandler());

        // GONE hides the contact line and also frees its space, so a row with no contact shows no
        // blank gap.
        if(TextUtils.isEmpty(item.getContact())){
            txt_tele.setVisibility(View.GONE);
        }else{
            // VISIBLE has to be set again here because a recycled holder may have been set GONE by
            // an earlier item with no contact.
            txt_tele.setVisibility(View.VISIBLE);
            txt_tele.setText(item.getContact());
            // The listener is read at click time, so a listener registered after the rows were
            // bound still receives taps.
            txt_tele.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onTeleClick(item);
                }
            });
        }
    }

    public void setOnProposalOrgListListener(OnProposalOrgListListener listener){
        this.mListener = listener;
    }

    /**
     * Callback for a tap on a row's contact text; it receives the item bound to that row.
     */
    public interface OnProposalOrgListListener {
        void onTeleClick(GetProposalOrgListRetInfo.ProposalOrgInfo item);
    }
}
