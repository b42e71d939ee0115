/*
 * Binds each role item into a list row, showing its department name and marking the selected role
 * with a check image.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRoleListRetInfo;
import com.cyvadex.lnppc.R;

public class ChangeRoleListAdapter extends BaseQuickAdapter<GetUserRoleListRetInfo.RoleItemInfo, BaseViewHolder> {

    public ChangeRoleListAdapter() {
        super(R.layout.item_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserRoleListRetInfo.RoleItemInfo item) {
        helper.setText(R.id.txt_type, item.getDepartname());
        // Unselected rows use INVISIBLE rather than GONE, so the image keeps its space; the else
        // branch also clears the mark on recycled rows.
        if (item.isFlag())
            helper.getView(R.id.img_selected).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.img_selected).setVisibility(View.INVISIBLE);
    }
}
