/*
 * Shows a summary-statistics screen whose tabs come from the server, with one ViewPager page per
 * menu entry. The "REQUEST" extra gives the statistics category. Category "5" titles the bar with
 * the user's other name and leaves currDepart null. Any other category seeds currDepart from the
 * user's department and makes the title open DelegationOrgCheckListActivity. Startup shows a
 * progress dialog and requests GET_STATISTICS_MENU with the user and category, and onSuccess fills
 * tabList and builds the pager adapter from tabList, currDepart and category. Picking another
 * department updates the title and broadcasts the new department through ListenerManager instead
 * of rebuilding the tabs.
 */
package com.cyvadex.lnppc.activity.liaison;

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
import com.cyvadex.lnppc.adapter.liaison.StatisticsTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总统计
 */
public class DelegateStatisticsActivity extends BaseActivity implements BaseFragment.CallBacks {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private StatisticsTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private View line;

    /**
     * Filled only from a successful menu response. The same list instance is handed to the
     * adapter, so it is cleared and refilled rather than replaced.
     */
    private List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabList;//数据源
    private LnppcAction action;
    /**
     * Also decides whether the department picker is offered: "5" disables it.
     */
    private String category;//统计类别
    /**
     * Department whose statistics are shown. It is null for category "5", since only the other
     * branch of initView creates it.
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
        // Category "5" gets a plain title without the dropdown drawable, matching onTitleClicked,
        // which never opens the picker for it.
        if ("5".equals(category)){
            topBar.setTitleContent(eaApp.getCurUser().getPnewdepartothername());
        }else{
            currDepart = new GetDepartListRetInfo.DepartItemInfo();
            currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
            currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
            topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        line = findViewById(R.id.line);
        // The divider starts hidden, and onSuccess shows it only when the menu has more than one
        // entry.
        line.setVisibility(View.GONE);
        tabList = new ArrayList<>();
        action = new LnppcAction(this);
        // The dialog is dismissed in onSuccess: with empty text when the menu call succeeds, or
        // with the server message when the response reports failure.
        showProgressDialog("");
        request(WebMethodUtil.GET_STATISTICS_MENU,true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message message) {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only GET_STATISTICS_MENU builds a request; any other code yields null.
        switch (requestCode){
            case WebMethodUtil.GET_STATISTICS_MENU:
                GetStatisticsMenuInfo statisticsMenuInfo = new GetStatisticsMenuInfo();
                statisticsMenuInfo.setUserData(eaApp.getCurUser());
                statisticsMenuInfo.setType(category);
                return action.getStatisticsMenu(statisticsMenuInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result ends here without touching the tabs, so the pager stays without an
        // adapter.
        if (result == null)
            return;
        switch (requestCode){
            case WebMethodUtil.GET_STATISTICS_MENU:
                GetStatisticsMenuRetInfo statisticsMenuRetInfo = (GetStatisticsMenuRetInfo)result;
                if(statisticsMenuRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    tabList.clear();
                    tabList.addAll(statisticsMenuRetInfo.getData());
                    // Example: a response with 3 menu entries shows the tab strip and divider,
                    // while with 1 entry both keep their earlier visibility.
                    if (tabList.size()>1){
                        mTabLayout.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }
                    // currDepart is handed to the adapter only once. Later department changes
                    // reach the pages only through the broadcast in onActivityResult, because this
                    // adapter is not recreated there.
                    mTabListAdapter = new StatisticsTabListAdapter(this,tabList,currDepart,category);
                    mViewPager.setAdapter(mTabListAdapter);
                    mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
                    mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
                    // Keeps every page alive: with 4 tabs the limit is 4, so no statistics page is
                    // destroyed while swiping between them.
                    mViewPager.setOffscreenPageLimit(tabList.size());
                    // setupWithViewPager builds the tabs from the adapter's pages, so it must run
                    // after the adapter is set.
                    mTabLayout.setupWithViewPager(mViewPager);
                }else {
                    dismissProgressDialog(statisticsMenuRetInfo.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

    }

    @Override
    public void onDestroy() {
        // The helper exists only after a successful menu response, hence the null check. It is
        // released and cleared before super.onDestroy.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                GetDepartListRetInfo.DepartItemInfo departItemInfo = (GetDepartListRetInfo.DepartItemInfo)data.getSerializableExtra("REQUEST");
                // Choosing the department already shown changes nothing. A different id replaces
                // currDepart, retitles the bar and notifies listeners.
                if (!departItemInfo.getDepartid().equals(currDepart.getDepartid())) {
                    currDepart = departItemInfo;
                    topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                    // Sent after currDepart is updated, so receivers get the same object this
                    // screen now uses.
                    ListenerManager.getInstance().sendStatisticsUIBroadCast(currDepart);
                }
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
        public void onTitleClicked() {
            // The picker is offered only for categories other than "5". This also keeps
            // onActivityResult from comparing against a null currDepart.
            if (!"5".equals(category))
                doStartActivityForResult(DelegateStatisticsActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
