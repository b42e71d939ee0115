/*
 * Builds the tab pages for a live session that is not yet finished. It matches the
 * finished-session pager except that tab "0" gets LiveIntroductionFragment. Every fragment
 * receives the same live content object. Page count and titles come from the tab list, and the
 * pages come from the prebuilt fragment list by index.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedMessageFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedMterialFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedScheduleFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveTabListAdapter extends FragmentStatePagerAdapter {

    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Filled once in the constructor, in tab order, with one fragment for each tab whose id is "0"
     * to "3".
     */
    public List<BaseFragment> fragments;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    public LiveTabListAdapter(BaseActivity baseActivity, List<GetCategoryRetInfo.CategoryItemInfo> tabList,
                              GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        super(baseActivity.getSupportFragmentManager());
        this.tabList = tabList;
        fragments = new ArrayList<>();
        this.liveContentInfo = liveContentInfo;

        // The tab id picks the fragment: "0" introduction, "1" schedule, "2" material, "3"
        // message. Any other id adds nothing, so positions line up with tabs only when every id is
        // in that set.
        for (GetCategoryRetInfo.CategoryItemInfo categoryItem : tabList) {
            if ("0".equals(categoryItem.getId())) {
                LiveIntroductionFragment introductionFragment = new LiveIntroductionFragment();
                introductionFragment.setData(this.liveContentInfo);
                fragments.add(introductionFragment);
            } else if ("1".equals(categoryItem.getId())) {
                LiveFinishedScheduleFragment scheduleFragment = new LiveFinishedScheduleFragment();
                scheduleFragment.setData(this.liveContentInfo);
                fragments.add(scheduleFragment);
            } else if ("2".equals(categoryItem.getId())) {
                LiveFinishedMterialFragment mterialFragment = new LiveFinishedMterialFragment();
                mterialFragment.setData(this.liveContentInfo);
                fragments.add(mterialFragment);
            } else  if ("3".equals(categoryItem.getId())) {
                LiveFinishedMessageFragment messageFragment = new LiveFinishedMessageFragment();
                messageFragment.setData(this.liveContentInfo);
                fragments.add(messageFragment);
            }
        }
    }

    @Override
    public int getCount() {
        // The count comes from the tab list, so getItem relies on the fragment list having the
        // same size.
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same prebuilt instance is returned each time the pager asks for a position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
