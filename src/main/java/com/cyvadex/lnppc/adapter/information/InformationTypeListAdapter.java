/*
 * Binds each push-type entry to a list row: the title comes from its name, the time from its date,
 * a count badge from its count, and an icon is loaded through Glide. Only a count that is exactly
 * the string "0" hides both the count and the time. Any other count, including null or empty,
 * shows them.
 */
package com.cyvadex.lnppc.adapter.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 消息类型页面Adapter
 */
public class InformationTypeListAdapter extends BaseQuickAdapter<GetPushTypeListRetInfo.PushTypeInfo, BaseViewHolder> {

    public InformationTypeListAdapter() {
        super(R.layout.information_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPushTypeListRetInfo.PushTypeInfo item) {
        TextView txt_number = ((TextView) helper.getView(R.id.txt_number));
        TextView txt_time = (TextView) helper.getView(R.id.txt_time);
        helper.setText(R.id.txt_title, item.getName());
        txt_time.setText(item.getDate());
        // The count is compared as text, so "00" or " 0" would still show the badge. INVISIBLE
        // keeps the views' space, so the row layout does not shift.
        if ("0".equals(item.getCount())){
            txt_number.setVisibility(View.INVISIBLE);
            txt_time.setVisibility(View.INVISIBLE);
        } else {
            txt_time.setVisibility(View.VISIBLE);
            txt_number.setVisibility(View.VISIBLE);
            txt_number.setText(item.getCount());
        }

        // The default icon is shown while the item's icon loads.
        Glide.with(mContext)
                .load(item.getIcon())
                .centerCrop()
                .placeholder(R.mipmap.information_default_icon)
                .into((ImageView) helper.getView(R.id.img_icon));
    }
}
