/*
 * Binds a department user to a selectable row: real name, new alternate department name, a check
 * image and a Glide-loaded portrait with a default header placeholder.
 */
package com.cyvadex.lnppc.adapter.delegate;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateSelectListAdapter extends BaseQuickAdapter<GetDepartUsersRetInfo.DepartUserItem, BaseViewHolder> {

    public DelegateSelectListAdapter() {
        super(R.layout.item_delegate_select_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartUsersRetInfo.DepartUserItem item) {
        helper
                .setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_unit, item.getNewdepartothername());
        // The check image only mirrors the item's selected flag; this adapter never changes that
        // flag, so the caller toggles it and refreshes the row.
        helper.getView(R.id.img_check).setSelected(item.isSelected());
        XCRoundRectImageView img_header = helper.getView(R.id.img_header);
        Glide.with(mContext).load(item.getPortrait()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_header);

    }

}
