/*
 * Binds String items into rows inflated from item_home_resumption_anshan_list_item; convert leaves
 * each row as the layout defines it and does not read the item.
 */
package com.cyvadex.lnppc.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.lnppc.R;

/**
 * 鞍山聚焦应复会 首页
 */

public class AnshanResumptionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AnshanResumptionListAdapter() {
        super(R.layout.item_home_resumption_anshan_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
