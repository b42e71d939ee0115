/*
 * Builds the tab pages for a finished live session. Each category tab is turned into one of four
 * fragment types according to its id, and every fragment gets the same live content object. The
 * pager takes page count and titles from the tab list and the pages themselves from the prebuilt
 * fragment list, by index.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedIntroductionFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedMessageFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedMterialFragment;
import com.cyvadex.lnppc.activity.trainLive.LiveFinishedScheduleFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishTabListAdapter extends FragmentStatePagerAdapter {

    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Filled once in the constructor, in tab order, with one fragment for each tab whose id is "0"
     * to "3".
     */
    public List<BaseFragment> fragments;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    public LiveFinishTabListAdapter(BaseActivity baseActivity, List<GetCategoryRetInfo.CategoryItemInfo> tabList,
                                    GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        super(baseActivity.getSupportFragmentManager());
        this.tabList = tabList;
        fragments = new ArrayList<>();
        this.liveContentInfo = liveContentInfo;

        // The tab id picks the fragment: "0" introduction, "1" schedule, "2" material, "3"
        // message. Any other id adds nothing, so fragment positions match tab positions only when
        // every id is in that set.
        for (GetCategoryRetInfo.CategoryItemInfo categoryItem : tabList) {
            if ("0".equals(categoryItem.getId())) {
                LiveFinishedIntroductionFragment introductionFragment = new LiveFinishedIntroductionFragment();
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
        // The count comes from the tab list rather than the fragment list, so getItem relies on
        // the two having the same size.
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same prebuilt instance is returned each time the pager asks for a position, rather
        // than a new fragment.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
