/*
 * Turns a category list into pager pages for a ViewPager nested inside a fragment, so it registers
 * with that fragment's child fragment manager. The constructor creates one
 * AnshanResumptionListFragment per category in list order. getItem, getCount and getPageTitle all
 * read the same position from fragments and tabList.
 */
package com.cyvadex.lnppc.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.home.AnshanResumptionListFragment;

import java.util.ArrayList;
import java.util.List;

public class AnshanFirstTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    public List<BaseFragment> fragments;
    public AnshanFirstTabListAdapter(BaseFragment mActivity, List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
        super(mActivity.getChildFragmentManager());
        this.tabList = tabList;
        this.fragments = new ArrayList<>();
        for(GetCategoryRetInfo.CategoryItemInfo info : tabList){
            AnshanResumptionListFragment fragment = new AnshanResumptionListFragment();
            fragment.setTabInfo(info);
            this.fragments.add(fragment);
        }
    }
    @Override
    public int getCount() {
        return tabList.size();
    }
    @Override
    public Fragment getItem(int position) {
        // Returns the instance created in the constructor rather than a new one, so the page keeps
        // the tab info set on it.
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
