/*
 * Loads a statistics menu for the category in the "REQUEST" extra and shows one tabbed page per
 * menu entry. initView sets the title by category, shows a progress dialog and issues
 * GET_STATISTICS_MENU; onSuccess fills tabList and builds the page adapter with that list, the
 * department and the category. For categories other than "3" and "6", tapping the title opens a
 * department picker. A new choice is broadcast through ListenerManager, and the pages are not
 * rebuilt. The tab helper exists only after a successful load and is released in onDestroy.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetStatisticsMenuInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.liaison.StatisticalAnalysisTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName StatisticalAnalysisActivity
 * @Description //统计分析
 */
public class StatisticalAnalysisActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LnppcAction action;
    /**
     * Categories "3" and "6" have fixed titles and no department; every other value is
     * department-based and allows picking.
     */
    private String category;
    /**
     * One list reused for the activity's lifetime; onSuccess clears it before adding the server's
     * entries.
     */
    private List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabList;
    private StatisticalAnalysisTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    /**
     * Stays null for categories "3" and "6"; it is passed to the page adapter as created.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        category = getIntent().getStringExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        // "3" uses a literal title and "6" the user's pnewdepartothername; any other category
        // starts from the user's parent department and shows the arrow that marks the title as
        // tappable.
        if ("3".equals(category)) {
            topBar.setTitleContent("全国人大代表分析");
        } else if ("6".equals(category)) {
            topBar.setTitleContent(eaApp.getCurUser().getPnewdepartothername());
        } else {
            currDepart = new GetDepartListRetInfo.DepartItemInfo();
            currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
            currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
            topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        tabList = new ArrayList<>();
        action = new LnppcAction(this);
        // The dialog is dismissed in onSuccess on both the success and the error branch.
        showProgressDialog("");
        request(WebMethodUtil.GET_STATISTICS_MENU, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_STATISTICS_MENU:
                GetStatisticsMenuInfo info = new GetStatisticsMenuInfo();
                info.setUserData(eaApp.getCurUser());
                // The category string is sent as the menu type, so each category can get its own
                // set of tabs.
                info.setType(category);
                return action.getStatisticsMenu(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (null != result) {
            if (requestCode == WebMethodUtil.GET_STATISTICS_MENU) {
                GetStatisticsMenuRetInfo info = (GetStatisticsMenuRetInfo) result;
                if (info.isSucc()) {
                    dismissProgressDialog("");
                    tabList.clear();
                    tabList.addAll(info.getData());
                    // The tab strip is made visible only for two or more entries; with one or none
                    // its visibility is left as set by the layout.
                    if (tabList.size() > 1) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets the department and category once; picking a department
                    // later does not recreate it.
                    mTabListAdapter = new StatisticalAnalysisTabListAdapter(this, tabList, currDepart, category);
                    mViewPager.setAdapter(mTabListAdapter);
                    mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
                    mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
                    // Setting the limit to the tab count keeps every page alive while swiping,
                    // e.g. with 4 tabs every page stays loaded.
                    mViewPager.setOffscreenPageLimit(tabList.size());
                    // Tabs are linked after the adapter is set, so they are built from its pages.
                    mTabLayout.setupWithViewPager(mViewPager);
                } else {
                    // The server's message goes to dismissProgressDialog, and no pages are built.
                    dismissProgressDialog(info.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object error) {
        super.onFailure(requestCode, errorCode, error);
    }

    @Override
    public void onDestroy() {
        // The helper is null if the menu never loaded; it is released and cleared before the base
        // teardown.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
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
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {
            // Only department-based categories can change department, matching the arrow shown in
            // initView.
            if (!"3".equals(category) && !"6".equals(category)) {
                //界面部别
                doStartActivityForResult(StatisticalAnalysisActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                //选择界面部别
                GetDepartListRetInfo.DepartItemInfo info = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
                // currDepart is set here because this path only opens for department-based
                // categories. Picking the same department id returns early, so no broadcast is
                // sent.
                if (info.getDepartid().equals(currDepart.getDepartid())) {
                    return;
                }
                currDepart = info;
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                // The pages are not recreated; the new department is sent through
                // ListenerManager's statistics broadcast instead.
                ListenerManager.getInstance().sendStatisticsUIBroadCast(currDepart);
            }
        }
    }
}
