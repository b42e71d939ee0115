/*
 * Binds each record item to a list row, showing its title, time, creator's real name and a state
 * label. The label's text and selected look depend on both the record's state code and the type of
 * the user passed to the constructor, which is read again on every bind.
 */
package com.cyvadex.lnppc.adapter.dconnection;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;

public class ConnectionListAdapter extends BaseQuickAdapter<GetRecordListRetInfo.RecordItemInfo, BaseViewHolder> {


    private UserVo currUser;

    public ConnectionListAdapter(UserVo currUser) {
        super(R.layout.item_resumption_manager_list_item);

        this.currUser = currUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRecordListRetInfo.RecordItemInfo item) {
        TextView txt_state = helper.getView(R.id.txt_state);
        // Reset before the switch because rows are recycled; only the branches that call
        // setSelected(true) turn it back on, and the view is never enabled here.
        txt_state.setSelected(false);
        txt_state.setEnabled(false);

        String state = "";
        // User type 1 maps states 0 to 3 to four labels, with 0 and 1 selected; any other state
        // code leaves the label empty and unselected.
        if (currUser.getUserType() == 1) {
            switch (item.getState()) {
                case 0:
                    txt_state.setSelected(true);
                    state = "已提交";
                    break;
                case 1:
                    txt_state.setSelected(true);
                    state = "已通过";
                    break;
                case 2:
                    state = "未提交";
                    break;
                case 3:
                    state = "未通过";
                    break;
            }
        } else {
            // Every other user type knows only states 0 and 1, so state 2 here shows an empty
            // label.
            switch (item.getState()) {
                case 0:
                    state = "待审核";
                    break;
                case 1:
                    txt_state.setSelected(true);
                    state = "已审核";
                    break;
            }

        }
        // getCreater() must not return null, or this chain throws before any text is set.
        helper
                .setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_time, item.getResumptiontime())
                .setText(R.id.txt_unit, item.getCreater().getRealname())
                .setText(R.id.txt_state, state);
    }
}
