/*
 * Binds each selected department as a row holding its name, a clear button and a nested
 * three-column grid of its users. Deletions of a whole department or of one user go out through a
 * single listener. For a user, the nested adapter reports the position inside the grid and this
 * adapter adds the department row's position, so the listener receives both.
 */
package com.cyvadex.lnppc.adapter.campaign;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.common.CampaignDepartInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class CampaignAddDepartAdapter extends BaseQuickAdapter<CampaignDepartInfo, BaseViewHolder> {

    private OnAddCampaignDepartListListener mListener;

    public CampaignAddDepartAdapter() {
        super(R.layout.item_campaign_add_depart_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignDepartInfo item) {

        helper.setText(R.id.txt_depart, item.getDepartname());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView_user);
        // A new grid layout manager is set on every bind, because the nested list is reused across
        // recycled rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The user grid gets an adapter only when the department has at least one user.
        if (item.getUserlist() != null && item.getUserlist().size() > 0) {
            CampaignAddPersonalAdapter adapter = new CampaignAddPersonalAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnAddCampaignPersonnelListListener((data, position) -> {
                if (mListener != null) {
                    // getLayoutPosition is read when the click happens, not at bind time, so it
                    // gives the row's place at that moment.
                    mListener.onDeletePersonal(data, helper.getLayoutPosition(), position);
                }
            });
            adapter.replaceData(item.getUserlist());
        }

        helper.getView(R.id.btn_clear).setOnClickListener(view -> {
            if (mListener != null) {
                SingleButton.ondelay(view);
                mListener.onDeleteDepart(item, helper.getLayoutPosition());
            }
        });
    }

    public void setOnAddCampaignDepartListListener(OnAddCampaignDepartListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnAddCampaignDepartListListener {
        void onDeletePersonal(GetDepartUsersRetInfo.DepartUserItem data, int departPositon, int personPosition);

        void onDeleteDepart(CampaignDepartInfo campaignDepartInfo, int positon);
    }
}
