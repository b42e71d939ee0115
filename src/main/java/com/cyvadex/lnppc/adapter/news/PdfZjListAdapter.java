/*
 * Binds PDF chapter entries to rows, showing each title. The content container's selected state
 * follows the item's flag.
 */
package com.cyvadex.lnppc.adapter.news;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfZjListRetInfo;
import com.cyvadex.lnppc.R;

public class PdfZjListAdapter extends BaseQuickAdapter<GetPdfZjListRetInfo.PdfZjItemInfo, BaseViewHolder> {

    public PdfZjListAdapter() {
        super(R.layout.item_pdf_zj_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPdfZjListRetInfo.PdfZjItemInfo item) {
        LinearLayout linearContent = helper.getView(R.id.linear_content);

        helper.setText(R.id.txt_title, item.getTitle());
        // Set on every bind, so a recycled row never keeps another item's selected state.
        linearContent.setSelected(item.isFlag());
    }
}
