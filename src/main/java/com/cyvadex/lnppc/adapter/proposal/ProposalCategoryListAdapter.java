/*
 * Lists category names, with a check image shown only on items whose flag is set.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalCategoryListAdapter extends BaseQuickAdapter<GetCategoryRetInfo.CategoryItemInfo, BaseViewHolder> {
    public ProposalCategoryListAdapter() {
        super(R.layout.item_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCategoryRetInfo.CategoryItemInfo item) {
        helper.setText(R.id.txt_type, item.getName());
        // Both branches are needed because rows are recycled; INVISIBLE rather than GONE keeps the
        // image's space, so the text does not shift when selection changes.
        if (item.isFlag()) {
            helper.getView(R.id.img_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_selected).setVisibility(View.INVISIBLE);
        }
    }
}
