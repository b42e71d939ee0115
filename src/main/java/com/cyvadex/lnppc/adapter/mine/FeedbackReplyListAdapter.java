/*
 * Binds each feedback reply into a list row with three text fields: who replied, when, and the
 * reply content, each taken unchanged from the item's getters.
 */
package com.cyvadex.lnppc.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorReturnRetInfo;
import com.cyvadex.lnppc.R;

public class FeedbackReplyListAdapter extends BaseQuickAdapter<GetErrorReturnRetInfo.ErrorReturnInfo, BaseViewHolder> {

    public FeedbackReplyListAdapter() {
        super(R.layout.mine_feedback_reply_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetErrorReturnRetInfo.ErrorReturnInfo item) {
        helper.setText(R.id.txt_name, item.getPerson())
                .setText(R.id.txt_time, item.getCreatetime())
                .setText(R.id.txt_content, item.getContent());
    }
}
