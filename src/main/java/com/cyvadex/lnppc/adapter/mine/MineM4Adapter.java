/*
 * Binds tile entries into rows, showing each title and painting the tile with the item's icon as a
 * background resource.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.common.MineM4Info;
import com.cyvadex.lnppc.R;

public class MineM4Adapter extends BaseQuickAdapter<MineM4Info, BaseViewHolder> {

    public MineM4Adapter() {
        super(R.layout.item_mine_m4_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineM4Info item) {
        // The value field is reset on every bind so a recycled row never shows text from an
        // earlier item.
        helper.setText(R.id.txt_title, item.title)
                .setText(R.id.txt_value, "");
        ((LinearLayout) helper.getView(R.id.linear_m4)).setBackgroundResource(item.icon);
    }
}
