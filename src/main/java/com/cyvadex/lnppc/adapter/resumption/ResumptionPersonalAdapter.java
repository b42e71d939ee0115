/*
 * Lists a record's departments. Each row has a "name(count)" header and a nested four-column grid
 * of member names filled by ResumptionPersonalListAdapter. The clear button is hidden on every
 * bind.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:履职活动人员列表(部门)
 */
public class ResumptionPersonalAdapter extends BaseQuickAdapter<GetRecordSingleRetInfo.DepartInfo,BaseViewHolder> {
    public ResumptionPersonalAdapter() {
        super(R.layout.item_campaign_add_depart_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRecordSingleRetInfo.DepartInfo item) {
        Button btnClear=helper.getView(R.id.btn_clear);
        btnClear.setVisibility(View.GONE);
        // A null user list counts as 0, so a department with no list reads "Office(0)", and one
        // with three users reads "Office(3)".
        int userCount=item.getUserlist()==null?0:item.getUserlist().size();
        helper.setText(R.id.txt_depart,item.getDepartname()+"("+userCount+")");
        RecyclerView recyclerView=helper.getView(R.id.recyclerView_user);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        // A new inner adapter is made on each bind. A null or empty list sets a null adapter, so a
        // recycled row shows no leftover names.
        if(item.getUserlist()!=null&&item.getUserlist().size()>0){
            ResumptionPersonalListAdapter adapter=new ResumptionPersonalListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.replaceData(item.getUserlist());
        }else{
            recyclerView.setAdapter(null);
        }
    }
}
