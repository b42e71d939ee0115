/*
 * Binds one user per grid cell, showing the real name, with a delete icon that reports the user
 * and its position to the listener set through setOnAddCampaignPersonnelListListener.
 */
package com.cyvadex.lnppc.adapter.campaign;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class CampaignAddPersonalAdapter extends BaseQuickAdapter<GetDepartUsersRetInfo.DepartUserItem, BaseViewHolder> {

    private OnAddCampaignPersonnelListListener mListener;

    public CampaignAddPersonalAdapter() {
        super(R.layout.item_campaign_add_personnel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartUsersRetInfo.DepartUserItem item) {
        helper.setText(R.id.txt_name, item.getRealname());

        helper.getView(R.id.img_delete).setOnClickListener(view -> {
            // With no listener set, the delete click does nothing.
            if (mListener != null) {
                SingleButton.ondelay(view);
                // The position is read at click time, so it stays current after earlier cells have
                // been removed.
                mListener.onDelete(item, helper.getLayoutPosition());
            }
        });
    }

    public void setOnAddCampaignPersonnelListListener(OnAddCampaignPersonnelListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnAddCampaignPersonnelListListener {
        void onDelete(GetDepartUsersRetInfo.DepartUserItem item, int position);
    }
}
