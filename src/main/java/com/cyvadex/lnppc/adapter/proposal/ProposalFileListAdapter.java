/*
 * Lists report attachment files by file name, reusing the to-do reminder row layout.
 */
package com.cyvadex.lnppc.adapter.proposal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.lnppc.R;

public class ProposalFileListAdapter extends BaseQuickAdapter<GetReportRetInfo.ReportFileInfo, BaseViewHolder> {

    public ProposalFileListAdapter() {
        super(R.layout.item_todo_reminder_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportRetInfo.ReportFileInfo item) {
        // Only the file name is bound; the rest of the layout keeps its defaults.
        helper.setText(R.id.txt_title, item.getFilename());
    }
}
