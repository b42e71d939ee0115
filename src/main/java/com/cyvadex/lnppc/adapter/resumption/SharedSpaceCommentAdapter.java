/*
 * Binds each comment of a shared-space post to a row by passing the whole comment item to the
 * row's CommentTextView through setReply. The adapter sets nothing else on the row.
 */
package com.cyvadex.lnppc.adapter.resumption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.component.CommentTextView;

/**
 * describe:共享空间评论
 */
public class SharedSpaceCommentAdapter extends BaseQuickAdapter<GetCommentListRetInfo.CommentItemInfo,BaseViewHolder> {
    public SharedSpaceCommentAdapter() {
        super(R.layout.item_commend_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommentListRetInfo.CommentItemInfo item) {
        CommentTextView txtContent=helper.getView(R.id.txt_content);
        txtContent.setReply(item);
    }
}
