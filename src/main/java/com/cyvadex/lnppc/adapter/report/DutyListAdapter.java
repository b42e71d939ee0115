/*
 * Binds each report item to one row of the duty-list layout, filling in its title, the creator's
 * real name, the creation time and the verify text; the quick-adapter base calls convert for every
 * bound row.
 */
package com.cyvadex.lnppc.adapter.report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:专报列表
 */
public class DutyListAdapter extends BaseQuickAdapter<GetReportistRetInfo.ReportItemInfo,BaseViewHolder> {
    public DutyListAdapter() {
        super(R.layout.item_report_duty_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportistRetInfo.ReportItemInfo item) {
        // getRealname is called straight on getCreater(), so every item must carry a non-null
        // creator.
        helper.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_unit,item.getCreater().getRealname())
                .setText(R.id.txt_time,item.getCreatetime())
                .setText(R.id.txt_curr,item.getSzverify());
    }
}
