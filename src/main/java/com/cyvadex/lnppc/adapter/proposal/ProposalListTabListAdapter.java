/*
 * Pages one ProposalListFragment per category tab. All fragments are built in the constructor with
 * the same search name and special info, and each is given its own category. getItem returns the
 * cached fragment at a position and getPageTitle returns that category's name, so tabList and
 * fragments are matched by index.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.activity.proposal.ProposalListFragment;

import java.util.ArrayList;
import java.util.List;

public class ProposalListTabListAdapter extends FragmentStatePagerAdapter {
    private BaseActivity mContext;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Public and index-aligned with tabList, so callers can reach the fragment for a given tab.
     */
    public List<ProposalListFragment> fragments;//缓存fragment

    public ProposalListTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> list, String searchName, GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo specialInfo) {
        // Uses the hosting activity's support fragment manager.
        super(context.getSupportFragmentManager());
        mContext = context;
        tabList = list;

        fragments = new ArrayList<>();
        //创建fragment

        for (GetCategoryRetInfo.CategoryItemInfo item : tabList) {
            ProposalListFragment fragment = new ProposalListFragment();
            fragment.setTabData(item, searchName, specialInfo);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        // Counted from tabList; it matches fragments only while tabList is not changed after
        // construction.
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same cached instance every time instead of creating a new fragment per call.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }

}
