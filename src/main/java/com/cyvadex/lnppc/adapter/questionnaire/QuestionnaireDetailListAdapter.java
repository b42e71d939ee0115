/*
 * Renders each question of a questionnaire and, when the adapter is built with flag true, lets the
 * user answer it. Questions with qtype "1" or "2" show their options in a nested list driven by
 * QuestionnaireOptionListAdapter, and a click passes the question and the chosen option to the
 * registered OnQuestionListener. Qtype "3" shows a text box whose edits are written straight into
 * the question's first answer item. With flag false the same rows are shown read-only. Each title
 * gets a type icon drawn in front of the question text.
 */
package com.cyvadex.lnppc.adapter.questionnaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.lnppc.R;

import java.util.List;

/**
 * 描述：问卷详情的列表适配器
 */
public class QuestionnaireDetailListAdapter extends BaseQuickAdapter<GetVoteInfoRetInfo.VoteInfo, BaseViewHolder> {

    private Context mContext;
    private OnQuestionListener mListener;
    /**
     * When false, option clicks are not wired and the text box is disabled, so this adapter never
     * changes the model.
     */
    private boolean isFlag = true;

    public QuestionnaireDetailListAdapter(Context context, boolean flag) {
        super(R.layout.item_questionnaire_detail_list_item);
        mContext = context;
        isFlag = flag;
    }

    /**
     * Callback for option clicks. It receives the question and the option at the clicked position.
     */
    public interface OnQuestionListener {
        void setCheckAnswer(GetVoteInfoRetInfo.VoteInfo voteInfo, GetVoteInfoRetInfo.AnswerItemInfo itemInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVoteInfoRetInfo.VoteInfo item) {
        final String qtype = item.getQtype();
        final TextView txtTitle = helper.getView(R.id.txt_title);
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final EditText editAnswer = helper.getView(R.id.edit_answer);
        //设置问卷标题
        final SpannableString ss = new SpannableString("icon");
        ImageSpan drawable = null;
        Bitmap bitmap = null;
        if("1".equals(qtype)){
            editAnswer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_single_icon);
            drawable = new ImageSpan(mContext, bitmap);
        }else if("2".equals(qtype)){
            editAnswer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_multiple_icon);
            drawable = new ImageSpan(mContext, bitmap);
        }else if("3".equals(qtype)){
            recyclerView.setVisibility(View.GONE);
            editAnswer.setVisibility(View.VISIBLE);
            // The watcher left from an earlier bind must be removed before setText. setText fires
            // attached watchers, so the old one would copy this question's text into the question
            // it was bound to.
            Object oldWatcher = editAnswer.getTag(R.id.edit_answer);
            if (oldWatcher instanceof TextWatcher) {
                editAnswer.removeTextChangedListener((TextWatcher) oldWatcher);
                editAnswer.setTag(R.id.edit_answer, null);
            }
            // Text questions need at least one answer item, and the first one holds the typed
            // answer.
            editAnswer.setText(item.getAnsweritem().get(0).getAnswercontent());
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.questionnaire_detail_answers_icon);
            drawable = new ImageSpan(mContext, bitmap);

            if(isFlag) {
                editAnswer.setEnabled(true);
                // Each bind in editable mode adds a watcher to this EditText. The watcher from the
                // earlier bind of the holder is removed before the text is set.
                TextSwitcher watcher = new TextSwitcher(editAnswer, item);
                editAnswer.addTextChangedListener(watcher);
                editAnswer.setTag(R.id.edit_answer, watcher);
            }else{
                editAnswer.setEnabled(false);
            }
        }
        ss.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTitle.setText(ss);
        txtTitle.append(" "+item.getTitle());

        // Option rows are shown only for non-text questions that have at least one option. With an
        // empty list, the adapter of a reused holder is cleared.
        if(!"3".equals(qtype)) {
            if (item.getAnsweritem().size() > 0) {
                final QuestionnaireOptionListAdapter adapter = new QuestionnaireOptionListAdapter();
                recyclerView.setAdapter(adapter);
                final List<GetVoteInfoRetInfo.AnswerItemInfo> questionOptionList = item.getAnsweritem();
                adapter.replaceData(questionOptionList);

                if (isFlag) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. Positions index the same list handed to the nested adapter.
                    adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                        if (mListener != null) {
                            SingleButton.ondelay(view);
                            mListener.setCheckAnswer(item, questionOptionList.get(position));
                        }
                    });
                }
            } else {
                recyclerView.setAdapter(null);
            }
        }
    }

    /**
     * May be called before or after the list is shown. Clicks made while no listener is set are
     * ignored.
     */
    public void setOnQuestionListener(OnQuestionListener listener){
        mListener=listener;
    }

    /**
     * 输入框文字监听器
     */
    class TextSwitcher implements TextWatcher {

        /**
         * Question whose first answer item receives every change of the text box.
         */
        private GetVoteInfoRetInfo.VoteInfo item;
        public TextSwitcher(EditText view, GetVoteInfoRetInfo.VoteInfo questionInfo) {
            this.item = questionInfo;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Writes the whole current text on each change, so the model matches the box. The
            // setText in convert runs before this watcher is added and does not trigger it.
            item.getAnsweritem().get(0).setAnswercontent(s.toString());
        }
    }
}
