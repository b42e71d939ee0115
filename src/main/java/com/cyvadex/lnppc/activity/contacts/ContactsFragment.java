/*
 * Hosts a pager of contact lists whose tabs are defined by the server. Once the view exists and is
 * visible, or when listeners get a general UI notification, it requests GET_TAB_INDEX. onSuccess
 * replaces tabList, and addTab builds a ContactsTabListAdapter for the ViewPager and a
 * TabLayoutHelper that links the tab strip to it. Each reload rebuilds the adapter and helper,
 * releasing the previous helper first.
 */
package com.cyvadex.lnppc.activity.contacts;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetDelegateTabInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.contacts.ContactsTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment {
    private View rootView;

    // UI
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private ContactsTabListAdapter mTabListAdapter;

    // Data
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;
    private LnppcAction action;

    /**
     * Index of the first tab whose pid is null or empty. It keeps its previous value, 0 at first,
     * when no tab qualifies.
     */
    private int contactsIndex = 0;

    // flag
    private boolean isFirstLoad = false;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_contacts, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View mToolbar = rootView.findViewById(R.id.toolbar);
        // Immersive status-bar handling and top padding are applied only when the layout contains
        // a toolbar.
        if (mToolbar != null) {
            StatusBarUtil.immersive(mActivity.get());
            StatusBarUtil.setPaddingSmart(mActivity.get(), mToolbar);
        }

        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tableLayout);
        tabList = new ArrayList<>();
        action = new LnppcAction(mActivity.get());
        // 注册监听
        ListenerManager.getInstance().registerListtener(uiListenner);
        // Tabs are loaded here when the fragment is already visible as its view is created.
        if (getUserVisibleHint()) {
            getTabList();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            getTabList();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }


    @Override
    public void onDestroy() {
        // The helper is released and nulled before the listener is removed, so no tab wiring
        // outlives the fragment.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        ListenerManager.getInstance().unRegisterListener(uiListenner);

        super.onDestroy();
    }

    private final UpdateUIListenner uiListenner = new UpdateUIListenner() {

        @Override
        public void notifyUIActivity() {
            // A general UI notification re-fetches the tabs, and the pager is rebuilt on success.
            getTabList();
        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo node) {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo mRoot) {

        }

    };

    /**
     * 增加TAB
     */
    private void addTab() {
        // An empty tab list leaves the current pager and tabs untouched.
        if (tabList.size() > 0) {
            // The tab strip is shown only when there are at least two tabs. With a single tab it
            // keeps the visibility set in the layout.
            if (tabList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < tabList.size(); i++) {
                if (TextUtils.isEmpty(tabList.get(i).getPid())) {
                    contactsIndex = i;
                    break;
                }
            }
            mTabListAdapter = new ContactsTabListAdapter(this, tabList);
            mViewPager.setAdapter(mTabListAdapter);
            // Reloads replace the helper, so the old one is released before a new one is bound to
            // the same TabLayout and ViewPager.
            if (mTabLayoutHelper != null) {
                mTabLayoutHelper.release();
            }
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(false);
            // Keeps every tab page alive off screen. Example: 4 tabs give a limit of 4, so
            // switching tabs never recreates a page.
            mViewPager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    /**
     * 获取tab列表
     */
    private void getTabList() {
        request(WebMethodUtil.GET_TAB_INDEX, true);
    }

    @Override
    public Object doInBackground(int tag, String requstMethod) throws HttpException {
        Object result = null;
        switch (tag) {
            case WebMethodUtil.GET_TAB_INDEX:
                GetDelegateTabInfo getDelegateTabInfo = new GetDelegateTabInfo();
                getDelegateTabInfo.setUserData(eaApp.getCurUser());
                getDelegateTabInfo.setType("1");
                result = action.getTabIndex(getDelegateTabInfo);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result != null) {
            switch (tag) {
                case WebMethodUtil.GET_TAB_INDEX:
                    GetTabIndexRetInfo tabIndexRetInfo = (GetTabIndexRetInfo) result;
                    if (tabIndexRetInfo.isSucc()) {
                        // The old list is emptied first, then tabList is pointed at the list from
                        // the response. addTab hands that new list to the new adapter.
                        tabList.clear();
                        tabList = tabIndexRetInfo.getData();
                        addTab();
                    } else {
                        // On a server-side failure the existing tabs stay, and only the server's
                        // message is shown as a toast.
                        CommonUtils.showToast(mActivity.get(), tabIndexRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }
}
