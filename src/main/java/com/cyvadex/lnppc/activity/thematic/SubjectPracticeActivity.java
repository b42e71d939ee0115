/*
 * A menu screen that shows the "title" extra in its top bar and offers three images. img_programme
 * opens ProgrameListActivity with "REQUEST" 1, the GET_ZTFA_LIST path. img_report opens the same
 * activity with 0, the GET_JXBG_LIST path with newstype "1". img_news opens
 * ThematicNewsListActivity. The left top-bar image closes the screen.
 */
package com.cyvadex.lnppc.activity.thematic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class SubjectPracticeActivity extends BaseActivity {


    private ImageView img_programme;
    private ImageView img_news;
    private ImageView img_report;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thematic_subject_practice);
        initView();
    }

    private void initView(){
        this.title = this.getIntent().getStringExtra("title");
        this.topBar = new TopBarViewHolder(this);
        this.topBar.setTitleContent(title);
        this.topBar.setOnTopButtonClickedListener(this.topButtonClickedListener);
        img_programme = (ImageView) this.findViewById(R.id.img_programme);
        img_news = (ImageView) this.findViewById(R.id.img_news);
        img_report = (ImageView) this.findViewById(R.id.img_report);
        img_programme.setOnClickListener(this.onClickListener);
        img_news.setOnClickListener(this.onClickListener);
        img_report.setOnClickListener(this.onClickListener);
    }

    /**
     * One listener serves all three images and branches on the view id. Clicks from any other id
     * do nothing.
     */
    private View.OnClickListener onClickListener = (v) -> {
        SingleButton.ondelay(v);
        switch (v.getId()){
            case R.id.img_programme:
                // Any non-zero value makes ProgrameListActivity use GET_ZTFA_LIST.
                this.doStartActivity(this, ProgrameListActivity.class, "REQUEST",1);
                break;
            case R.id.img_news:
                this.doStartActivity(this, ThematicNewsListActivity.class);
                break;
            case R.id.img_report:
                // A value of 0 makes ProgrameListActivity use GET_JXBG_LIST with newstype "1".
                this.doStartActivity(this, ProgrameListActivity.class, "REQUEST",0);
                break;
        }

    };

    private TopBarViewHolder.OnTopButtonClickedListener topButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
