/*
 * Binds comments to reply rows, showing the sender's name, the comment text and the date. The
 * sender's portrait is loaded into a round image view with a default header placeholder.
 */
package com.cyvadex.lnppc.adapter.news;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.lnppc.R;

public class NewsReplyListAdapter extends BaseQuickAdapter<GetCommentListRetInfo.CommentItemInfo, BaseViewHolder> {

    public NewsReplyListAdapter() {
        super(R.layout.item_news_reply_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommentListRetInfo.CommentItemInfo item) {

        // getSender() is dereferenced for both the name and the portrait, so each comment needs a
        // non-null sender.
        helper.setText(R.id.txt_name, item.getSender().getRealname())
                .setText(R.id.txt_content, item.getContent())
                .setText(R.id.txt_data, item.getDate());
        // Uses the mContext field inherited from BaseQuickAdapter, since this class stores no
        // context of its own.
        Glide.with(mContext).load(item.getSender().getPortrait()).centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((XCRoundImageView) helper.getView(R.id.img_header));
    }
}
