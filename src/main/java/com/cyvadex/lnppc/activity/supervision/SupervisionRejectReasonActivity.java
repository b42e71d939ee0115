/*
 * Shows the return reason passed in the "REQUEST" extra in a single text view, under a titled top
 * bar whose left image closes the screen.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.lnppc.R;

/**
 * 退回原因
 */
public class SupervisionRejectReasonActivity extends BaseActivity {

    private TextView txt_reason;
    private String reasonforreturn;

    /**
     * 创建页面
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervison_reject_reason);
        initView();
    }

    /**
     * 初页面
     */
    private void initView() {
        // The value is null when the extra is missing, and setText(null) then shows an empty text
        // view.
        reasonforreturn = getIntent().getStringExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.supervision_detail_reject_reason_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_reason = (TextView)findViewById(R.id.txt_reason);

        txt_reason.setText(reasonforreturn);
    }

    /**
     * 初始化消息映射表
     */
    @Override
    protected void initMessageHandler() {}

    /**
     * 头部按钮单击事件监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {}

        @Override
        public void onLeftImgClicked() {
            // The left image is the only active top-bar button; all other buttons do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {}

        @Override
        public void onRightImgClicked() {}

        @Override
        public void onRightTextClicked() {}
    };
}
