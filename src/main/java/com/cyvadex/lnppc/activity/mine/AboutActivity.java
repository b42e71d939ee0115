/*
 * Shows an about screen with a top bar, whose left button closes the activity, and two underlined
 * text links. Each link opens HelpDetailActivity with the integer extra "PARAM": 0 for the
 * agreement link and 1 for the service link.
 */
package com.cyvadex.lnppc.activity.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    private TextView txt_agreement; // 用户协议
    private TextView txt_service; // 服务协议

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_about_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_agreement = findViewById(R.id.txt_agreement);
        txt_service = findViewById(R.id.txt_service);

        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing; the next line turns it back on.
        txt_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_agreement.getPaint().setAntiAlias(true);
        txt_agreement.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            // This integer extra is the only value that tells the two links apart when
            // HelpDetailActivity opens.
            doStartActivity(AboutActivity.this, HelpDetailActivity.class, "PARAM", 0);
        });

        // This is the same underline and anti-alias pair as the agreement link. Keep this order,
        // because calling setFlags after setAntiAlias would clear anti-aliasing again.
        txt_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_service.getPaint().setAntiAlias(true);
        txt_service.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            doStartActivity(AboutActivity.this, HelpDetailActivity.class, "PARAM", 1);
        });
    }

    @Override
    protected void initMessageHandler() {

    }

    // ----------------------------------------------------------- 点击事件 ------------------------------------------------------------

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        // Only the left image button does anything here; the other four callbacks are empty.
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

}
