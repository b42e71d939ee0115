/*
 * Supplies the pages of a feedback-detail tab pager. The constructor builds one fragment per
 * category up front and gives each the same feedback item. The pager then reads pages and titles
 * by position.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.activity.mine.FeedbackDetailFragment;
import com.cyvadex.lnppc.activity.mine.FeedbackReplyDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailTabAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private BaseActivity mContext;
    /**
     * Holds one fragment per tabList entry, in the same order, so getItem can index it with the
     * positions that getCount and getPageTitle use.
     */
    public List<BaseFragment> fragments;

    public FeedbackDetailTabAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList, GetErrorListRetInfo.ErrorItemInfo info) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;

        fragments = new ArrayList<BaseFragment>();
        for (GetCategoryRetInfo.CategoryItemInfo categoryItemInfo : tabList) {
            // A category whose id is "0" gets the detail page, and any other id, including null,
            // gets the reply page. Comparing from the literal side keeps a null id from throwing.
            if ("0".equals(categoryItemInfo.getId())) {
                FeedbackDetailFragment fragment = new FeedbackDetailFragment();
                fragment.setTabData(info);
                fragments.add(fragment);
            } else {
                FeedbackReplyDetailFragment fragment = new FeedbackReplyDetailFragment();
                fragment.setTabData(info);
                fragments.add(fragment);
            }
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
