/*
 * Binds notice recipients to rows, showing name, department, phone and portrait. A status label's
 * text and selected state follow the item's confirm flag.
 */
package com.cyvadex.lnppc.adapter.news;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeListRetInfo;
import com.cyvadex.lnppc.R;

public class NewsNoticeDetailListAdapter extends BaseQuickAdapter<GetNewsNoticeListRetInfo.NewsNoticeItemInfo, BaseViewHolder> {
    private Context mContext;

    public NewsNoticeDetailListAdapter(Context mContext) {
        super(R.layout.item_news_notice_detail_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsNoticeListRetInfo.NewsNoticeItemInfo item) {
        // Fetched before the bind calls because the switch below needs a direct reference to
        // change both its text and its selected state.
        TextView txt_state = helper.getView(R.id.txt_state);

        helper.setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_unit, item.getDepartname())
                .setText(R.id.txt_tele, item.getMobile());
        Glide.with(mContext).load(item.getPortrait()).centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((ImageView) helper.getView(R.id.img_header));

        // "0" sets the unconfirmed text and clears the selected state, and "1" sets the confirmed
        // text and selects it. Any other value matches no case and leaves the label as it was.
        switch (item.getIsconfirm()) {
            case "0":
                txt_state.setText("未确认");
                txt_state.setSelected(false);
                break;
            case "1":
                txt_state.setText("已确认");
                txt_state.setSelected(true);
                break;
        }
    }
}
