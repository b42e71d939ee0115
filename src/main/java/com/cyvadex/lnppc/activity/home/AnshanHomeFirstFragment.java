/*
 * Builds a home-page fragment with a banner area sized to 16:9 of the screen width and a ViewPager
 * of three fixed category tabs linked to a TabLayout. getTabData builds the tabs once per created
 * view, the first time the fragment has a view and is visible. That moment may come in
 * onViewCreated or later in setUserVisibleHint, and isFirstLoad keeps the two paths from both
 * running. The TabLayoutHelper made by getTabData is released in onDestroy.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.view.viewpagercycle.BaseViewPager;
import com.cyvadex.commonlibrary.view.viewpagercycle.CycleViewPager;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.home.AnshanFirstTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class AnshanHomeFirstFragment extends BaseFragment {
    private BaseViewPager mViewPager;
    private TabLayout mTabLayout;
    private LnppcAction action;
    private AnshanFirstTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    /**
     * True only from onCreateView until the tabs are built or the view is destroyed.
     */
    private boolean isFirstLoad = false;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private CycleViewPager cycleViewPager;
    private RelativeLayout linear_adv;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_first_anshan, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_adv = rootView.findViewById(R.id.linear_adv);
        // 设置广告位和图片视图一样大
        int width = ((WindowManager)mActivity.get().getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getWidth();
        // The division happens before the multiplication: a width of 1080 gives 1080/16 = 67, then
        // 67*9 = 603, slightly under the exact 607.5.
        int height = width/16*9;
        linear_adv.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        cycleViewPager = (CycleViewPager)mActivity.get().getFragmentManager()
            .findFragmentById(R.id.fragment_cycle_viewpager_content);

        mViewPager = (BaseViewPager)rootView.findViewById(R.id.viewPager);
        mViewPager.setScrollable(false);
        mTabLayout = (TabLayout)rootView.findViewById(R.id.tableLayout);
        action = new LnppcAction(mActivity.get());
        tabList = new ArrayList<>();
        // setUserVisibleHint can run before the view exists, while isFirstLoad is still false, so
        // the already-visible case is handled here once the views are found.
        if (getUserVisibleHint()) {
            getTabData();
            isFirstLoad = false;
        }
    }

    // Fragment可见性监听
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed. isFirstLoad is true only after onCreateView and before the
        // first build, so calls without a view, or after the tabs exist, do nothing.
        if (isFirstLoad && isVisibleToUser) {
            getTabData();
            isFirstLoad = false;
        }
    }

    private void getTabData() {
        // Clearing keeps the list at exactly three entries when a new view builds the tabs again.
        tabList.clear();

        GetCategoryRetInfo.CategoryItemInfo item12 = new GetCategoryRetInfo.CategoryItemInfo();
        item12.setName("市级动态");
        // Ids are the strings "1" to "3" in tab order.
        item12.setId("1");
        tabList.add(item12);

        GetCategoryRetInfo.CategoryItemInfo item13 = new GetCategoryRetInfo.CategoryItemInfo();
        item13.setName("县乡动态");
        item13.setId("2");
        tabList.add(item13);

        GetCategoryRetInfo.CategoryItemInfo item14 = new GetCategoryRetInfo.CategoryItemInfo();
        item14.setName("共享动态");
        item14.setId("3");
        tabList.add(item14);

        mTabListAdapter = new AnshanFirstTabListAdapter(this, tabList);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        // A limit equal to the tab count keeps all three pages alive once they have been created.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDestroy() {
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that no visibility change can call getTabData while the fragment has no view;
        // onCreateView sets it true again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
    }
}
