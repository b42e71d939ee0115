/*
 * Binds entries of the personal menu into rows, setting each title and loading its icon into the
 * row's image.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.common.MineInfo;
import com.cyvadex.lnppc.R;

public class MineListAdapter extends BaseQuickAdapter<MineInfo, BaseViewHolder> {

    public MineListAdapter() {
        super(R.layout.item_mine_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineInfo item) {
        helper.setText(R.id.txt_title, item.title);
        // mContext is the context held by the base adapter; item.icon is passed to Glide as the
        // load source.
        Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.img_icon));
    }
}
