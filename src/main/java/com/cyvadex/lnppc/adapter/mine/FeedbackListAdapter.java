/*
 * Binds feedback items into list rows. Each row's content gets a reply-status prefix, and a status
 * icon is driven through its enabled and selected flags.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.R;

public class FeedbackListAdapter extends BaseQuickAdapter<GetErrorListRetInfo.ErrorItemInfo, BaseViewHolder> {

    public FeedbackListAdapter() {
        super(R.layout.mine_feedback_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetErrorListRetInfo.ErrorItemInfo item) {

        final ImageView mImg = helper.getView(R.id.img_state);
        // Both flags are reset first because rows are recycled. State "1" then turns enabled on
        // and state "2" turns selected on. Any other state, including null, leaves both off and
        // adds no prefix.
        mImg.setSelected(false);
        mImg.setEnabled(false);
        String name = "";
        String state = item.getState();
        if("1".equals(state)){
            mImg.setEnabled(true);
            name = "【已回复】";
        }else if("2".equals(state)){
            mImg.setSelected(true);
            name = "【未回复】";
        }

        name = name + item.getContent();
        helper.setText(R.id.txt_title, name)
                .setText(R.id.txt_type, item.getType())
                .setText(R.id.txt_time, item.getCreatetime());
    }
}
