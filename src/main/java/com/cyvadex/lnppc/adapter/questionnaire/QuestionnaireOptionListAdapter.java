/*
 * Shows one option of a question as a text row. The row is selected when the option's isanswer
 * value is non-zero and cleared otherwise, so reused rows never keep an earlier option's
 * selection.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 描述：问卷选项的列表适配器
 */
public class QuestionnaireOptionListAdapter extends BaseQuickAdapter<GetVoteInfoRetInfo.AnswerItemInfo, BaseViewHolder> {

    public QuestionnaireOptionListAdapter() {
        super(R.layout.item_questionnaire_detail_option_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVoteInfoRetInfo.AnswerItemInfo item) {
        TextView textView = helper.getView(R.id.txt_option);
        textView.setText(item.getTitle());
        
        // Any non-zero value, not just 1, counts as answered.
        if (item.getIsanswer() == 0){
            textView.setSelected(false);
        }else {
            textView.setSelected(true);
        }
    }
}
