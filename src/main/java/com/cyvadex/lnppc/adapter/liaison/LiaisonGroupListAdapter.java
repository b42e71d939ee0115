/*
 * Binds one group row inside a department's nested list. It shows the group name followed by its
 * member count in ASCII parentheses, for example name(5), and hides the separator on the first
 * row.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonGroupListAdapter extends BaseQuickAdapter<GetDepartGroupListRetInfo.GroupInfo, BaseViewHolder> {

    public LiaisonGroupListAdapter() {
        super(R.layout.item_liaison_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartGroupListRetInfo.GroupInfo item) {
        View line=helper.getView(R.id.line);

        helper.setText(R.id.txt_group_name, item.getName()+"(" + item.getNumber() + ")");
        // Reset on every bind because rows are reused. Position 0 here is the first group within
        // this inner list.
        if (helper.getLayoutPosition()==0){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

    }
}
