/*
 * Shows how many answers each option received, both as a count over the total and as a disabled
 * seek bar filled to the same ratio.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 描述：问卷选项统计的列表适配器
 */
public class QuestionnaireOptionStatisticsListAdapter extends BaseQuickAdapter<GetVoteInfoRetInfo.AnswerItemInfo, BaseViewHolder> {

    /**
     * Total passed in by the caller, used as both denominator and bar maximum. For example, num 3
     * with a total of 12 reads "3/12" and fills a quarter of the bar.
     */
    private int answerNum;

    public QuestionnaireOptionStatisticsListAdapter(int num) {
        super(R.layout.item_questionnaire_statistics_option_item);
        answerNum = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVoteInfoRetInfo.AnswerItemInfo item) {
        helper.setText(R.id.txt_option, item.getTitle())
                .setText(R.id.txt_num, item.getNum()+"/"+answerNum);
        SeekBar seekBar = helper.getView(R.id.sb_play_progress);
        seekBar.setMax(answerNum);
        seekBar.setEnabled(false);
        seekBar.setProgress(item.getNum());
    }
}
