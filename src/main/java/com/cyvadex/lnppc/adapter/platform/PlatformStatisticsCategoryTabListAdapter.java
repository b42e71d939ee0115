/*
 * Builds one PlatformStatisticsCategoryFragment per category entry for a pager and titles each
 * page with the category's name. The constructor creates and configures every fragment at once,
 * passing each one its category and the shared type value. getItem then returns them by position,
 * and getCount follows the tab list.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.platform.statistics.PlatformStatisticsCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformStatisticsCategoryTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Index i holds the fragment for tabList entry i; the list is public, so callers can reach a
     * page's fragment directly.
     */
    public List<PlatformStatisticsCategoryFragment> fragments;

    /**
     * The same type is given to every fragment. The tab list sets both the page count and the
     * titles and is kept by reference, so it must keep its size.
     */
    public PlatformStatisticsCategoryTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList, int type) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<PlatformStatisticsCategoryFragment>();
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            PlatformStatisticsCategoryFragment platformFragment = new PlatformStatisticsCategoryFragment();
            platformFragment.setTabData(info, type);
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
