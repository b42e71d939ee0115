/*
 * Lists report files by file name, reusing the delegation list row layout, with each row showing
 * only the name in txt_title.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.lnppc.R;

public class LiveMterialListAdapter extends BaseQuickAdapter<GetReportRetInfo.ReportFileInfo, BaseViewHolder> {

    public LiveMterialListAdapter() {
        super(R.layout.item_delegation_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportRetInfo.ReportFileInfo item) {
        helper.setText(R.id.txt_title, item.getFilename());
    }
}
