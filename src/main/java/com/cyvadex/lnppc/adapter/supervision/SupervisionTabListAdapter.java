/*
 * Pages a proposal's detail tabs in a view pager, choosing each page's fragment type from the
 * tab's code and giving it the current proposal plus that tab's data. Unlike the other tab
 * adapters, fragments are created lazily in getItem. They are cached in a fixed array sized to the
 * tab count, so a recognised position is built only once even when the pager asks for it again.
 */
package com.cyvadex.lnppc.adapter.supervision;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.activity.supervision.SupervisionDetailFragment;
import com.cyvadex.lnppc.activity.supervision.SupervisionEvaluationFragment;
import com.cyvadex.lnppc.activity.supervision.SupervisionLogFragment;
import com.cyvadex.lnppc.activity.supervision.SupervisionReplyFragment;

import java.util.List;

/**
 * 提案Tab列表
 */
public class SupervisionTabListAdapter extends FragmentStatePagerAdapter {
    /**
     * One slot per tab, indexed like tabList; a slot stays null until its page is first requested.
     */
    public final BaseFragment[] fragments;

    private BaseActivity mContext;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    public SupervisionTabListAdapter(BaseActivity pContext
            , List<GetProposalDetailTabRetInfo.ProposalTabInfo> pList
            , GetProposalListRetInfo.ProposalItemInfo pProposal) {
        super(pContext.getSupportFragmentManager());
        mContext = pContext;
        tabList = pList;
        currProposal = pProposal;

        fragments = new BaseFragment[tabList.size()];
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int pI) {
        // 按Tab编码懒加载对应页面
        if (fragments[pI] == null) {
            // Code mapping: "1" gives the detail page, "2" or "3" the reply page, "4" or "5" the
            // evaluation page and "6" the log page. For example, tabs with codes 1, 3 and 6 yield
            // detail, reply and log fragments at positions 0, 1 and 2.
            if ("1".equals(tabList.get(pI).getCode())) {
                SupervisionDetailFragment fragment = new SupervisionDetailFragment();
                fragment.setTabData(currProposal, tabList.get(pI));
                fragments[pI] = fragment;
            }
            else if ("2".equals(tabList.get(pI).getCode())
                    || "3".equals(tabList.get(pI).getCode())) {
                SupervisionReplyFragment fragment = new SupervisionReplyFragment();
                fragment.setTabData(currProposal, tabList.get(pI));
                fragments[pI] = fragment;
            }
            else if ("4".equals(tabList.get(pI).getCode()) || "5".equals(tabList.get(pI).getCode())) {
                SupervisionEvaluationFragment fragment = new SupervisionEvaluationFragment();
                fragment.setTabData(currProposal, tabList.get(pI));
                fragments[pI] = fragment;
            }
            else if ("6".equals(tabList.get(pI).getCode())) {
                SupervisionLogFragment fragment = new SupervisionLogFragment();
                fragment.setTabData(currProposal, tabList.get(pI));
                fragments[pI] = fragment;
            }
        }
        // A tab with any other code gets a new empty Fragment on each call, which is never stored,
        // so it shows a blank page and is rebuilt on every request.
        return fragments[pI] != null ? fragments[pI] : new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int pI) {
        return tabList.get(pI).getName();
    }
}
