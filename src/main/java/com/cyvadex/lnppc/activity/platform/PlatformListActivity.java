/*
 * Hosts the proposal list tabs in a ViewPager that has a search button and an add button. For user
 * type 1, two fixed tabs, "mine" with code "1" and "all" with code "0", are built locally and the
 * add button is shown. Other users get their tabs from request 5014, and the pager is built only
 * after that request succeeds. The code of the current tab is passed to the search screen. After
 * any activity started from here returns RESULT_OK, the fragment on the current page is sent
 * JUMP_news_tab, which the list fragment answers with a refresh.
 */
package com.cyvadex.lnppc.activity.platform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformListTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/***********************************************************
 * 说    明：微建议Table
 ***********************************************************/
public class PlatformListActivity extends BaseActivity implements BaseFragment.CallBacks {

    private String title;
    private LnppcAction action;
    private ImageView img_add;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetSupervisionListTabRetInfo.SupervisionTabInfo> categoryList;
    private PlatformListTabListAdapter mTabListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_tab_viewpager);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    private void initView(){
        // The title comes from the "PUSH_MESSAGE" extra of the launching intent.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        img_add = findViewById(R.id.img_add);
        // Opens the add screen with request code 100; when it returns an OK result,
        // onActivityResult refreshes the current tab.
        img_add.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            doStartActivityForResult(this,AddPlatformActivity.class,100);
        });
        // Only user type 1 sees the add button; later, onPageSelected keeps it visible only on the
        // first tab.
        if(eaApp.getCurUser().getUserType() == 1){
            img_add.setVisibility(View.VISIBLE);
        }else{
            img_add.setVisibility(View.GONE);
        }

        categoryList = new ArrayList<>();
        action = new LnppcAction(this);

        // User type 1 gets its tabs with no network call, and the pager is built at once; other
        // users wait for request 5014.
        if(eaApp.getCurUser().getUserType() == 1){
            GetSupervisionListTabRetInfo.SupervisionTabInfo info2 = new GetSupervisionListTabRetInfo.SupervisionTabInfo();
            info2.setName("我的微建议");
            info2.setCode("1");
            categoryList.add(info2);

            GetSupervisionListTabRetInfo.SupervisionTabInfo info3 = new GetSupervisionListTabRetInfo.SupervisionTabInfo();
            info3.setName("所有微建议");
            info3.setCode("0");
            categoryList.add(info3);
            addTab();
        }else{
            // onSuccess dismisses this dialog, and the tabs are added only when the response
            // reports success.
            showProgressDialog("");
            request(5014);
        }
    }

    @Override
    public Object doInBackground(int what, String tag) throws HttpException {
        switch (what){
            case 5014:{
                CommonUserAsyncTaskInfoVO userAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                userAsyncTaskInfoVO.setUserData(eaApp.getCurUser());
                return action.getProposalVoiceTab(userAsyncTaskInfoVO);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object paramObject) {
        super.onSuccess(what, paramObject);
        if(paramObject != null) {
            switch (what){
                case 5014:{
                    GetSupervisionListTabRetInfo retInfo = (GetSupervisionListTabRetInfo) paramObject;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog("");
                        // The server tabs are appended to the empty list; after a failed response,
                        // the list stays empty, no pager is built and the search button does
                        // nothing.
                        categoryList.addAll(retInfo.getData());
                        addTab();
                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
                }
            }
        }
    }

    private void addTab(){
        // With no tabs, nothing is built; the tab strip is made visible only for two or more tabs,
        // and otherwise keeps its layout state.
        if(categoryList.size() > 0){
            if(categoryList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
            }

            mTabListAdapter = new PlatformListTabListAdapter(this, categoryList);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);

            // Setting the limit to the tab count keeps every page alive; for example, with 2 tabs
            // the limit is 2, so each fragment keeps its loaded list while the user swipes.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mTabLayout.setupWithViewPager(mViewPager);

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // For user type 1, the add button appears only on page 0, the "mine" tab;
                    // other users' button stays hidden.
                    if(eaApp.getCurUser().getUserType() == 1){
                        if(position == 0){
                            img_add.setVisibility(View.VISIBLE);
                        }else{
                            img_add.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Delivers a message with an empty bundle to the fragment on the current page through the
     * adapter's fragments list, so the pager must already have been built by addTab.
     */
    private void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        msg.setData(new Bundle());
        mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).onStateChanged(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers the refresh, whatever the request code.
        if(resultCode == RESULT_OK){
            sendMsg(ConstantInterface.JUMP_news_tab);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // With no tabs there is no current tab code to pass, so the search screen is not
            // opened.
            if(categoryList.isEmpty()){
                return;
            }
            // The current tab's code goes to the search screen as the "REQUEST" extra.
            doStartActivity(PlatformListActivity.this, PlatformSearchActivity.class, "REQUEST",categoryList.get(mViewPager.getCurrentItem()).getCode());
        }
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
