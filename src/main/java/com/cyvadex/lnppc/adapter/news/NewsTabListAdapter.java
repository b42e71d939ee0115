/*
 * Builds the pager pages for a news section and titles each tab with its category name. The
 * fragment type for each tab is chosen from the section id typeId and the tab's category id.
 * Fragments are created eagerly in list order, so position i refers to the same tab in both
 * fragments and tabList.
 */
package com.cyvadex.lnppc.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.news.NewsListFragment;
import com.cyvadex.lnppc.activity.news.NewsNoticeListFragment;
import com.cyvadex.lnppc.activity.news.NewsWjgdListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTabListAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;//标签集合

    public NewsTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> list, String typeId) {
        super(context.getSupportFragmentManager());
        this.tabList = list;

        fragments = new ArrayList<>();
        for (GetCategoryRetInfo.CategoryItemInfo itemInfo : list) {
            // Ids are compared as strings with the literal first, so a null typeId or null
            // category id never throws and simply falls to the default branch.
            if ("254".equals(typeId)) {
                //委监工地
                if ("255".equals(itemInfo.getId()) || "256".equals(itemInfo.getId())) {
                    // In this section, categories "255" and "256" get the grouped list fragment,
                    // and every other tab gets the plain list.
                    NewsWjgdListFragment wjgdListFragment = new NewsWjgdListFragment();
                    wjgdListFragment.setTabInfo(itemInfo);
                    fragments.add(wjgdListFragment);
                } else {
                    NewsListFragment chnewsListFragment = new NewsListFragment();
                    chnewsListFragment.setTabInfo(itemInfo);
                    fragments.add(chnewsListFragment);
                }
            } else if ("267".equals(typeId)) {
                //督办通知
                if ("269".equals(itemInfo.getId())) {
                    // Only category "269" gets the notice list fragment, and the other tabs in
                    // section "267" get the plain list.
                    NewsNoticeListFragment noticeFragment = new NewsNoticeListFragment();
                    noticeFragment.setTabInfo(itemInfo);
                    fragments.add(noticeFragment);
                } else {
                    NewsListFragment newsListFragment = new NewsListFragment();
                    newsListFragment.setTabInfo(itemInfo);
                    fragments.add(newsListFragment);
                }
            } else {
                // Every section other than "254" and "267" uses the plain news list for all of its
                // tabs.
                NewsListFragment newsListFragment = new NewsListFragment();
                newsListFragment.setTabInfo(itemInfo);
                fragments.add(newsListFragment);
            }
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment prebuilt for this position rather than creating one.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
