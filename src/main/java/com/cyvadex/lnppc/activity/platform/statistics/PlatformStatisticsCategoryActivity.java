/*
 * Shows a two-tab statistics screen. Its title comes from the "PUSH_MESSAGE" extra, and its
 * "REQUEST" int extra (default 0) is passed to the tab adapter as the category. initView builds
 * two local tab entries with ids "0" and "1". addTab then binds them through
 * PlatformStatisticsCategoryTabListAdapter to the ViewPager and TabLayout, and the pager's
 * fragments treat id "1" as the monthly tab.
 */
package com.cyvadex.lnppc.activity.platform.statistics;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformStatisticsCategoryTabListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlatformStatisticsCategoryActivity extends BaseActivity implements BaseFragment.CallBacks {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;
    private PlatformStatisticsCategoryTabListAdapter mTabListAdapter;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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
    /**
     * The statistic kind chosen on the previous screen, passed unchanged to the tab adapter.
     * PlatformStatisticsOptionalActivity sends 0 or 2 here.
     */
    private int category;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        category = getIntent().getIntExtra("REQUEST", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        categoryList = new ArrayList<>();
        // Tab ids are compared as strings by the fragment, which shows the month picker and sends
        // a month only for id "1".
        GetCategoryRetInfo.CategoryItemInfo info = new GetCategoryRetInfo.CategoryItemInfo();
        info.setName("累计");
        info.setId("0");
        categoryList.add(info);
        info = new GetCategoryRetInfo.CategoryItemInfo();
        info.setName("月统计");
        info.setId("1");
        categoryList.add(info);
        addTab();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    /**
     * Does nothing when the list is empty. Here the tab strip is made visible only when there is
     * more than one entry, so with the two fixed entries it is always shown.
     */
    private void addTab() {
        if (categoryList.size() > 0) {
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new PlatformStatisticsCategoryTabListAdapter(this, categoryList, category);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // Keeps every page alive off screen, so switching tabs does not recreate a tab's
            // fragment or throw away its loaded table. With two tabs the limit is 2.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            // setupWithViewPager builds the tabs from the pager adapter's pages, so this runs
            // after the adapter is set.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }
}
