/*
 * Pages one SupervisionListFragment per supervision tab in a view pager, each titled with its
 * tab's name. All fragments are built up front in the constructor, each given its tab's data. They
 * are kept in the public fragments list in tab order, so callers can reach a page's fragment by
 * index.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.activity.supervision.SupervisionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 督办列表
 */
public class SupervisionListTabListAdapter extends FragmentStatePagerAdapter {
    public List<SupervisionListFragment> fragments;

    private BaseActivity mContext;
    private List<GetSupervisionListTabRetInfo.SupervisionTabInfo> tabList;

    public SupervisionListTabListAdapter(BaseActivity pContext
            , List<GetSupervisionListTabRetInfo.SupervisionTabInfo> pList) {
        super(pContext.getSupportFragmentManager());
        mContext = pContext;
        tabList = pList;

        fragments = new ArrayList<>();
        // fragments is filled once from this list, but getCount reads tabList live, so the list
        // must not change size after construction; an empty list gives zero pages.
        for (GetSupervisionListTabRetInfo.SupervisionTabInfo info : tabList) {
            SupervisionListFragment fragment = new SupervisionListFragment();
            fragment.setTabData(info);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int pI) {
        return fragments.get(pI);
    }

    @Override
    public CharSequence getPageTitle(int pI) {
        return tabList.get(pI).getName();
    }
}
