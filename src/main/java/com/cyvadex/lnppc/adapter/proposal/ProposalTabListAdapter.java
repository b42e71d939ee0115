/*
 * Feeds a ViewPager with one page per proposal detail tab. The fragment class is chosen from the
 * tab's code, and each fragment is given its tab entry and the current proposal. Pages are created
 * lazily in getItem and cached in the fragments array, which is sized from the list at
 * construction, so the list must not grow afterwards. Titles come from the tab names, and the
 * array keeps references to each created fragment while FragmentStatePagerAdapter manages their
 * saved state.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.activity.proposal.ProposalDetailFragment;
import com.cyvadex.lnppc.activity.proposal.ProposalEvaluationFragment;
import com.cyvadex.lnppc.activity.proposal.ProposalLogFragment;
import com.cyvadex.lnppc.activity.proposal.ProposalLookBackFragment;
import com.cyvadex.lnppc.activity.proposal.ProposalReplyFragment;

import java.util.List;

public class ProposalTabListAdapter extends FragmentStatePagerAdapter {
    /**
     * Public so callers can reach the created pages; an entry stays null until getItem builds that
     * position.
     */
    public final BaseFragment[] fragments;
    private BaseActivity mContext;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    public ProposalTabListAdapter(BaseActivity context, List<GetProposalDetailTabRetInfo.ProposalTabInfo> list, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        super(context.getSupportFragmentManager());
        mContext = context;
        tabList = list;
        this.currProposal = currProposal;
        // Sized once from the list, while getCount reads the list on every call; tabs added later
        // would make getItem index past the array.
        fragments = new BaseFragment[list.size()];
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as it is, so setTabData runs once per position.
        if (fragments[position] == null) {
            BaseFragment fragment;

            // Codes map as follows: 1 to detail, 2 or 3 to reply, 4 or 5 to evaluation, 6 to log
            // and 7 to look-back. For example, a tab with code "5" gets a
            // ProposalEvaluationFragment. Comparing from the literal side means a null code
            // matches nothing instead of throwing. Any other code leaves the slot null, and null
            // is returned.
            if("1".equals(tabList.get(position).getCode())) {
                fragment = new ProposalDetailFragment();
                ((ProposalDetailFragment)fragment).setTabData(tabList.get(position),currProposal);
                fragments[position] = fragment;
            }else  if("2".equals(tabList.get(position).getCode()) || "3".equals(tabList.get(position).getCode())) {
                fragment = new ProposalReplyFragment();
                ((ProposalReplyFragment)fragment).setTabData(tabList.get(position),currProposal);
                fragments[position] = fragment;
            }else  if("4".equals(tabList.get(position).getCode())|| "5".equals(tabList.get(position).getCode())) {
                fragment = new ProposalEvaluationFragment();
                ((ProposalEvaluationFragment)fragment).setTabData(tabList.get(position),currProposal);
                fragments[position] = fragment;
            }else  if("7".equals(tabList.get(position).getCode())) {
                fragment = new ProposalLookBackFragment();
                ((ProposalLookBackFragment)fragment).setTabData(tabList.get(position),currProposal);
                fragments[position] = fragment;
            }else  if("6".equals(tabList.get(position).getCode())) {
                fragment = new ProposalLogFragment();
                ((ProposalLogFragment)fragment).setTabData(tabList.get(position),currProposal);
                fragments[position] = fragment;
            }
        }

        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Read from the list on each call, so the title reflects the tab at that position when the
        // strip asks for it.
        return tabList.get(position).getName();
    }
}
