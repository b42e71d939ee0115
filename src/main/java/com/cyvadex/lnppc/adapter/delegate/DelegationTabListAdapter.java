/*
 * Builds one DelegationListFragment per tab item up front and serves them to a ViewPager through
 * the activity's support fragment manager. The page count and titles come from tabList, and the
 * page content comes from the fragments list, which is filled in the same order. Index i in both
 * lists therefore refers to the same tab.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.activity.delegate.DelegationListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表履职 TabList 适配器
 */

public class DelegationTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;
    public List<DelegationListFragment> fragments;
    /**
     * An empty tabList yields zero pages. Each fragment receives its tab item before the pager can
     * ask for it.
     */
    public DelegationTabListAdapter(BaseActivity mActivity, List<GetTabIndexRetInfo.TabIndexItemInfo> tabList) {
        super(mActivity.getSupportFragmentManager());
        this.tabList = tabList;
        this.fragments = new ArrayList<>();
        for (GetTabIndexRetInfo.TabIndexItemInfo tabData : tabList){
            DelegationListFragment fragment = new DelegationListFragment();
            fragment.setTabData(tabData);
            this.fragments.add(fragment);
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
