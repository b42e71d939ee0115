/*
 * Binds a department user to a row with name, mobile number, unit text and a portrait loaded by
 * Glide with a default header placeholder. The category given at construction picks which
 * department name fills the unit field.
 */
package com.cyvadex.lnppc.adapter.delegate;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateListAdapter extends BaseQuickAdapter<GetDepartUsersRetInfo.DepartUserItem, BaseViewHolder> {

    private String category;

    public DelegateListAdapter(String category) {
        super(R.layout.item_delegate_list_item);

        this.category = category;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartUsersRetInfo.DepartUserItem item) {
        String newdepartothername = item.getNewdepartothername();
        // Category "2" shows the department name; any other value, including null, shows the new
        // alternate department name.
        String uint_str = "2".equals(category) ? item.getDepartname() : newdepartothername;
        helper
                .setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_tele, item.getMobile())
                .setText(R.id.txt_unit, uint_str);
        XCRoundRectImageView img_header = helper.getView(R.id.img_header);
        Glide.with(mContext).load(item.getPortrait()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_header);

    }
}
