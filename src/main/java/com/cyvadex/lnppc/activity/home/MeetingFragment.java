/*
 * Fragment for the meeting home tab, showing a header grid of meeting category tiles above a list
 * of recent meetings. Tiles come first from a JSON copy cached in preferences, or else from
 * bundled resource arrays, and are then replaced by the GET_INDEX_ITEM response. A pull-to-refresh
 * sends two requests, GET_INDEX_ITEM and GET_TOP_FIVE_MEETING: doInBackground builds each one by
 * request code, and onSuccess and onFailure route the results the same way. The first refresh
 * waits until the view exists and the fragment is visible, and isFirstLoad tracks this. A listener
 * registered with ListenerManager can also start a refresh.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetIndexItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.meeting.MeetingListActivity;
import com.cyvadex.lnppc.activity.meeting.MeetingSituationActivity;
import com.cyvadex.lnppc.activity.trainLive.LiveListActivity;
import com.cyvadex.lnppc.adapter.home.HomeResumptionModelAdapter;
import com.cyvadex.lnppc.adapter.meeting.MeetingListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议的展示页面
 */
public class MeetingFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Set true when a view is inflated and cleared after the first automatic refresh or in
     * onDestroyView, so each view gets one automatic refresh on first becoming visible.
     */
    private boolean isFirstLoad = false;
    private PreferenceUtil util;
    private RecyclerView recycler_model;
    private HomeResumptionModelAdapter modelAdapter;
    /**
     * Backing data for the tile grid; it is reassigned rather than only mutated, and click
     * positions index into whichever list was last passed to modelAdapter.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private String[] titleArray;// 图标标题
    private String[] valueArray;// 图标值
    private int[] idArray;// 图标id
    /**
     * Read only while building the fallback tiles and recycled right after.
     */
    private TypedArray iconArray;// 图标
    private LayoutInflater layoutInflater;
    private LinearLayout linear_campaign;
    private ImageView img_campaign_more;
    private MeetingListAdapter adapter;
    private LnppcAction action;
    /**
     * Shared by the meeting list adapter and the campaign click handler, which looks up the
     * clicked meeting by position.
     */
    private List<GetTopFiveMeetingListRetInfo.MeetingItemInfo> meetingList;
    /**
     * Registered in onViewCreated and unregistered in onDestroy; only notifyUIActivity and
     * notifyDepartUIActivity react, both by starting a refresh.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyUIActivity() {
            // autoRefresh shows the refresh header and ends up in onRefresh through the listener
            // set in onViewCreated.
            mRefreshLayout.autoRefresh();
        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            // mRefreshLayout is null until onViewCreated has run.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
    /**
     * Maps a tile's key to a destination screen and REQUEST value, passing the tile name as title;
     * for example, a tile with key "meeting_rdh" opens MeetingListActivity with REQUEST "3". Keys
     * not listed fall through and do nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            String key = modelList.get(position).getKey();
            switch (key) {
                case "meeting_qgrdh"://全国人代会
                    mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", "1", "title", modelList.get(position).getName());
                    break;
                case "meeting_rdh"://人代会
                    mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", "3", "title", modelList.get(position).getName());
                    break;
                case "meeting_cwhhy"://常委会
                    mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", "9", "title", modelList.get(position).getName());
                    break;
                case "meeting_zrhy":
                    mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", "11", "title", modelList.get(position).getName());
                    break;
                case "meeting_qthy"://其他会议
                    mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", "13", "title", modelList.get(position).getName());
                    break;
                case "meeting_hyzb"://会议直播
                    // The extras here are given title first, then REQUEST.
                    mActivity.get().doStartActivity(mActivity.get(), LiveListActivity.class, "title", modelList.get(position).getName(), "REQUEST", "3");
                    break;
            }
        }
    };
    /**
     * Passes the clicked MeetingItemInfo object itself as the REQUEST extra.
     */
    private BaseQuickAdapter.OnItemClickListener onCampaignItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            mActivity.get().doStartActivity(mActivity.get(), MeetingSituationActivity.class, "REQUEST", meetingList.get(position));
        }
    };
    /**
     * The "more" icon opens the full meeting list with an int REQUEST of 0, unlike the string
     * codes used by the tiles.
     */
    private View.OnClickListener onClickListener=v -> {
        SingleButton.ondelay(v);
        if (v.getId()==R.id.img_campaign_more){
            mActivity.get().doStartActivity(mActivity.get(), MeetingListActivity.class, "REQUEST", 0,"title",getResources().getString(R.string.meeting_list_title));
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_resumption, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against mRecyclerView for layout params but not attached; it is added as the
        // adapter's header further down.
        View headView = layoutInflater.inflate(R.layout.view_home_meeting_top_view, mRecyclerView, false);
        recycler_model = headView.findViewById(R.id.recycler_model);
        // Four tiles per row.
        recycler_model.setLayoutManager(new GridLayoutManager(mActivity.get(), 4));
        linear_campaign = headView.findViewById(R.id.linear_campaign);
        img_campaign_more=headView.findViewById(R.id.img_campaign_more);
        img_campaign_more.setOnClickListener(onClickListener);
        // util must exist before initData, which reads the cached tile JSON from it.
        util = new PreferenceUtil(mActivity.get());
        action = new LnppcAction(mActivity.get());
        meetingList = new ArrayList<>();
        adapter = new MeetingListAdapter();
        adapter.setOnItemClickListener(onCampaignItemClickListener);
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);
        adapter.openLoadAnimation();
        // Needs recycler_model and util from the lines above.
        initData();
        ListenerManager.getInstance().registerListtener(uiListenner);
        // If the fragment is already visible, refresh now; otherwise setUserVisibleHint starts the
        // first refresh when it is shown.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Fills the tile grid before any network result arrives. A non-empty cached string is parsed
     * into the tiles. Otherwise four parallel resource arrays are zipped by index; for example, i
     * = 0 gives a tile with idArray[0], key valueArray[0], name titleArray[0] and icon at index 0.
     * titleArray's length drives the loop, so the other arrays need at least that many entries.
     */
    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeResumptionModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        recycler_model.setAdapter(modelAdapter);
        String local = util.getStringValue("home_meeting_power");
        if (!TextUtils.isEmpty(local)) {
            GetIndexModelListRetInfo retInfo = JsonMananger.jsonToBean(local, GetIndexModelListRetInfo.class);
            modelList = retInfo.getData();
            modelAdapter.replaceData(modelList);
        } else {
            titleArray = getResources().getStringArray(R.array.meeting_menu_title_array);
            iconArray = getResources().obtainTypedArray(R.array.meeting_menu_icon_array);
            valueArray = getResources().getStringArray(R.array.meeting_menu_value_array);
            idArray = getResources().getIntArray(R.array.meeting_menu_id_array);
            for (int i = 0; i < titleArray.length; i++) {
                GetIndexModelListRetInfo.IndexModelInfo model = new GetIndexModelListRetInfo.IndexModelInfo();
                model.setId(idArray[i]);
                model.setKey(valueArray[i]);
                model.setName(titleArray[i]);
                // getResourceId returns the default 0 when that index holds no resource.
                model.setIconResource(iconArray.getResourceId(i, 0));
                modelList.add(model);
            }
            iconArray.recycle();
            modelAdapter.replaceData(modelList);
        }
    }

    /**
     * Visibility can change before the view exists; isFirstLoad is still false then (until
     * onCreateView), so no refresh is attempted at that point.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Both requests start together, but only the GET_TOP_FIVE_MEETING result stops the refresh
     * indicator.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_INDEX_ITEM, true);
        request(WebMethodUtil.GET_TOP_FIVE_MEETING, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Requests the tile list with menutype "2", the current user and the app version code.
        if (requestCode == WebMethodUtil.GET_INDEX_ITEM) {
            GetIndexItemInfo getWidgetListInfo = new GetIndexItemInfo();
            getWidgetListInfo.setUserData(eaApp.getCurUser());
            getWidgetListInfo.setMenutype("2");
            getWidgetListInfo.setAppversion(AppUtil.getVersionCode(mActivity.get()));
            return action.getIndexItem(getWidgetListInfo);
        } else if (requestCode == WebMethodUtil.GET_TOP_FIVE_MEETING) {
            CommonUserAsyncTaskInfoVO taskInfoVO = new CommonUserAsyncTaskInfoVO();
            taskInfoVO.setUserData(eaApp.getCurUser());
            return action.getTopFiveMeeting(taskInfoVO);
        }
        // Any other request code yields null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) return;
        if (requestCode == WebMethodUtil.GET_INDEX_ITEM) {
            GetIndexModelListRetInfo retInfo = (GetIndexModelListRetInfo) result;
            if (retInfo.isSucc()) {
                // An empty tile list keeps both the current tiles and the cache. A non-empty one
                // is stored as JSON under "home_meeting_power", so initData shows it on the next
                // launch.
                if (retInfo.getData().size() > 0) {
                    util.saveStringValue("home_meeting_power", JsonMananger.beanToJson(retInfo));
                    modelList.clear();
                    modelList = retInfo.getData();
                    modelAdapter.replaceData(modelList);
                }
            } else {
                // On a failed tile response, the server message goes through
                // dismissProgressDialog.
                mActivity.get().dismissProgressDialog(retInfo.getMsg());
            }
        } else if (requestCode == WebMethodUtil.GET_TOP_FIVE_MEETING) {
            GetTopFiveMeetingListRetInfo retInfo = (GetTopFiveMeetingListRetInfo) result;
            // The indicator is stopped before the success check, so it ends whether or not the
            // server reported success.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (retInfo.isSucc()) {
                meetingList.clear();
                meetingList.addAll(retInfo.getData());
                // The campaign section appears only when at least one meeting came back.
                if (meetingList.size() > 0) {
                    linear_campaign.setVisibility(View.VISIBLE);
                } else {
                    linear_campaign.setVisibility(View.GONE);
                }
                adapter.replaceData(meetingList);
            } else {
                CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object result) {
        super.onFailure(requestCode, errorNo, result);
        // Only a failed meeting request stops the indicator, and passing false marks the refresh
        // as failed.
        if (requestCode == WebMethodUtil.GET_TOP_FIVE_MEETING) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the listener stops receiving
        // notifications once the fragment is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    public void onStateChanged(Message msg) {

    }


    /**
     * A view rebuilt later sets isFirstLoad to true again in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }
}
