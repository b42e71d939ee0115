/*
 * Hosts the pages of a meeting's detail screen in a ViewPager linked to a TabLayout. It reads the
 * child meeting from the "REQUEST" extra and the parent meeting from "currMeeting", and hands both
 * to the tab adapter. The content tab is always present, and a speech tab is added when the child
 * meeting has a speak id. A RESULT_OK from any started activity is forwarded as
 * JUMP_meeting_person to the fragment on the current page, which reloads its person list.
 */
package com.cyvadex.lnppc.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.meeting.MeetingDetailTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会议详情
 */
public class MeetingDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    // region 成员变量

    private MeetingDetailTabAdapter tabAdapter;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;

    private View line;
    private GetChildMeetingListRetInfo.ChildMeetingItemInfo childMeeting;
    private GetTopFiveMeetingListRetInfo.MeetingItemInfo currMeeting;
    // endregion

    // region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        // Both extras are cast without a null check, and childMeeting is dereferenced a few lines
        // below, so the launching intent must supply "REQUEST".
        childMeeting = (GetChildMeetingListRetInfo.ChildMeetingItemInfo) getIntent().getSerializableExtra("REQUEST");
        currMeeting = (GetTopFiveMeetingListRetInfo.MeetingItemInfo) getIntent().getSerializableExtra("currMeeting");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.campaign_meeting_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        line = findViewById(R.id.line);

        tabList = new ArrayList<>();
        // Tab id "0" is the content tab; the id "1" tab is added only for a non-empty speak id, so
        // the list has one or two entries.
        GetCategoryRetInfo.CategoryItemInfo info = new GetCategoryRetInfo.CategoryItemInfo();
        info.setName("会议内容");
        info.setId("0");
        tabList.add(info);

        if (!TextUtils.isEmpty(childMeeting.getSpeakid())) {
            info = new GetCategoryRetInfo.CategoryItemInfo();
            info.setName("会议发言");
            info.setId("1");
            tabList.add(info);
        }

        // With a single tab the TabLayout and divider line keep their layout visibility; they are
        // switched on only when the speech tab exists.
        if (tabList.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        tabAdapter = new MeetingDetailTabAdapter(this, tabList, childMeeting, currMeeting);
        mViewPager.setAdapter(tabAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);

        // The offscreen limit equals the tab count (1 or 2), so with two tabs both pages stay
        // alive while the user switches between them.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through doFinish, the same path as the top bar's left image.
        doFinish();
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any activity that returns RESULT_OK triggers the
        // refresh. The message goes to the fragment at the pager's current position in
        // tabAdapter.fragments.
        if (resultCode == RESULT_OK) {
            int position = mViewPager.getCurrentItem();
            Message message = new Message();
            message.what = ConstantInterface.JUMP_meeting_person;
            tabAdapter.fragments.get(position).onStateChanged(message);
        }
    }
    // endregion

    // region 内部类
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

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
    // endregion

    @Override
    public void onChanged(Message msg) {

    }
}
