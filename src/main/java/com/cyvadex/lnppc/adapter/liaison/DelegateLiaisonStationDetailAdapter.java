/*
 * Shows the people of a liaison station: name, department, and a portrait loaded through Glide
 * with a default header placeholder. Only the phone icon is clickable. Tapping it passes the row's
 * item to the registered listener, and with no listener the tap does nothing.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateLiaisonStationDetailAdapter extends BaseQuickAdapter<GetDepartUsersRetInfo.DepartUserItem, BaseViewHolder> {

    private OnDelegationLiaisonStationDetailListener mListener;

    public interface OnDelegationLiaisonStationDetailListener {
        void onItemClick(GetDepartUsersRetInfo.DepartUserItem item);
    }

    public DelegateLiaisonStationDetailAdapter() {
        super(R.layout.item_delegate_station_detail_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartUsersRetInfo.DepartUserItem item) {
        ImageView img_tele = (ImageView) helper.getView(R.id.img_tele);
        helper.setText(R.id.txt_name, item.getRealname());
        helper.setText(R.id.txt_unit, item.getDepartname());

        Glide.with(mContext)
                .load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((XCRoundRectImageView) helper.getView(R.id.img_header));


        // The listener is read when the click happens, so setting it after the list is shown still
        // works. The item passed is the one bound to this row when it was last bound.
        img_tele.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });
    }

    /**
     * Passing null turns off the phone-icon action.
     */
    public void setOnDelegationLiaisonStationDetailListener(OnDelegationLiaisonStationDetailListener listener) {
        this.mListener = listener;
    }
}
