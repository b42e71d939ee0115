/*
 * Shows a two-row menu that opens PushListSettingActivity for one notification category. The push
 * row passes category "1" with the push title, and the SMS row passes category "0" with the SMS
 * title. The back button in the top bar closes the screen.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class PushTypeSettingActivity extends BaseActivity {

    private RelativeLayout linear_push;
    private RelativeLayout linear_sms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_type);
        initView();
    }

    private void initView(){

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_setting_push);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_sms = (RelativeLayout) findViewById(R.id.linear_sms);
        linear_push = (RelativeLayout) findViewById(R.id.linear_push);

        linear_sms.setOnClickListener(onClickListener);
        linear_push.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = v -> {
        // The clicked view goes through SingleButton.ondelay before the row id is checked.
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.linear_push:
                // The extras keys "title" and "category" are the names PushListSettingActivity
                // reads in initView.
                doStartActivity(this, PushListSettingActivity.class, "title", "" + getResources().getString(R.string.mine_setting_push_title), "category", "1");
                break;
            case R.id.linear_sms:
                doStartActivity(this, PushListSettingActivity.class, "title", "" + getResources().getString(R.string.mine_setting_push_sms_title), "category", "0");
                break;
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button in the top bar does anything, and it closes the screen.
            doFinish();
        }
    };

}
