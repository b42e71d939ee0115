/*
 * Shows one comment on a TextView, combining the sender's real name and the content, with only the
 * name and separator colored. setReply builds the styled text and sets it; the two constructors
 * only pass through to TextView.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:一条评论："评论人：内容"，评论人用主题色
 */
public class CommentTextView extends TextView {

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReply(GetCommentListRetInfo.CommentItemInfo item) {
        // Falls back to an empty name when either the sender or its real name is null, so a
        // missing sender still renders as just the separator and content.
        String name = item.getSender() == null || item.getSender().getRealname() == null ? "" : item.getSender().getRealname();
        SpannableStringBuilder text = new SpannableStringBuilder(name).append("：").append(item.getContent());
        // The span runs from 0 to name.length() + 1, covering the name and the one-character
        // full-width colon. For a name "AB", the text starts "AB：" and the span 0..3 colors those
        // three characters, leaving the content in the default color; with an empty name, the span
        // 0..1 colors only the colon. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), 0, name.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
