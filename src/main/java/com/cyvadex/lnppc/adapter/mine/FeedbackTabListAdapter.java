/*
 * Supplies one feedback-list page per category for a tab pager. Every fragment is built in the
 * constructor and handed its own category, and pages and titles are then served by position.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.mine.FeedbackListFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Filled in tabList order with exactly one fragment per category, so index i here and in
     * tabList refer to the same tab. Being public, other code can reach a page's fragment
     * directly.
     */
    public List<FeedbackListFragment> fragments;

    public FeedbackTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
        super(context.getSupportFragmentManager());
        this.tabList = tabList;

        fragments = new ArrayList<FeedbackListFragment>();
        for (GetCategoryRetInfo.CategoryItemInfo categoryItemInfo : tabList) {
            FeedbackListFragment fragment = new FeedbackListFragment();
            fragment.setTabData(categoryItemInfo);
            fragments.add(fragment);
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
