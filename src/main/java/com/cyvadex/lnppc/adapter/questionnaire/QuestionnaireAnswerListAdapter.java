/*
 * Binds each answer entry to a row showing the sender's real name, the answer text and the
 * sender's portrait, which Glide loads into the header image.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnswerItemRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 描述：问卷答案列表适配器
 */
public class QuestionnaireAnswerListAdapter extends BaseQuickAdapter<GetAnswerItemRetInfo.AnswerContextItemInfo, BaseViewHolder> {

    public QuestionnaireAnswerListAdapter() {
        super(R.layout.item_questionnaire_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAnswerItemRetInfo.AnswerContextItemInfo item) {
        helper.setText(R.id.txt_name, item.getSender().getRealname())
        .setText(R.id.txt_content, item.getAnswer());

        // Uses the context held by the base adapter. The default header shows until the portrait
        // loads, and the image is center-cropped to fill the view.
        Glide.with(mContext).load(item.getSender().getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((ImageView) helper.getView(R.id.img_header));
    }
}
