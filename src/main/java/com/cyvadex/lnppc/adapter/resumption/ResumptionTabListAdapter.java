/*
 * Pager adapter with one ResumptionPersonalFragment per tab entry, each titled by the entry's
 * name. A fragment is created the first time getItem asks for its position. It is then cached in a
 * public array sized to the tab list at construction.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.activity.resumption.ResumptionPersonalFragment;

import java.util.List;

/**
 * describe:履职角色切换Adapter
 */
public class ResumptionTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;
    /**
     * Sized once from the tab list; slot i stays null until getItem(i) first runs.
     */
    public final BaseFragment[] fragments;
    private BaseActivity mContext;
    public ResumptionTabListAdapter(BaseActivity context, List<GetTabIndexRetInfo.TabIndexItemInfo> tabList) {
        super(context.getSupportFragmentManager());
        mContext=context;
        this.tabList = tabList;
        fragments=new BaseFragment[tabList.size()];
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is created and given its tab data on the first request; later calls for
        // that position reuse the cached one.
        if(fragments[position]==null){
            ResumptionPersonalFragment fragment=new ResumptionPersonalFragment();
            fragment.setTabData(tabList.get(position));
            fragments[position]=fragment;
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
