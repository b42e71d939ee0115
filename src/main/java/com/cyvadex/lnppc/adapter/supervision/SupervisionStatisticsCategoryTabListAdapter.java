/*
 * Pages one statistics category fragment per category in a view pager, each titled with the
 * category name. Fragments are created eagerly in the constructor, each given its category and the
 * same pType. They are kept in the public fragments list in tab order.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.supervision.statistics.SupervisionStatisticsCategoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 督办统计类别列表
 */
public class SupervisionStatisticsCategoryTabListAdapter extends FragmentStatePagerAdapter {
    public List<SupervisionStatisticsCategoryFragment> fragments;

    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;

    public SupervisionStatisticsCategoryTabListAdapter(BaseActivity pContext
            , List<GetCategoryRetInfo.CategoryItemInfo> pList, int pType) {
        super(pContext.getSupportFragmentManager());
        mContext = pContext;
        tabList = pList;

        fragments = new ArrayList<>();
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            SupervisionStatisticsCategoryFragment fragment = new SupervisionStatisticsCategoryFragment();
            // Every page receives the same pType, so one adapter shows all categories for a single
            // statistics type.
            fragment.setTabData(info, pType);
            fragments.add(fragment);
        }
    }

    /**
     * Reads tabList live while fragments was filled only once, so the list must keep its size
     * after construction or indexes in getItem go out of step.
     */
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
