/*
 * Supplies the pages of an activity-detail tab bar from a category list. The constructor builds
 * every page fragment up front, one per category and in the same order, so position i in getItem
 * and getPageTitle refers to the same category. The pager then asks for pages by position and
 * titles them from the category names.
 */
package com.cyvadex.lnppc.adapter.meeting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.activity.meeting.MeetingContentFragment;
import com.cyvadex.lnppc.activity.meeting.MeetingSpeakFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 活动详情tab加载适配器
 */
public class MeetingDetailTabAdapter extends FragmentStatePagerAdapter {


    /**
     * Index-aligned with tabList; it is public, so callers can reach the built pages directly.
     */
    public List<BaseFragment> fragments;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private BaseActivity mContext;

    public MeetingDetailTabAdapter(BaseActivity context, List<GetCategoryRetInfo.CategoryItemInfo> tabList, GetChildMeetingListRetInfo.ChildMeetingItemInfo childMeeting, GetTopFiveMeetingListRetInfo.MeetingItemInfo topMeeting) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<>();
        // A category with id "0" becomes the content page and gets both the child and the top
        // meeting. Any other id becomes a speak page that gets only the child meeting, so several
        // non-"0" categories give several speak pages.
        for (GetCategoryRetInfo.CategoryItemInfo item : tabList) {
            if ("0".equals(item.getId())) {
                MeetingContentFragment contentFragment = new MeetingContentFragment();
                contentFragment.setChildMeeting(childMeeting, topMeeting);
                fragments.add(contentFragment);
            } else {
                MeetingSpeakFragment speakFragment = new MeetingSpeakFragment();
                speakFragment.setChildMeeting(childMeeting);
                fragments.add(speakFragment);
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
