/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the plain text
 * header ("下拉可以刷新" / "释放立即刷新" / "正在刷新..." and the last refresh time).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the pull, release, refreshing and result text and, after a successful refresh, its time.
 * Unlike the library's ClassicsHeader, it draws no arrow or progress image beside the text.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    private final TextView title;
    private final TextView lastTime;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DensityUtil.dp2px(10);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        title.setId(View.generateViewId());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER);
        lastTime = new TextView(context);
        lastTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTime.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        addView(title, lp);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(BELOW, title.getId());
        addView(lastTime, lp);
        onStateChanged(null, STATE_PULL_DOWN);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                title.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                title.setText("正在刷新...");
                break;
            case STATE_FINISHED:
                title.setText("刷新完成");
                lastTime.setText(timeFormat.format(new Date()));
                lastTime.setVisibility(VISIBLE);
                break;
            case STATE_FAILED:
                title.setText("刷新失败");
                break;
            default:
                title.setText("下拉可以刷新");
                break;
        }
    }
}
