/*
 * Binds one login ranking entry per row: rank badge, name, score and portrait. BaseQuickAdapter
 * calls convert for each bound row, so every row is laid out from its own item alone, with no
 * state shared between rows.
 */
package com.cyvadex.lnppc.adapter.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.lnppc.R;

public class LoginRankAdapter extends BaseQuickAdapter<GetLoginRankListRetInfo.LoginRankItemInfo, BaseViewHolder> {


    public LoginRankAdapter() {
        super(R.layout.item_login_rank_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLoginRankListRetInfo.LoginRankItemInfo item) {
        ImageView iv_index = helper.getView(R.id.img_index);
        TextView txt_index = helper.getView(R.id.txt_index);
        // Both rank views are hidden first because row views are reused; without this, a recycled
        // row could keep a badge or number from the entry it showed before.
        iv_index.setVisibility(View.GONE);
        txt_index.setVisibility(View.GONE);
        // Ranks 1, 2 and 3 share one image view and differ only by its selected/enabled pair: 1
        // has neither, 2 is selected and 3 is enabled. Any other rank shows as text, so rank 7
        // gives "7".
        if (item.getRank() == 1) {
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setSelected(false);
            iv_index.setEnabled(false);
        } else if (item.getRank() == 2) {
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setSelected(true);
            iv_index.setEnabled(false);
        } else if (item.getRank() == 3) {
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setSelected(false);
            iv_index.setEnabled(true);
        } else {
            txt_index.setVisibility(View.VISIBLE);
            txt_index.setText(item.getRank() + "");
        }

        helper.setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_scord, item.getScore());

        Glide.with(mContext).load(item.getPortrait())
                .centerCrop().placeholder(R.mipmap.common_default_header)
                .into((ImageView) helper.getView(R.id.img_header));
    }
}
