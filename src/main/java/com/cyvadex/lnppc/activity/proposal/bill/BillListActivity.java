/*
 * Shows the bill list screen: a top bar whose title is the current period, one pager page per
 * category tab, and an add button. The period starts from the current user's stored id and name.
 * It is then matched against a period list read from the "yian_session" preference or, when that
 * is empty, fetched with request 5001 and cached. Picking a period in the drop-down popup hands it
 * to the visible page and asks that page to reload through sendMsg. A successful return from the
 * add screen also reloads that page.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.bill.BillListTabListAdapter;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：议案首页
 */
public class BillListActivity extends BaseActivity implements BaseFragment.CallBacks {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;
    private BillListTabListAdapter mTabListAdapter;

    private ImageView img_add;

    /**
     * All known periods, filled from the preference cache or from request 5001; the popup lists
     * them and initTitleSession searches them.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    /**
     * Period shown in the title and given to the pages; it starts as a stub holding only the
     * user's id and name and is replaced by the matching list entry when one is found.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;
    private LnppcAction action;

    //头部届次相关
    private ProposalSessionPopup sessionPopup;
    /**
     * Runs when a period is picked in the popup. The title shows the new name in its unselected
     * state. Only the page now in the pager receives the new period and is told to reload; the
     * other page keeps the period it already had.
     */
    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {
            periodidInfo = info;
            topBar.setTitleContentSelected(periodidInfo.getName(), getResources().getDrawable(R.drawable.statistics_year_bg), false);
            mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).setCurrPeriodidInfo(periodidInfo);
            sendMsg(ConstantInterface.JUMP_news_tab);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_tab_viewpager);
        initView();
    }

    /**
     * Runs request 5001 off the main thread with the current user as payload and returns the
     * period list response; any other code yields null, which onSuccess skips.
     */
    @Override
    public Object doInBackground(int what, String param) throws HttpException {
        Object result = null;
        CommonUserAsyncTaskInfoVO commonUserAsyncTaskInfoVO;
        switch (what) {
            case 5001:
                commonUserAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                commonUserAsyncTaskInfoVO.setUserData(eaApp.getCurUser());
                result = action.getMotionFallDues(commonUserAsyncTaskInfoVO);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        if (result != null) {
            switch (what) {
                case 5001:
                    GetProposalPeriodidListRetInfo retInfo = (GetProposalPeriodidListRetInfo) result;
                    if (retInfo.isSucc()) {
                        periodidList.clear();
                        periodidList.addAll(retInfo.getData());
                        // An empty list is not written, so the preference stays empty and the next
                        // time this screen opens it asks the server again.
                        if (periodidList.size() > 0) {
                            util.saveStringValue("yian_session", JsonMananger.beanToJson(periodidList));
                        }
                        initTitleSession();
                    } else {
                        CommonUtils.showToast(BillListActivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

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
            // Opens search with the current period and the id of the visible tab's category, which
            // is "1" or "0" as built in initView.
            doStartActivity(BillListActivity.this, BillSearchListActivity.class, "REQUEST", periodidInfo, "PARAM", categoryList.get(mViewPager.getCurrentItem()).getId());
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {
            // Marks the title as selected while the popup is open; onDismissListener puts it back.
            topBar.setTitleContentSelected(periodidInfo.getName(), getResources().getDrawable(R.drawable.statistics_year_bg), true);
            String id = "";
            if (periodidInfo != null)
                id = periodidInfo.getId();
            sessionPopup.setData(periodidList, id);
            sessionPopup.showAsDropDown(topBar.getTopBar(), 0, 0);
        }
    };

    /**
     * Order matters here. topBar must exist before initSessionData writes the title. action must
     * exist before request 5001 reaches doInBackground. periodidInfo must be set before addTab
     * passes it to the adapter.
     */
    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        img_add = (ImageView) findViewById(R.id.img_add);

        // Starts the add screen with request code 100, the code onActivityResult checks before
        // reloading the list.
        img_add.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            doStartActivityForResult(BillListActivity.this, AddBillActivity.class, 100);
        });

        //用户类型为1时可新增议案
        int userType = eaApp.getCurUser().getUserType();
        if (userType == 1) {
            img_add.setVisibility(View.VISIBLE);
        } else {
            img_add.setVisibility(View.GONE);
        }
        action = new LnppcAction(BillListActivity.this);

        initSessionData();

        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);

        categoryList = new ArrayList<>();
        // A user of type 1 gets the tab with id "1" first, then every user gets the tab with id
        // "0". For example, type 1 ends with two tabs and any other type with one.
        if (1 == eaApp.getCurUser().getUserType()) {
            GetCategoryRetInfo.CategoryItemInfo iteamInfo = new GetCategoryRetInfo.CategoryItemInfo();
            iteamInfo.setName("我的议案");
            iteamInfo.setId("1");
            categoryList.add(iteamInfo);
        }
        GetCategoryRetInfo.CategoryItemInfo iteamInfo = new GetCategoryRetInfo.CategoryItemInfo();
        iteamInfo.setName("所有议案");
        iteamInfo.setId("0");
        categoryList.add(iteamInfo);
        addTab();
    }

    /**
     * 获取本地届次
     */
    private void initSessionData() {
        // Builds a stub period from the user's stored id and name so the title has text before any
        // list is available.
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
        periodidInfo.setId(eaApp.getCurUser().getYianfalldueid());
        periodidInfo.setName(eaApp.getCurUser().getYianfallduename());
        topBar.setTitleContentSelected(periodidInfo.getName(), getResources().getDrawable(R.drawable.statistics_year_bg), false);

        periodidList = new ArrayList<>();
        String yian_session = util.getStringValue("yian_session");
        // With nothing cached, the list is fetched and matched later in onSuccess; otherwise the
        // cached JSON is parsed and matched right away.
        if (TextUtils.isEmpty(yian_session)) {
            request(5001, true);
        } else {
            List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> list = JsonMananger.jsonToList(yian_session, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class);
            periodidList.addAll(list);
            initTitleSession();
        }
    }

    /**
     * Walks the period list for the first entry whose id equals the current period's id, adopts
     * that entry and rewrites the title; with no match the stub from initSessionData stays in use.
     */
    private void initTitleSession() {
        for (GetProposalPeriodidListRetInfo.PeriodidItemInfo info : periodidList) {
            if (info.getId().equals(periodidInfo.getId())) {
                periodidInfo = info;
                topBar.setTitleContentSelected(periodidInfo.getName(), getResources().getDrawable(R.drawable.statistics_year_bg), false);
                break;
            }
        }
    }

    private void addTab() {
        if (categoryList.size() > 0) {
            // The tab strip is only made visible here when there are at least two categories,
            // which happens for a user of type 1.
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new BillListTabListAdapter(this, categoryList, periodidInfo);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // The limit equals the tab count (one or two), so every page stays alive off screen.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    //通知fragment刷新数据
    private void sendMsg(int msg) {
        // Builds a message with the given code and an empty bundle and calls the visible page's
        // onStateChanged directly, without a Handler; BillListFragment reloads when the code is
        // JUMP_news_tab.
        Message message = new Message();
        message.what = msg;
        message.setData(new Bundle());
        mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).onStateChanged(message);
    }

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores full window opacity and the title's unselected state once the popup closes.
            setWindowAlpha(1f);
            topBar.setTitleContentSelected(periodidInfo.getName(), getResources().getDrawable(R.drawable.statistics_year_bg), false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100, from AddBillActivity, reloads the visible
        // page.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                //刷新列表
                sendMsg(ConstantInterface.JUMP_news_tab);
            }
        }
    }
}
