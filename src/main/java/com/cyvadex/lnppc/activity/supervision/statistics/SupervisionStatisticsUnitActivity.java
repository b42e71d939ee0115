/*
 * Shows unit statistics as a ViewPager with two fixed tabs, cumulative (id "0") and monthly (id
 * "1"). Each tab is a page built by the tab adapter from categoryList. The top bar's right image
 * opens a ProposalScreenPopup listing sort options taken from a string array. Picking an option
 * hands it to the page currently shown, which keeps its own sort choice. When the popup opens,
 * that page's choice is read back so the popup marks it, so sort state lives in the pages rather
 * than in the activity.
 */
package com.cyvadex.lnppc.activity.supervision.statistics;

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
import com.cyvadex.lnppc.adapter.supervision.SupervisionStatisticsUnitTabListAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class SupervisionStatisticsUnitActivity extends BaseActivity implements BaseFragment.CallBacks{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SupervisionStatisticsUnitTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    /**
     * Sort options for the popup; each id is the option's index in the string resource as a
     * string, so the first entry gets id "0", the second "1", and so on.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> sortList;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    private ProposalScreenPopup screenPopup;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        // Title comes from the "PUSH_MESSAGE" extra; getStringExtra returns null when the extra is
        // absent.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        sortList = new ArrayList<>();
        String[] accord = getResources().getStringArray(R.array.supervision_statistics_unit_sort_array);
        for (int i = 0; i < accord.length; i++) {
            GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
            sortInfo.setId(i + "");
            sortInfo.setName(accord[i]);
            sortList.add(sortInfo);
        }
        // Created once here and reused each time the sort popup is opened.
        screenPopup = new ProposalScreenPopup(this);
        screenPopup.setOnProposalScreenListListener(screenListListener);
        screenPopup.setOnDismissListener(onDismissListener);

        // Fixed category list; id "1" is the one the page treats as monthly and gives a month
        // picker, while id "0" sends no month.
        categoryList = new ArrayList<>();
        GetCategoryRetInfo.CategoryItemInfo sumCategoryInfo = new GetCategoryRetInfo.CategoryItemInfo();
        sumCategoryInfo.setName("累计");
        sumCategoryInfo.setId("0");
        categoryList.add(sumCategoryInfo);
        GetCategoryRetInfo.CategoryItemInfo monthCategoryInfo = new GetCategoryRetInfo.CategoryItemInfo();
        monthCategoryInfo.setName("月统计");
        monthCategoryInfo.setId("1");
        categoryList.add(monthCategoryInfo);
        addTab();
    }

    private void addTab() {
        // With the two fixed categories both checks pass, so the tab bar is always made visible
        // and the pager is always set up.
        if (categoryList.size() > 0) {
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new SupervisionStatisticsUnitTabListAdapter(this, categoryList);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // A limit equal to the page count keeps every page alive once created, so the sort
            // choice each page holds survives swiping between tabs.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }


    /**
     * Dismisses the popup first, then gives the chosen sort to the page at the current pager
     * position, whose setSortData stores it and reloads that page.
     */
    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo sort) {
            screenPopup.dismiss();
            mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).setSortData(sort);
        }
    };

    /**
     * Dims the window to half opacity and passes the current page's sort id, or an empty string
     * when that page has no choice yet, so the popup can mark the active option.
     */
    private void openSearchDialog() {
        setWindowAlpha(0.5f);
        GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo = mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).getSortData();
        String id = sortInfo != null ? sortInfo.getId() : "";
        screenPopup.setData(getResources().getString(R.string.proposal_analysis_undertake_choise_right), sortList, id);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }


    /**
     * Only the left image (close the screen) and the right image (open the sort popup) react; the
     * other top-bar buttons do nothing.
     */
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

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            openSearchDialog();
        }
    };

    /**
     * No messages are handled by this screen.
     */
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }
}
