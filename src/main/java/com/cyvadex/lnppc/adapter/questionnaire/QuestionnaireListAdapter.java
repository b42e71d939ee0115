/*
 * Binds questionnaire summaries to list rows: title, department name, deadline and an answered or
 * unanswered label. The label is shown only for users whose type is 1, and their rows are marked
 * selected once the questionnaire is answered or expired.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 描述：问卷列表适配器
 */
public class QuestionnaireListAdapter extends BaseQuickAdapter<GetVoteListRetInfo.VoteItemInfo, BaseViewHolder> {

    private UserVo currUser;
    private String endStr;
    private String yesStr;
    private String noStr;

    /**
     * The three labels are read once from resources here, so convert does no resource lookups.
     */
    public QuestionnaireListAdapter(Context context, UserVo userInfo) {
        super(R.layout.item_questionnaire_list_item);
        endStr=context.getResources().getString(R.string.questionnaire_list_end_txt);
        yesStr=context.getResources().getString(R.string.questionnaire_list_yes_txt);
        noStr=context.getResources().getString(R.string.questionnaire_list_no_txt);
        currUser = userInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVoteListRetInfo.VoteItemInfo item) {
        LinearLayout linearQuestion = helper.getView(R.id.linear_questionnaire);
        TextView txtState = helper.getView(R.id.txt_state);
        // Cleared first because row views are reused. Otherwise a row selected for an expired item
        // would stay selected for the next item bound to it.
        linearQuestion.setSelected(false);

        int dateState = item.getFlag();
        int isAnswer = item.getIsanswer();
        String time = item.getEnddate();
        // A flag of 2 replaces the end date with the end label. For example, an expired item shows
        // endStr instead of its date.
        if(dateState == 2){
            time = endStr;
        }

        if (isAnswer == 1){
            txtState.setText(yesStr);
        }else{
            txtState.setText(noStr);
        }

        if(currUser.getUserType() == 1){
            txtState.setVisibility(View.VISIBLE);
            //已过期或已回答，标记为选中状态
            if(isAnswer == 1 || dateState == 2){
                linearQuestion.setSelected(true);
            }
        }else{
            txtState.setVisibility(View.GONE);
        }

        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_time, time)
                .setText(R.id.txt_unit, item.getDptname())
                .setText(R.id.txt_state, txtState.getText().toString());
    }
}
