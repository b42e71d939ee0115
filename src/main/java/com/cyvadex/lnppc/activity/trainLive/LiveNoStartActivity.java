/*
 * Shows a live session that has not started: it fetches the session content, then builds four tabs
 * (introduction, schedule, materials, messages) in a ViewPager. The session summary comes from the
 * "REQUEST" extra. Tabs are built only after a successful fetch, because the tab adapter receives
 * the fetched liveContentInfo; on a failed fetch no tabs appear and the server message goes to the
 * dialog dismissal.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.LiveTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class LiveNoStartActivity extends BaseActivity implements BaseFragment.CallBacks {

    private GetTrainLiveListRetInfo.TrainLiveItemInfo trainLiveInfo;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;

    private LnppcAction action;

    private LiveTabListAdapter mTabListAdapter;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_live_nostart);
        initView();
    }

    private void initView() {
        // The extra under "REQUEST" must be a TrainLiveItemInfo or this cast throws.
        trainLiveInfo = (GetTrainLiveListRetInfo.TrainLiveItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.train_live_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        action = new LnppcAction(this);
        // The dialog stays up until onSuccess dismisses it on either branch.
        showProgressDialog("");
        request(WebMethodUtil.GET_TRAIN_LIVE_CONTENT);
    }

    /**
     * Builds the tab list in display order, ids "0" to "3": introduction, schedule, materials,
     * messages; then wires the pager and tab bar.
     */
    private void addTab() {
        tabList = new ArrayList<>();
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName("简介");
        categoryItemInfo.setId("0");
        tabList.add(categoryItemInfo);


        categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName("日程");
        categoryItemInfo.setId("1");
        tabList.add(categoryItemInfo);

        categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName("资料");
        categoryItemInfo.setId("2");
        tabList.add(categoryItemInfo);


        categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName("留言");
        categoryItemInfo.setId("3");
        tabList.add(categoryItemInfo);

        // The adapter gets the fetched session, so this must run after liveContentInfo is set in
        // onSuccess.
        mTabListAdapter = new LiveTabListAdapter(this, tabList, liveContentInfo);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        // setupWithViewPager links tab selection and paging in both directions.
        mTabLayout.setupWithViewPager(mViewPager);
        // Limit equals the tab count, 4, so every page stays alive and each fragment's one-time
        // load is not repeated by swiping back.
        mViewPager.setOffscreenPageLimit(tabList.size());
    }

    TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                TrainLiveContentInfo info = new TrainLiveContentInfo();
                info.setUserData(eaApp.getCurUser());
                // Uses the id from the intent summary to ask for the full session content.
                info.setInfoid(trainLiveInfo.getId());
                info.setDatatype("1");
                return action.getTrainLiveContent(info);
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                GetTrainLiveRetInfo retInfo = (GetTrainLiveRetInfo) result;
                // Only a server-reported success builds the tabs; otherwise the message is passed
                // to the dismissal and the pager stays empty.
                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    liveContentInfo = retInfo.getData();
                    addTab();
                } else {
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
        }
    }
}
