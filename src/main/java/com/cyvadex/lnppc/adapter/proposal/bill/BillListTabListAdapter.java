/*
 * Pages a fixed set of proposal lists, one per category tab, all for the same period item. Each
 * fragment is built up front in the constructor and kept in the public list. getItem therefore
 * returns the same instance for a position, and callers can reach a tab's fragment by index.
 */
package com.cyvadex.lnppc.adapter.proposal.bill;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.activity.proposal.bill.BillListFragment;

import java.util.ArrayList;
import java.util.List;

public class BillListTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;

    /**
     * Index i matches tabList index i, and its size equals the tab count.
     */
    public List<BillListFragment> fragments;

    public BillListTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList, GetProposalPeriodidListRetInfo.PeriodidItemInfo itemInfo) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<>();
        // An empty tab list gives an adapter with no pages.
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            BillListFragment fragment = new BillListFragment();
            fragment.setTabData(info, itemInfo);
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
        return tabList.get(position).getName();
    }

}
