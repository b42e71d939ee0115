/*
 * Backs a tabbed pager for statistical analysis. The constructor builds one
 * StatisticalAnalysisFragment per menu entry. Each fragment gets that tab's menu info plus the
 * shared department and type. The pager then reads fragments and titles by index from the two
 * parallel lists.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.lnppc.activity.liaison.StatisticalAnalysisFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticalAnalysisTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabList;
    public List<BaseFragment> fragments;

    public StatisticalAnalysisTabListAdapter(BaseActivity context, List<GetStatisticsMenuRetInfo.StatisticsMenuInfo> tabList, GetDepartListRetInfo.DepartItemInfo mDepartItemInfo,String type) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.tabList = tabList;
        // Fragments are created up front in tab order, so fragment i belongs to tabList entry i.
        // Both lists must keep the same length for getCount and getItem to agree.
        fragments=new ArrayList<>();
        for (GetStatisticsMenuRetInfo.StatisticsMenuInfo info:tabList) {
            StatisticalAnalysisFragment mStatisticalAnalysisFragment=new StatisticalAnalysisFragment();
            mStatisticalAnalysisFragment.setTabData(info,mDepartItemInfo,type);
            fragments.add(mStatisticalAnalysisFragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the fragment built in the constructor rather than a new one, so each tab keeps
        // the data given to it by setTabData.
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the menu names, matched to fragments by the same index.
        return tabList.get(position).getName();
    }

}
