/*
 * Pages through supervision tabs, one PlatformListFragment per tab, with the tab's name as the
 * page title. The constructor creates every fragment up front and hands it its tab data, so
 * getItem is only a lookup by position. The tab list is held by reference, so getCount and getItem
 * agree only while that list keeps the size it had at construction.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.activity.platform.PlatformListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformListTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetSupervisionListTabRetInfo.SupervisionTabInfo> tabList;
    /**
     * Public and filled in tabList order, so index i is the page for tab i.
     */
    public List<BaseFragment> fragments;

    public PlatformListTabListAdapter(BaseActivity context, List<GetSupervisionListTabRetInfo.SupervisionTabInfo> tabList) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<BaseFragment>();
        // An empty tab list gives a pager with no pages and no fragments.
        for (GetSupervisionListTabRetInfo.SupervisionTabInfo info : tabList) {
            PlatformListFragment platformFragment = new PlatformListFragment();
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
