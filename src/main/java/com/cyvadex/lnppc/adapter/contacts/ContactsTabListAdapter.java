/*
 * Supplies contact tabs to a pager and builds every page fragment once in the constructor from the
 * tab list. Tabs with an empty pid get a CommonlyUsedFragment, and the others get a
 * ContactsItemFragment given that tab's info. getItem returns these prebuilt fragments by index,
 * and page titles come from the tab names.
 */
package com.cyvadex.lnppc.adapter.contacts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.activity.contacts.CommonlyUsedFragment;
import com.cyvadex.lnppc.activity.contacts.ContactsItemFragment;

import java.util.ArrayList;
import java.util.List;

//通讯录Tab切换适配器
public class ContactsTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;
    public List<BaseFragment> fragments;

    public ContactsTabListAdapter(Fragment fragment, List<GetTabIndexRetInfo.TabIndexItemInfo> tabs) {
        // Uses the host fragment's child manager, so the pages are managed inside that fragment.
        super(fragment.getChildFragmentManager());
        this.tabList = tabs;
        this.fragments = new ArrayList<>();
        // Adds exactly one fragment per tab, in the same order, so fragments and tabList share
        // indexes.
        for (GetTabIndexRetInfo.TabIndexItemInfo info : tabList) {
            if (TextUtils.isEmpty(info.getPid())) {
                CommonlyUsedFragment  fragment1 = new CommonlyUsedFragment();
                fragments.add(fragment1);
            } else {
                ContactsItemFragment fragment1 = new ContactsItemFragment();
                fragment1.setTabInfo(info);
                fragments.add(fragment1);
            }
        }
    }


    @Override
    public int getCount() {
        // Counted from tabList, which has the same size as fragments because the constructor adds
        // one fragment per tab.
        return tabList.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor instead of creating a new one.
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
