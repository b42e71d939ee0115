package com.cyvadex.lnppc.adapter.information;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 消息列表Adapter
 */
public class InformationListAdapter extends BaseQuickAdapter<GetPushListRetInfo.PushInfo, BaseViewHolder> {

    /**
     * Binds one push message per row to the information_list_item layout.
     */
    public InformationListAdapter() {
        super(R.layout.information_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPushListRetInfo.PushInfo item) {
        TextView txt_title = ((TextView) helper.getView(R.id.txt_title));
        ImageView img_reader = ((ImageView) helper.getView(R.id.img_reader));
        // Only "0" and "1" change the unread icon. Any other value leaves whatever visibility the
        // recycled row already had.
        if ("0".equals(item.getIsread())) {
            img_reader.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getIsread())) {
            img_reader.setVisibility(View.INVISIBLE);
        }
        // Rows whose type is not "1" are limited to three lines ending in an ellipsis. Nothing
        // here undoes this for type "1" rows.
        if (!"1".equals(item.getType())){
            txt_title.setMaxLines(3);
            txt_title.setEllipsize(TextUtils.TruncateAt.END);
        }
        helper.setText(R.id.txt_title, item.getContent()).setText(R.id.txt_time, item.getDate());
    }
}
