/*
 * Pages the detail tabs of one proposal, choosing the fragment class from each tab's code and
 * handing it the tab and the proposal. Fragments are built on the first getItem call for a
 * position and cached in a fixed array sized from the tab list, so later calls return the same
 * instance.
 */
package com.cyvadex.lnppc.adapter.proposal.bill;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.activity.proposal.bill.BillDetailFragment;
import com.cyvadex.lnppc.activity.proposal.bill.BillEvaluationFragment;
import com.cyvadex.lnppc.activity.proposal.bill.BillLogFragment;
import com.cyvadex.lnppc.activity.proposal.bill.BillReplyFragment;

import java.util.List;

public class BillTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    /**
     * Slot i is null until getItem(i) runs. Its length is fixed at construction, so the tab list
     * must not grow afterwards.
     */
    public final BaseFragment[] fragments;

    public BillTabListAdapter(BaseActivity context, List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.tabList = tabList;
        this.currProposal = currProposal;
        fragments = new BaseFragment[tabList.size()];
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Code "1" gives the detail page, "2" or "3" the reply page, "4" or "5" the evaluation
        // page, and "6" the log page. Any other code leaves the slot null, and that null is what
        // gets returned.
        if (fragments[position] == null) {
            if ("1".equals(tabList.get(position).getCode())) {
                BillDetailFragment fragment = new BillDetailFragment();
                fragment.setTabData(tabList.get(position), currProposal);
                fragments[position] = fragment;
            } else if ("2".equals(tabList.get(position).getCode()) || "3".equals(tabList.get(position).getCode())) {
                BillReplyFragment fragment = new BillReplyFragment();
                fragment.setTabData(tabList.get(position), currProposal);
                fragments[position] = fragment;
            } else if ("4".equals(tabList.get(position).getCode()) || "5".equals(tabList.get(position).getCode())) {
                BillEvaluationFragment fragment = new BillEvaluationFragment();
                fragment.setTabData(tabList.get(position), currProposal);
                fragments[position] = fragment;
            } else if ("6".equals(tabList.get(position).getCode())) {
                BillLogFragment fragment = new BillLogFragment();
                fragment.setTabData(tabList.get(position), currProposal);
                fragments[position] = fragment;
            }
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }

}
