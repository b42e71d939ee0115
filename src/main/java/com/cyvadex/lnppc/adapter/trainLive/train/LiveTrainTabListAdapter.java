/*
 * Feeds a tabbed pager with one fragment per category tab and titles each page with that tab's
 * name. The constructor builds all fragments up front from the tab ids and hands each the same
 * course and training objects; getItem only returns them by position. Because this is a
 * FragmentStatePagerAdapter, pages far from the current one can be removed and requested again
 * through getItem, which hands back the same instance from the list.
 */
package com.cyvadex.lnppc.adapter.trainLive.train;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.activity.trainLive.train.TrainIntroductionFragment;
import com.cyvadex.lnppc.activity.trainLive.train.TrainMessageFragment;
import com.cyvadex.lnppc.activity.trainLive.train.TrainMterialFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveTrainTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Public so callers can reach the built fragments; its order follows tabList.
     */
    public List<BaseFragment> fragments;
    private GetTrainCourseListRetInfo.TrainCourseInfo courseInfo;
    private GetTrainListRetInfo.TrainInfo trainInfo;
    private List<GetTrainCourseVideoListRetInfo.VideoInfo> reviewList;
    public LiveTrainTabListAdapter(BaseActivity activity,List<GetCategoryRetInfo.CategoryItemInfo> tabList,GetTrainCourseListRetInfo.TrainCourseInfo courseInfo,GetTrainListRetInfo.TrainInfo trainInfo){
        super(activity.getSupportFragmentManager());
        this.tabList = tabList;
        this.courseInfo = courseInfo;
        this.trainInfo = trainInfo;
        this.fragments = new ArrayList<>();
        // Tab ids map to fragments: "0" is the introduction, "1" the material and "2" the message
        // page. Any other id adds no fragment, so fragments line up with tabList by position only
        // while every tab carries one of these ids.
        for (GetCategoryRetInfo.CategoryItemInfo itemInfo:tabList  ) {
            if ("0".equals(itemInfo.getId())){
                TrainIntroductionFragment fragment = new TrainIntroductionFragment();
                fragment.setData(this.courseInfo,this.trainInfo);
                fragments.add(fragment);
            }else if ("1".equals(itemInfo.getId())){
                TrainMterialFragment fragment = new TrainMterialFragment();
                fragment.setData(this.courseInfo,this.trainInfo);
                fragments.add(fragment);
            }else if ("2".equals(itemInfo.getId())){
                TrainMessageFragment fragment = new TrainMessageFragment();
                fragment.setData(this.courseInfo,this.trainInfo);
                fragments.add(fragment);
            }
        }
    }
    @Override
    public int getCount() {
        // The count comes from tabList, so getItem's indexes stay in range only under the same id
        // condition.
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the tab's name at the same position.
        return tabList.get(position).getName();
    }
}
