/*
 * Shows plain strings as rows, each string set as the title of the reminder list item layout.
 */
package com.cyvadex.lnppc.adapter.liaison;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.lnppc.R;

public class LiaisonTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiaisonTypeAdapter() {
        super(R.layout.item_todo_reminder_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_title,item);
    }
}
