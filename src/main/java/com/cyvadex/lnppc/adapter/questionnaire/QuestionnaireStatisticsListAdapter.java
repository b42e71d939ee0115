/*
 * Renders per-question results of a questionnaire. Questions with qtype "1" or "2" list their
 * options through QuestionnaireOptionStatisticsListAdapter, scaled by the question's total number
 * of answers. Qtype "3" instead shows a count area that hands the question to the registered
 * OnQuestionStatisticListener when clicked. Each title is prefixed with an icon chosen by question
 * type.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 描述：问卷统计列表适配器
 */
public class QuestionnaireStatisticsListAdapter extends BaseQuickAdapter<GetVoteInfoRetInfo.VoteInfo, BaseViewHolder> {

    /**
     * Context used for the nested layout manager and to decode the title icons.
     */
    private Context mContext;
    private OnQuestionStatisticListener mListener;

    public QuestionnaireStatisticsListAdapter(Context context) {
        super(R.layout.item_questionnaire_statistics_list_item);
        mContext = context;
    }

    /**
     * Callback for text questions. It receives the whole question rather than a single option.
     */
    public interface OnQuestionStatisticListener {
        void onAnswerClick(GetVoteInfoRetInfo.VoteInfo voteInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVoteInfoRetInfo.VoteInfo item) {
        final String qtype = item.getQtype();
        final TextView txtTitle = helper.getView(R.id.txt_title);
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final RelativeLayout linearCount = helper.getView(R.id.linear_count);
        //设置问卷标题
        final SpannableString ss = new SpannableString("icon");
        ImageSpan drawable = null;
        Bitmap bitmap = null;
        if("1".equals(qtype)){
            linearCount.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_single_icon);
            drawable = new ImageSpan(mContext, bitmap);
        }else if("2".equals(qtype)){
            linearCount.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_multiple_icon);
            drawable = new ImageSpan(mContext, bitmap);
        }else if("3".equals(qtype)){
            linearCount.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_answers_icon);
            drawable = new ImageSpan(mContext, bitmap);

            // The listener is looked up when the count area is clicked, so one registered after
            // binding still works. With none set, the click does nothing. The click passes through
            // SingleButton.ondelay before the callback.
            linearCount.setOnClickListener(view -> {
                if(mListener != null){
                    SingleButton.ondelay(view);
                    mListener.onAnswerClick(item);
                }
            });
        }
        ss.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTitle.setText(ss);
        txtTitle.append(" "+item.getTitle());

        // Option statistics apply only to non-text questions with at least one option. With an
        // empty list, a reused holder drops its previous adapter.
        if(!"3".equals(qtype)) {
            if (item.getAnsweritem().size() > 0) {
                // The nested adapter takes totalnum as the denominator for every option. For
                // example, a totalnum of 20 makes an option with 5 answers read "5/20".
                final QuestionnaireOptionStatisticsListAdapter adapter = new QuestionnaireOptionStatisticsListAdapter(item.getTotalnum());
                recyclerView.setAdapter(adapter);
                adapter.replaceData(item.getAnsweritem());
            } else {
                recyclerView.setAdapter(null);
            }
        }

    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnQuestionStatisticListener(OnQuestionStatisticListener listener){
        mListener = listener;
    }

}
