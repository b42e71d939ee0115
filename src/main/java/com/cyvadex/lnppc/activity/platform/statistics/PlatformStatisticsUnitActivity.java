/*
 * Hosts a set of statistics pages in a ViewPager with a tab strip, plus a sort popup whose choice
 * applies to whichever page is showing. onCreate inflates the layout, then initView builds the top
 * bar, the sort options, the popup and two fixed categories before addTab wires the adapter,
 * ViewPager and TabLayout together. Tapping the top bar's right image opens the popup preset to
 * the current page's sort. Picking an entry hands it to that page through the adapter's fragments
 * list, indexed by the current ViewPager position.
 */
package com.cyvadex.lnppc.activity.platform.statistics;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformStatisticsUnitTabListAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class PlatformStatisticsUnitActivity extends BaseActivity implements BaseFragment.CallBacks {

    private String title;

    /***
     * 筛序
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> sortList;
    private ProposalScreenPopup screenPopup;


    private ViewPager mViewPager;
    private PlatformStatisticsUnitTabListAdapter mTabListAdapter;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;


    @Override
    public void onChanged(Message message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);

        initView();

    }

    /**
     * 初始化功能
     */
    private void initView() {
        // getStringExtra returns null when the extra is absent, so the title may be null.
        title = this.getIntent().getStringExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        sortList  = new ArrayList<GetProposalPeriodidListRetInfo.PeriodidItemInfo>();

        // Each sort string gets its array index as its id, so the third entry has id "2". That id
        // is what the fragment later sends as its sort code.
        String[] sortArray = this.getResources().getStringArray(R.array.supervision_statistics_unit_sort_array);
        for (int i = 0; i < sortArray.length; i++) {
            GetProposalPeriodidListRetInfo.PeriodidItemInfo itemInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
            itemInfo.setId(i + "");
            itemInfo.setName(sortArray[i]);

            sortList.add(itemInfo);
        }
        screenPopup = new ProposalScreenPopup(this);
        screenPopup.setOnProposalScreenListListener(screenListListener);
        screenPopup.setOnDismissListener(onDismissListener);



        // There are two fixed tabs with ids "0" and "1". The fragment shows its month selector
        // only for id "1".
        categoryList = new ArrayList<>();
        GetCategoryRetInfo.CategoryItemInfo cuItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        cuItemInfo.setName("累计");
        cuItemInfo.setId("0");
        categoryList.add(cuItemInfo);

        GetCategoryRetInfo.CategoryItemInfo yearItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        yearItemInfo.setName("月统计");
        yearItemInfo.setId("1");
        categoryList.add(yearItemInfo);

        addTab();
    }


    /**
     * Assumes the adapter's fragments list is ordered like the ViewPager pages, so the item at
     * getCurrentItem() is the visible page. setSortData on that page triggers its reload.
     */
    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo) {

            screenPopup.dismiss();

            mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).setSortData(sortInfo);
        }
    };


    /**
     * Returns early on an empty list. The tab strip is made visible only when there are at least
     * two categories, which holds for the two fixed entries built above.
     */
    private void addTab() {
        if (categoryList.size() <= 0) {
            return;
        }

        if (categoryList.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        mTabListAdapter = new PlatformStatisticsUnitTabListAdapter(this, categoryList);
        mViewPager.setAdapter(mTabListAdapter);

        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);

        // With the limit equal to the category count (2 here), every page stays alive while
        // switching tabs. Each fragment therefore keeps its own sort choice and loaded table.
        mViewPager.setOffscreenPageLimit(categoryList.size());
        // Called after setAdapter so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }



    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
            openSearchDialog();
        }

        @Override
        public void onLeftImgClicked() {
            PlatformStatisticsUnitActivity.this.doFinish();
        }

    };

    /**
     * Dims the window to half alpha and reads the visible page's current sort. Its id, or "" when
     * nothing has been chosen, tells the popup which entry to mark. The popup is then shown
     * centred over mContentView.
     */
    private void openSearchDialog() {
        setWindowAlpha(0.5f);

        GetProposalPeriodidListRetInfo.PeriodidItemInfo currentSortInfo = mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).getSortData();
        String periodid = "";
        if (null != currentSortInfo) {
            periodid = currentSortInfo.getId();
        }
        screenPopup.setData(this.getResources().getString(R.string.proposal_analysis_undertake_choise_right), sortList, periodid);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initMessageHandler() {

    }

}
