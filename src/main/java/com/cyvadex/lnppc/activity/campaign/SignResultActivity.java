/*
 * Shows the outcome of a sign-in, received as a SignResultInfo under the "REQUEST" extra. initView
 * chooses which buttons are visible from the current user's type and the meeting flag, then
 * initData fills in the result image and the texts. The two back buttons just close the screen,
 * while the go button opens the campaign manager and then closes this screen.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.CampaignSignlRetInfo;
import com.cyvadex.lnppc.R;

public class SignResultActivity extends BaseActivity {
    private ImageView img_result;
    private TextView txt_result, txt_title, txt_time, tx_people;
    private LinearLayout linear_btn;
    private Button btn_back, btn_back2, btn_go;
    /**
     * A precondition is that the caller passes this extra, because initView and initData
     * dereference it without a null check.
     */
    private CampaignSignlRetInfo.SignResultInfo signResult;

    private View.OnClickListener onClickListener = v -> {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.btn_back:
            // The two back buttons are alternatives chosen in initView, so they share the same
            // handling.
            case R.id.btn_back2:
                doFinish();
                break;
            case R.id.btn_go:
                doStartActivity(SignResultActivity.this, CampaignManagerActivity.class, "REQUEST", ConstantInterface.JUMP_campaign_manager);
                // Closing this screen after the launch means the manager screen opens in its
                // place.
                doFinish();
                break;
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_result);
        initView();
    }

    private void initView() {
        signResult = (CampaignSignlRetInfo.SignResultInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_result_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        img_result = findViewById(R.id.img_result);
        txt_result = findViewById(R.id.txt_result);
        txt_title = findViewById(R.id.txt_title);
        txt_time = findViewById(R.id.txt_time);
        tx_people = findViewById(R.id.tx_people);
        linear_btn = findViewById(R.id.linear_btn);
        btn_back = findViewById(R.id.btn_back);
        btn_back2 = findViewById(R.id.btn_back2);
        btn_go = findViewById(R.id.btn_go);
        btn_back.setOnClickListener(onClickListener);
        btn_back2.setOnClickListener(onClickListener);
        btn_go.setOnClickListener(onClickListener);
        // Only a user of type 1 on a non-meeting sign-in sees linear_btn; all other cases hide it
        // and show btn_back2 instead.
        if (eaApp.getCurUser().getUserType() == 1 && !signResult.isMeeting()) {
            linear_btn.setVisibility(View.VISIBLE);
            btn_back2.setVisibility(View.GONE);
        } else {
            linear_btn.setVisibility(View.GONE);
            btn_back2.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void initData() {
        // A state of exactly "0" shows the success image; any other value, including null, shows
        // the failure image, because equals is called on the literal.
        if ("0".equals(signResult.getState())) {
            img_result.setImageResource(R.mipmap.sign_result_succ_img);
        } else {
            img_result.setImageResource(R.mipmap.sign_result_fail_img);
        }
        txt_result.setText(signResult.getMessage());
        txt_title.setText(signResult.getTitle());
        txt_time.setText(signResult.getStarttime());
        // The count is shown with "人" appended, so a sum of 5 displays as "5人".
        tx_people.setText(signResult.getSum()+"人");
    }

    @Override
    protected void initMessageHandler() {

    }
}
