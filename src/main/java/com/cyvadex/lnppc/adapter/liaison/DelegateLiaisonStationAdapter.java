/*
 * Lists liaison stations with each station's name, address, opening time and region, and passes
 * taps on a row to a listener the host registers. The listener is optional: until
 * setOnDelegationLiaisonStationListListener is called, taps do nothing.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateLiaisonStationAdapter extends BaseQuickAdapter<GetNpchomeListRetInfo.NpchomeItem, BaseViewHolder> {

    /**
     * Null means row clicks are ignored.
     */
    private OnDelegationLiaisonStationListListener mListener;

    public interface OnDelegationLiaisonStationListListener {
        void onItemClick(GetNpchomeListRetInfo.NpchomeItem item);
    }

    public DelegateLiaisonStationAdapter() {
        super(R.layout.item_delegate_liaison_station_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNpchomeListRetInfo.NpchomeItem item) {
        LinearLayout linear_item = (LinearLayout) helper.getView(R.id.linear_item);
        View view_line=helper.getView(R.id.line);
        // The separator is hidden for the row at layout position 0 and shown for every other row.
        // It is reset on each bind because views are reused.
        if (helper.getLayoutPosition()==0){
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.txt_title, item.getName())
                .setText(R.id.txt_address, item.getAddress())
                .setText(R.id.txt_time, item.getOpen())
                .setText(R.id.txt_city, item.getRegion());
        // A new click listener is set on every bind so that it captures this row's current item.
        // The null check runs at click time, so a listener registered after the rows were bound
        // still receives taps.
        linear_item.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });

    }

    public void setOnDelegationLiaisonStationListListener(OnDelegationLiaisonStationListListener listener) {
        this.mListener = listener;
    }
}
