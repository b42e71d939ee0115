/*
 * Shows menu entries. The title comes from the entry's name, a second line from its key, and an
 * icon is loaded through Glide from the entry's icon resource with no placeholder or cropping set.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonMenuAdapter extends BaseQuickAdapter<GetIndexModelListRetInfo.IndexModelInfo, BaseViewHolder> {

    public LiaisonMenuAdapter() {
        super(R.layout.item_liaison_menu_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetIndexModelListRetInfo.IndexModelInfo item) {
        helper.setText(R.id.txt_title,item.getName())
                .setText(R.id.txt_desc,item.getKey());

        Glide.with(mContext).load(item.getIconResource()).into((ImageView) helper.getView(R.id.img_icon));
    }
}
