/*
 * Shows two fixed tabs, cumulative and monthly, in a ViewPager whose pages come from
 * SupervisionStatisticsCategoryTabListAdapter. The "PUSH_MESSAGE" string extra becomes the title.
 * The int "REQUEST" extra is the statistics category, passed unchanged to the adapter for the
 * pages to use.
 */
package com.cyvadex.lnppc.activity.supervision.statistics;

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
import com.cyvadex.lnppc.adapter.supervision.SupervisionStatisticsCategoryTabListAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 监督提案统计  -  累计 / 月统计 tab
 */
public class SupervisionStatisticsCategoryActivity extends BaseActivity implements BaseFragment.CallBacks {
    private SupervisionStatisticsCategoryTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    /**
     * Defaults to 0 when the extra is missing. It is handed to the tab adapter as is.
     */
    private int category;   // 统计类型
    private String title;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        category = getIntent().getIntExtra("REQUEST", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        categoryList = new ArrayList<>();
        // Tab ids are strings. The page fragment treats id "1" as the monthly tab with a month
        // picker, and any other id as cumulative.
        GetCategoryRetInfo.CategoryItemInfo itemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo.setName("累计");
        itemInfo.setId("0");
        categoryList.add(itemInfo);

        itemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo.setName("月统计");
        itemInfo.setId("1");
        categoryList.add(itemInfo);

        addTab();
    }

    private void addTab() {
        // Nothing is built for an empty list. The tab strip is made visible only when there is
        // more than one tab, which holds for the two fixed entries above.
        if (categoryList.size() > 0) {
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }

            // The adapter receives the tab list and category together, so each page can be built
            // knowing both.
            mTabListAdapter = new SupervisionStatisticsCategoryTabListAdapter(this, categoryList, category);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // The limit equals the tab count (2), so switching tabs does not destroy the other
            // page and its loaded table.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            // Called after setAdapter so the tabs can be filled from the adapter's pages.
            mTabLayout.setupWithViewPager(mViewPager);

        }
    }

    @Override
    public void onChanged(Message message) {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The back arrow closes the screen; the other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

}
