/*
 * Binds to-do reminder entries into rows that show only each entry's content text in the title
 * field.
 */
package com.cyvadex.lnppc.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCountListRetInfo;
import com.cyvadex.lnppc.R;

public class TodoReminderAdapter extends BaseQuickAdapter<GetCountListRetInfo.TodoItemInfo, BaseViewHolder> {

    public TodoReminderAdapter() {
        super(R.layout.item_todo_reminder_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCountListRetInfo.TodoItemInfo item) {
        helper.setText(R.id.txt_title, item.getContent());
    }
}
