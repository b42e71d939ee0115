/*
 * Shows a tab strip over a ViewPager of delegation lists, with the tabs supplied by the server.
 * initView opens a progress dialog and calls request with GET_TAB_INDEX. doInBackground builds
 * that request from the current user with type "0". onSuccess stores the returned items in tabList
 * and calls addTab, which binds the adapter, TabLayout and ViewPager and opens the flagged tab.
 * The TabLayoutHelper created in addTab is released in onDestroy.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDelegateTabInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegationTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.List;

public class DelegationListFragmentActivity extends BaseActivity implements BaseFragment.CallBacks {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView imgBack;
    private LnppcAction action;
    private DelegationTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegation_list);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView(){
        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        imgBack = (ImageView)findViewById(R.id.img_common_top_leftImg);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        action = new LnppcAction(this);

        imgBack.setOnClickListener(v -> doFinish());

        // The dialog opened here is closed in onSuccess for successful and unsuccessful results
        // alike; an unsuccessful result passes its server message to dismissProgressDialog.
        showProgressDialog("");
        request(WebMethodUtil.GET_TAB_INDEX, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The request code given to request in initView is the one matched here; any other code
        // yields null.
        switch (requestCode) {
            case WebMethodUtil.GET_TAB_INDEX:
                GetDelegateTabInfo delegationInfo = new GetDelegateTabInfo();
                delegationInfo.setUserData(eaApp.getCurUser());
                delegationInfo.setType("0");
                return action.getTabIndex(delegationInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode,data);
        // A null result stops here, so addTab is never reached and no tabs or pages are built.
        if (data == null) return;

        switch (requestCode) {
            case WebMethodUtil.GET_TAB_INDEX:
                GetTabIndexRetInfo tabIndexRetInfo = (GetTabIndexRetInfo)data;
                // Only a result marked successful replaces tabList; otherwise the pager keeps no
                // adapter.
                if(tabIndexRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    tabList = tabIndexRetInfo.getData();
                    addTab();
                } else {
                    dismissProgressDialog(tabIndexRetInfo.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object errorMsg) {
        super.onFailure(requestCode,state,errorMsg);

    }

    private void addTab() {
        // Stays 0, the first tab, when no item carries the selected flag.
        int artIndex = 0;
        // An empty list builds nothing, leaving mTabLayoutHelper null, which onDestroy checks for.
        if(tabList.size()>0){
            // The strip is made visible only for two or more tabs; a single tab keeps the
            // visibility set in the layout.
            if(tabList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
            }

            // The first item whose isselected equals "1" wins. For flags "0","1","1" the loop
            // stops at index 1.
            for (int i = 0; i < tabList.size(); i++) {
                if("1".equals(tabList.get(i).getIsselected())) {
                    artIndex = i;
                    break;
                }
            }

            mTabListAdapter = new DelegationTabListAdapter(this, tabList);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the tab count keeps every page alive once it has been created, so
            // switching tabs does not rebuild a page.
            mViewPager.setOffscreenPageLimit(tabList.size());
            // Selecting after setupWithViewPager lets the tab strip highlight the same page the
            // pager shows.
            mViewPager.setCurrentItem(artIndex);
        }
    }

    @Override
    public void onDestroy() {
        // The helper exists only if addTab got a non-empty list, so it can still be null here.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onChanged(Message msg) {

    }
}
