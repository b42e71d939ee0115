/*
 * Builds the home screen's pager pages from a category list, choosing the fragment type by the
 * category id string "0" to "7". The supervision ("5") and platform ("6") fragments are created
 * once and held in fields. This lets setData later add or remove those same instances from
 * fragments while the other pages stay fixed. Page count and titles are read from tabList, and
 * page content from fragments.
 */
package com.cyvadex.lnppc.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.activity.home.HomeFirstFragment;
import com.cyvadex.lnppc.activity.home.HomeResumptionFragment;
import com.cyvadex.lnppc.activity.home.HomeTrainFragment;
import com.cyvadex.lnppc.activity.home.LiaisonFragment;
import com.cyvadex.lnppc.activity.home.MeetingFragment;
import com.cyvadex.lnppc.activity.home.ProposalFragment;
import com.cyvadex.lnppc.activity.home.SupervisionFragment;
import com.cyvadex.lnppc.activity.home.ThreeTonePlatformFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    public List<BaseFragment> fragments;
    /**
     * Held outside the loop so that contains and remove in setData can find this exact instance.
     */
    private SupervisionFragment supervisionFragment; //可选项：民主监督
    private ThreeTonePlatformFragment platformFragment;
    public HomeTabListAdapter(Fragment mActivity, List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
        super(mActivity.getChildFragmentManager());
        this.tabList = tabList;
        this.fragments = new ArrayList<>();
        supervisionFragment = new SupervisionFragment();
        platformFragment = new ThreeTonePlatformFragment();
        for(GetCategoryRetInfo.CategoryItemInfo info : tabList){
            // Ids other than "0" to "7" add no fragment. Ids "5" and "6" reuse the field instances
            // instead of creating new ones.
            if("0".equals(info.getId())){
                HomeFirstFragment fragment = new HomeFirstFragment();
                this.fragments.add(fragment);
            }else if("1".equals(info.getId())){
                HomeResumptionFragment fragment  = new HomeResumptionFragment();
                this.fragments.add(fragment);
            }else if("2".equals(info.getId())){
                LiaisonFragment fragment = new LiaisonFragment();
                this.fragments.add(fragment);
            }else if("3".equals(info.getId())){
                ProposalFragment fragment = new ProposalFragment();
                this.fragments.add(fragment);
            }else if("4".equals(info.getId())){
                MeetingFragment fragment = new MeetingFragment();
                this.fragments.add(fragment);
            }else if("5".equals(info.getId())){
                this.fragments.add(supervisionFragment);
            }else if("6".equals(info.getId())){
                this.fragments.add(platformFragment);
            }else if("7".equals(info.getId())){
                HomeTrainFragment fragment  = new HomeTrainFragment();
                this.fragments.add(fragment);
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

    /**
     * Only the optional pages change here. Each is added when the new list contains its id and
     * fragments lacks it, removed in the opposite case, and otherwise left alone. For example, if
     * supervision is shown and the new list lacks id "5", that fragment is removed; an empty list
     * removes both. A re-added fragment is appended to the end of fragments rather than restored
     * to its earlier index. The stored tabList is left as it was.
     */
    public void setData(List<GetCategoryRetInfo.CategoryItemInfo> tabList) {
        //处理可选项
        //1.民主监督
        boolean newIsSupervision = isSupervision(tabList);
        boolean oldIsSupervision = fragments.contains(supervisionFragment);
        if(newIsSupervision && !oldIsSupervision)
            fragments.add(supervisionFragment);
        else if(!newIsSupervision && oldIsSupervision)
            fragments.remove(supervisionFragment);
        //2.平台
        boolean newIsPlatform = isPlatform(tabList);
        boolean oldIsPlatform = fragments.contains(platformFragment);
        if(newIsPlatform && !oldIsPlatform)
            fragments.add(platformFragment);
        else if(!newIsPlatform && oldIsPlatform)
            fragments.remove(platformFragment);
        // Makes the ViewPager re-read the adapter after the list change.
        notifyDataSetChanged();
    }
    // 是否包含民主监督
    private boolean isSupervision(List<GetCategoryRetInfo.CategoryItemInfo> tabList){
        // Scans the whole list, so a duplicate id "5" still yields true and an empty list yields
        // false.
        boolean isSupervision = false;
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            if("5".equals(info.getId())){
                isSupervision = true;
            }
        }
        return isSupervision;
    }
    // 是否包含平台
    private boolean isPlatform(List<GetCategoryRetInfo.CategoryItemInfo> tabList){
        boolean isPlatform = false;
        for (GetCategoryRetInfo.CategoryItemInfo info : tabList) {
            if("6".equals(info.getId())){
                isPlatform = true;
            }
        }
        return isPlatform;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
