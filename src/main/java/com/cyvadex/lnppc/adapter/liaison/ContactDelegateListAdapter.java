/*
 * Fills a contact-delegate row with up to four text fields: the type, the contacter, the contact
 * member and the second contact member. Each field follows the same pattern. Null or empty text
 * collapses its view with GONE so the remaining fields close up. Otherwise the view is made
 * visible again and filled.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactDelegateListRetInfo;
import com.cyvadex.lnppc.R;

public class ContactDelegateListAdapter extends BaseQuickAdapter<GetContactDelegateListRetInfo.ContactDelegateInfo, BaseViewHolder> {

    public ContactDelegateListAdapter() {
        super(R.layout.item_liaison_contact_delegate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetContactDelegateListRetInfo.ContactDelegateInfo item) {
        TextView txt_type = (TextView) helper.getView(R.id.txt_type);
        TextView txt_member = (TextView) helper.getView(R.id.txt_member);
        TextView txt_delegate = (TextView) helper.getView(R.id.txt_delegate);
        TextView txt_delegate2 = (TextView) helper.getView(R.id.txt_delegate2);
        // Visibility is set in both branches because row views are reused. Without that, a view
        // hidden for an earlier item would stay hidden for this one.
        if (TextUtils.isEmpty(item.getType())) {
            txt_type.setVisibility(View.GONE);
        } else {
            txt_type.setVisibility(View.VISIBLE);
            txt_type.setText(item.getType());
        }
        if (TextUtils.isEmpty(item.getContacter())) {
            txt_member.setVisibility(View.GONE);
        } else {
            txt_member.setVisibility(View.VISIBLE);
            txt_member.setText(item.getContacter());
        }
        if (TextUtils.isEmpty(item.getContactmember())) {
            txt_delegate.setVisibility(View.GONE);
        } else {
            txt_delegate.setVisibility(View.VISIBLE);
            txt_delegate.setText(item.getContactmember());
        }
        // Example: an item with a type and a contacter but both contact members empty shows two
        // lines, and the last two views are collapsed.
        if (TextUtils.isEmpty(item.getContactmembertwo())) {
            txt_delegate2.setVisibility(View.GONE);
        } else {
            txt_delegate2.setVisibility(View.VISIBLE);
            txt_delegate2.setText(item.getContactmembertwo());
        }


    }
}
