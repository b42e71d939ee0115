/*
 * Binds area category items to rows of a selectable list, where each row shows the item's name and
 * shows a selection mark only when the item's flag is set.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 区域列表
 */
public class SupervisionAreaListAdapter extends BaseQuickAdapter<GetCategoryRetInfo.CategoryItemInfo, BaseViewHolder> {

    public SupervisionAreaListAdapter() {
        super(R.layout.item_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCategoryRetInfo.CategoryItemInfo item) {
        helper.setText(R.id.txt_type, item.getName());

        // Both branches set visibility because rows are recycled; INVISIBLE rather than GONE keeps
        // the mark's space so the name doesn't shift.
        if (item.isFlag())
            helper.getView(R.id.img_selected).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.img_selected).setVisibility(View.INVISIBLE);
    }
}
