/*
 * Binds report items to rows of the research-list layout, showing the title, the creator's real
 * name and the creation time; unlike the duty row, it shows no verify text.
 */
package com.cyvadex.lnppc.adapter.report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:社情民意和协商建议
 */
public class ResearchListAdapter extends BaseQuickAdapter<GetReportistRetInfo.ReportItemInfo,BaseViewHolder> {
    public ResearchListAdapter() {
        super(R.layout.item_report_research_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportistRetInfo.ReportItemInfo item) {
        // getCreater() is dereferenced directly, so each item needs a non-null creator.
        helper.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_unit,item.getCreater().getRealname())
                .setText(R.id.txt_time,item.getCreatetime());
    }
}
