/*
 * Builds one recipient-list page per notice category for a pager. Each page gets its category
 * together with the single news item shared by all pages. Each tab is titled with the category
 * name and its count.
 */
package com.cyvadex.lnppc.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeCateRetInfo;
import com.cyvadex.lnppc.activity.news.NewsNoticeDetailListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeDetailTabListAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;
    private List<GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo> tabList;//标签集合

    public NewsNoticeDetailTabListAdapter(BaseActivity context, List<GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo> list, GetNewsListRetInfo.NewsItemInfo info) {
        super(context.getSupportFragmentManager());
        this.tabList = list;

        // Fragments are created eagerly in list order, so index i in fragments matches index i in
        // tabList. Every fragment receives the same info object.
        fragments = new ArrayList<>();
        for (GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo itemInfo : list) {
            NewsNoticeDetailListFragment fragment = new NewsNoticeDetailListFragment();
            fragment.setTabInfo(itemInfo, info);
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
        // The count is wrapped in full-width parentheses, so a category with num 3 is titled with
        // its name followed by "（3）".
        return tabList.get(position).getName() + "（" + tabList.get(position).getNum() + "）";
    }
}
