/*
 * Pages one statistics unit fragment per category in a view pager, each titled with the category
 * name. Fragments are created eagerly in the constructor, each handed its category, and held in
 * the public fragments list in the same order as the tabs.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.supervision.statistics.SupervisionStatisticsUnitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 督办统计单位列表
 */
public class SupervisionStatisticsUnitTabListAdapter extends FragmentStatePagerAdapter {
    public List<SupervisionStatisticsUnitFragment> fragments;

    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;

    public SupervisionStatisticsUnitTabListAdapter(BaseActivity pContext
            , List<GetCategoryRetInfo.CategoryItemInfo> pList) {
        super(pContext.getSupportFragmentManager());
        mContext = pContext;
        tabList = pList;

        fragments = new ArrayList<>();
        // One fragment per entry in list order, so index pI in fragments matches index pI in
        // tabList; an empty list yields no pages.
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            SupervisionStatisticsUnitFragment fragment = new SupervisionStatisticsUnitFragment();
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
