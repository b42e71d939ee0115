/*
 * Supplies category pages to a ViewPager nested in a fragment, using that fragment's child
 * fragment manager. The constructor builds one AnshanResumptionListFragment per category and gives
 * each its category before the pager can request it. The pager then reads the page count and
 * titles from tabList and the page content from fragments at the same index.
 */
package com.cyvadex.lnppc.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.home.AnshanResumptionListFragment;

import java.util.ArrayList;
import java.util.List;

public class AnshanResumptionTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    public List<BaseFragment> fragments;
    public AnshanResumptionTabListAdapter(BaseFragment mActivity, List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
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
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below tabList.size(), matching what getCount reports.
        return tabList.get(position).getName();
    }
}
