/*
 * Supplies one bookshelf page per category to a pager. Every fragment is created up front and
 * given its category, so a page position indexes the fragment list and the tab list alike.
 */
package com.cyvadex.lnppc.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.news.BookshelfFragment;

import java.util.ArrayList;
import java.util.List;

public class BookshelfTabListAdapter extends FragmentStatePagerAdapter {

    public List<BookshelfFragment> fragments;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;//标签集合

    public BookshelfTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> list) {
        super(context.getSupportFragmentManager());
        this.tabList = list;

        // Fragments are built eagerly in list order, so fragments.get(i) belongs to
        // tabList.get(i). getCount reads tabList, so both lists have to stay the same length.
        fragments = new ArrayList<>();
        for (GetCategoryRetInfo.CategoryItemInfo itemInfo : list) {
            BookshelfFragment fragment = new BookshelfFragment();
            fragment.setTabData(itemInfo);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor rather than creating a new fragment here.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
