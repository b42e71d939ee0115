/*
 * Shows contact rows with name, phone and position text, plus a portrait loaded by Glide into a
 * rounded image view.
 */
package com.cyvadex.lnppc.adapter.contacts;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.lnppc.R;

//联系人用户列表适配器
public class ContactGroupUserListAdapter extends BaseQuickAdapter<GetContactUserListRetInfo.ContactUserItemInfo, BaseViewHolder> {

    public ContactGroupUserListAdapter() {
        super(R.layout.item_delegate_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetContactUserListRetInfo.ContactUserItemInfo item) {
        helper.setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_tele, item.getMobile())
                .setText(R.id.txt_unit, item.getPostion());
        // The portrait is center-cropped, and the default header image shows while it loads.
        Glide.with(mContext)
                .load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((XCRoundRectImageView) helper.getView(R.id.img_header));
    }
}
