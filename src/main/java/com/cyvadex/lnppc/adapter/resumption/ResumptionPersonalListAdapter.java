/*
 * Binds each person to a grid cell that shows only the real name. It is used inside the department
 * rows of ResumptionPersonalAdapter.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.lnppc.R;

public class ResumptionPersonalListAdapter extends BaseQuickAdapter<GetReportRetInfo.PennerInfo,BaseViewHolder> {
    public ResumptionPersonalListAdapter() {
        super(R.layout.item_campaign_add_personnel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportRetInfo.PennerInfo item) {
        ImageView imgDelete=helper.getView(R.id.img_delete);
        // The delete icon is hidden on every bind, so these cells offer no remove action.
        imgDelete.setVisibility(View.GONE);
        helper.setText(R.id.txt_name,item.getRealname());
    }
}
