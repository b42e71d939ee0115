/*
 * Supplies the pages of a proposal's detail screen, where each tab's code decides which kind of
 * fragment backs it. Every fragment gets both the current proposal and its own tab info. Unlike
 * the other pager adapters here, fragments are built lazily the first time getItem asks for them
 * and are cached in a fixed array sized from the tab list at construction. getCount and
 * getPageTitle read the tab list directly, so the list must not grow past the array's length.
 */
package com.cyvadex.lnppc.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.activity.platform.PlatformDetailFragment;
import com.cyvadex.lnppc.activity.platform.PlatformEvaluationFragment;
import com.cyvadex.lnppc.activity.platform.PlatformLogFragment;
import com.cyvadex.lnppc.activity.platform.PlatformReplyFragment;

import java.util.List;

public class PlatformTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;

    /**
     * The single proposal object that every page receives alongside its tab info.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * One slot per tab. A slot is null until getItem fills it, so callers reading this public
     * array see only the pages already requested.
     */
    public final BaseFragment[] fragments;

    public PlatformTabListAdapter(BaseActivity context, List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;
        this.currProposal = currProposal;
        // Sized once here: with three tabs, only positions 0 to 2 exist, and a tab added to the
        // list later would give getItem an index the array lacks.
        fragments = new BaseFragment[tabList.size()];
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            // Code "1" gives detail, "2" or "3" reply, "4" or "5" evaluation, and "6" log. Any
            // other code leaves the slot empty, so an uncached blank fragment is returned and the
            // next call tries again.
            if("1".equals(tabList.get(position).getCode())) {
                PlatformDetailFragment fragment = new PlatformDetailFragment();
                fragment.setTabData(currProposal, tabList.get(position));
                fragments[position] = fragment;
            }else if("2".equals(tabList.get(position).getCode()) || "3".equals(tabList.get(position).getCode())) {
                PlatformReplyFragment fragment = new PlatformReplyFragment();
                fragment.setTabData(currProposal, tabList.get(position));
                fragments[position] = fragment;
            }else if("4".equals(tabList.get(position).getCode())|| "5".equals(tabList.get(position).getCode())) {
                PlatformEvaluationFragment fragment = new PlatformEvaluationFragment();
                fragment.setTabData(currProposal, tabList.get(position));
                fragments[position] = fragment;
            }else if("6".equals(tabList.get(position).getCode())) {
                PlatformLogFragment fragment = new PlatformLogFragment();
                fragment.setTabData(currProposal, tabList.get(position));
                fragments[position] = fragment;
            }
        }
        return fragments[position] != null ? fragments[position] : new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
