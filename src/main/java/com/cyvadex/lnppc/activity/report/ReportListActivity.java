/*
 * Hosts a tabbed pager of report lists with three fixed categories. Each tab is a category item
 * holding a name from string resources and a fixed id. ReportTabListAdapter builds the pages from
 * that list, and TabLayout shows them as tabs. The "PUSH_MESSAGE" extra picks the first tab shown
 * by matching a tab id. TabLayoutHelper is released in onDestroy.
 */
package com.cyvadex.lnppc.activity.report;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.report.ReportTabListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportListActivity extends BaseActivity implements BaseFragment.CallBacks {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ReportTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private ImageView img_add, img_search;
    private ImageView imgBack;
    private String currCategory;
    /**
     * Fixed tab definitions. The adapter and the starting-tab lookup both index into this list, so
     * its order sets the tab order.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private String title;
    private int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_list);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("REQUEST", 0);
        currCategory = getIntent().getStringExtra("PUSH_MESSAGE");
        View view = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, view);
        imgBack = (ImageView) findViewById(R.id.img_common_top_leftImg);
        img_add = (ImageView) findViewById(R.id.img_add);
        // The add and search icons are hidden on this screen.
        img_add.setVisibility(View.GONE);
        img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setVisibility(View.GONE);
        imgBack.setOnClickListener(onClickListener);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        tabList = new ArrayList<>();
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName(getResources().getString(R.string.report_research_title));
        categoryItemInfo.setId("615");
        tabList.add(categoryItemInfo);
        categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName(getResources().getString(R.string.report_research_title2));
        categoryItemInfo.setId("616");
        tabList.add(categoryItemInfo);
        categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName(getResources().getString(R.string.report_duty_title));
        categoryItemInfo.setId("617");
        tabList.add(categoryItemInfo);
        mTabListAdapter = new ReportTabListAdapter(ReportListActivity.this, tabList);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);
        // Open the tab whose id matches the requested category
        int currIndex = 0;
        // Example: when "PUSH_MESSAGE" equals the second tab's id, currIndex becomes 1; an empty,
        // missing or unmatched value keeps the first tab.
        if (!TextUtils.isEmpty(currCategory)) {
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).getId().equals(currCategory)) {
                    currIndex = i;
                }
            }
        }
        // With a limit equal to the tab count, each page stays alive once built instead of being
        // destroyed when it scrolls off screen.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mViewPager.setCurrentItem(currIndex);
    }

    /**
     * Only the back image is wired to this listener; any other id does nothing.
     */
    private View.OnClickListener onClickListener = v -> {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.img_common_top_leftImg:
                doFinish();
                break;
            default:
                break;
        }
    };

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy, and the field is cleared so it is not
        // released again.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

}
