/*
 * Builds one pager page per report category. The constructor creates all the fragments up front:
 * categories with id 615 or 616 get a research list and every other category gets a duty list.
 * Each fragment receives its own category. The pager reads the count and titles from tabList and
 * reads the pages from fragments, so the two lists must stay the same length and in the same
 * order.
 */
package com.cyvadex.lnppc.adapter.report;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.report.DutyListFragment;
import com.cyvadex.lnppc.activity.report.ResearchListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:专报列表tab适配器
 */
public class ReportTabListAdapter extends FragmentStatePagerAdapter {
    /**
     * Categories in page order; they supply both the page count and each page title.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private BaseActivity mContext;
    /**
     * Filled once in the constructor, in category order, so entry i is always the page for tabList
     * entry i.
     */
    public List<BaseFragment> fragments;
    public ReportTabListAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> catetorys) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        tabList = catetorys;
        fragments = new ArrayList<>();
        // Example: ids [612, 615] give a DutyListFragment at position 0 and a ResearchListFragment
        // at position 1.
        for(GetCategoryRetInfo.CategoryItemInfo item:catetorys){
            // categories 615 and 616 are shown with the research list
            if("615".equals(item.getId())||"616".equals(item.getId())){
                ResearchListFragment researchListFragment = new ResearchListFragment();
                researchListFragment.setTabData(item);
                fragments.add(researchListFragment);
            }else{
                DutyListFragment fragment=new DutyListFragment();
                fragment.setTabData(item);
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
        // Returns the prebuilt instance, so the pager gets the same fragment object each time it
        // asks for a position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
