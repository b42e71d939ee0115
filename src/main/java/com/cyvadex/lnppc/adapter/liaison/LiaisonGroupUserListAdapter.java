/*
 * Binds one user row inside a position's nested list: real name, mobile number and department as
 * text, plus a portrait loaded through Glide into a rounded image view with a default header
 * placeholder. It has no click handling of its own; LiaisonGroupUserAdapter attaches the item
 * click listener to it.
 */
package com.cyvadex.lnppc.adapter.liaison;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class LiaisonGroupUserListAdapter extends BaseQuickAdapter<GetDepartUsersRetInfo.DepartUserItem, BaseViewHolder> {

    public LiaisonGroupUserListAdapter() {
        super(R.layout.item_delegate_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartUsersRetInfo.DepartUserItem item) {
        helper.setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_tele, item.getMobile())
                .setText(R.id.txt_unit, item.getDepartname());

        Glide.with(mContext)
                .load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((XCRoundRectImageView) helper.getView(R.id.img_header));


    }
}
