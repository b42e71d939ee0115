/*
 * Binds programme entries from the jxbg list response to list rows, showing each entry's title,
 * issuer and issue date as plain text.
 */
package com.cyvadex.lnppc.adapter.thematic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.lnppc.R;

public class ProgrameListAdapter extends BaseQuickAdapter<GetJxbgListRetInfo.ProgrameItemInfo, BaseViewHolder> {

    public ProgrameListAdapter() {
        super(R.layout.item_thematic_programe_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetJxbgListRetInfo.ProgrameItemInfo item) {

        // The issuer fills the unit field and the issue date fills the time field; the calls chain
        // because each setText returns the same holder.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_unit, item.getIssuer())
                .setText(R.id.txt_time, item.getIssuedate());
    }
}
