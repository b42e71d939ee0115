/*
 * Supplies one StatisticsFragment page per statistics menu tab, each given its tab along with the
 * shared department item and statisticsCat. All fragments are built in the constructor and kept in
 * fragments, so getItem returns the same instance for a position instead of creating a new one.
 * Page titles come from each tab's name.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.lnppc.activity.liaison.StatisticsFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticsTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabList;
    public List<BaseFragment> fragments;

    public StatisticsTabListAdapter(BaseActivity context, List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabs, GetDepartListRetInfo.DepartItemInfo departItemInfo,String statisticsCat) {
        super(context.getSupportFragmentManager());
        mContext = context;
        tabList = tabs;
        fragments = new ArrayList<>();
        // fragments is filled in tabList order, so its indexes match the positions used by
        // getCount and getPageTitle.
        for (GetStatisticsMenuRetInfo.StatisticsMenuInfo tabInfo : tabList){
            StatisticsFragment statisticsFragment = new StatisticsFragment();
            statisticsFragment.setTabData(tabInfo,departItemInfo,statisticsCat);
            fragments.add(statisticsFragment);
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
