/*
 * Binds help entries into rows of the help-list layout, showing each entry's title and date text
 * unchanged; no click or state handling happens here.
 */
package com.cyvadex.lnppc.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.lnppc.R;

public class HelpListAdapter extends BaseQuickAdapter<GetHelpListRetInfo.HelpItemInfo, BaseViewHolder> {

    public HelpListAdapter() {
        super(R.layout.item_help_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHelpListRetInfo.HelpItemInfo item) {
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_time, item.getDate());
    }
}
