/*
 * Lists departments by name. When built with groupType -1, each name is followed by its user count
 * in full-width parentheses, for example name（12） for 12 users.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonCommitteeListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {

    /**
     * Only -1 changes the output; every other value shows the bare department name.
     */
    private int groupType;

    public LiaisonCommitteeListAdapter(Context mContext,int groupType) {
        super(R.layout.item_delegation_list_item);
        this.groupType=groupType;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        String type="";
        if (groupType==-1){
            type="（"+item.getUsernumber()+"）";
        }
        helper.setText(R.id.txt_title, item.getDepartname()+type);


    }
}
