/*
 * Lists categories by name and shows the selected mark when the item's flag is set.
 */
package com.cyvadex.lnppc.adapter.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 类型适配器
 */

public class TypeListAdapter extends BaseQuickAdapter<GetCategoryRetInfo.CategoryItemInfo, BaseViewHolder> {

    public TypeListAdapter() {
        super(R.layout.item_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCategoryRetInfo.CategoryItemInfo item) {
        helper.setText(R.id.txt_type, item.getName());
        // INVISIBLE keeps the mark's space, so a row's layout does not shift with its flag. Both
        // branches are set because rows are recycled.
        if (item.isFlag()) {
            helper.getView(R.id.img_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_selected).setVisibility(View.INVISIBLE);
        }
    }
}
