/*
 * Creates one PlatformStatisticsUnitFragment per category entry for a pager and titles each page
 * with that entry's name. Every fragment is built and given its tab data in the constructor, so
 * getItem is a lookup by position. The page count matches the tab list only while that list keeps
 * its size from construction.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.platform.statistics.PlatformStatisticsUnitFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformStatisticsUnitTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Public, in tabList order: index i is the page for tab i.
     */
    public List<PlatformStatisticsUnitFragment> fragments;

    public PlatformStatisticsUnitTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<PlatformStatisticsUnitFragment>();
        // Each fragment gets only its own category entry; no type value is passed here.
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            PlatformStatisticsUnitFragment platformFragment = new PlatformStatisticsUnitFragment();
            platformFragment.setTabData(info);
            fragments.add(platformFragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
