/*
 * Shows a four-column grid of menu entries under a header image, and each entry opens another
 * screen when tapped. The entries first come from a JSON copy kept in preferences under
 * "home_user_power". When no copy is stored, they are built from three index-aligned resource
 * arrays chosen by the current user's type. A pull-to-refresh, started automatically once the
 * fragment's view exists and it is visible, asks the server for the menu with menu type "0". A
 * successful non-empty answer replaces the grid, loads the header picture and is saved back to
 * preferences; a listener registered with ListenerManager lets other screens start the same
 * refresh.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetIndexItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.lnppc.activity.dconnection.ConnectionListActivity;
import com.cyvadex.lnppc.activity.news.BookshelfActivity;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.activity.questionnaire.QuestionnaireListActivity;
import com.cyvadex.lnppc.activity.report.ReportListActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionRecordActivity2;
import com.cyvadex.lnppc.activity.resumption.SharedSpaceActivity;
import com.cyvadex.lnppc.activity.thematic.SubjectPracticeActivity;
import com.cyvadex.lnppc.adapter.home.HomeResumptionModelAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeResumptionFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    /**
     * Set true only in onCreateView and cleared by the first automatic refresh, so that refresh
     * runs once per created view, whichever of onViewCreated or setUserVisibleHint first sees the
     * fragment visible.
     */
    private boolean isFirstLoad = false;//标志位，是否第一次加载
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeResumptionModelAdapter modelAdapter;
    /**
     * Only filled on the fallback path of initData, when no cached menu JSON exists; valueArray
     * and titleArray likewise.
     */
    private TypedArray iconArray;
    private String[] valueArray;
    private View header;
    private LayoutInflater layoutInflater;
    private ImageView img_top;
    /**
     * The click handler looks entries up here by position, so every load path points this field at
     * the same list it passes to replaceData.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private PreferenceUtil util;
    private LnppcAction action;

    private String[] titleArray;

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

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // Four entries per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), 4));
        mRefreshLayout.setOnRefreshListener(this);

        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against the list with attachToRoot false: it takes the list's layout params,
        // and initData adds it through addHeaderView.
        header = layoutInflater.inflate(R.layout.view_home_resumption_top_view, mRecyclerView, false);

        img_top = header.findViewById(R.id.img_top);
        // Hidden at first; onSuccess later loads the server picture into it.
        img_top.setVisibility(View.GONE);

        util = new PreferenceUtil(mActivity.get());
        action = new LnppcAction(mActivity.get());
        // Must come after util and mRecyclerView are set, because initData reads preferences and
        // attaches the adapter to the list.
        initData();

        // Paired with unRegisterListener in onDestroy, so the listener lives from view creation
        // until the fragment is destroyed.
        ListenerManager.getInstance().registerListtener(uiListenner);
        //加载数据
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();//自动刷新数据
            isFirstLoad = false;
        }
    }

    /**
     * Builds the adapter with the header and fills it at once from local data, so the grid shows
     * something before any server answer.
     */
    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeResumptionModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);
        modelAdapter.addHeaderView(header);

        // The JSON written by onSuccess after the last successful non-empty fetch.
        String json = util.getStringValue("home_user_power");
        if (!TextUtils.isEmpty(json)) {
            GetIndexModelListRetInfo info = JsonMananger.jsonToBean(json, GetIndexModelListRetInfo.class);
            modelList = info.getData();
            modelAdapter.replaceData(modelList);
        } else {
            // User type 1 selects the user_ arrays; any other value selects the admin arrays.
            if (eaApp.getCurUser().getUserType() == 1) {
                titleArray = getResources().getStringArray(R.array.user_home_resumption_model_title_array);
                iconArray = getResources().obtainTypedArray(R.array.user_home_resumption_model_icon_array);
                valueArray = getResources().getStringArray(R.array.user_home_resumption_model_value_array);
            } else {
                titleArray = getResources().getStringArray(R.array.admin_home_resumption_model_title_array);
                iconArray = getResources().obtainTypedArray(R.array.admin_home_resumption_model_icon_array);
                valueArray = getResources().getStringArray(R.array.admin_home_resumption_model_value_array);
            }

            // The loop runs over titleArray's length, so the value and icon arrays need at least
            // as many entries. For example, i = 2 gives id 2, key valueArray[2], name
            // titleArray[2], and icon resource 2, or 0 when that entry is not a resource.
            for (int i = 0; i < titleArray.length; i++) {
                GetIndexModelListRetInfo.IndexModelInfo info = new GetIndexModelListRetInfo.IndexModelInfo();
                info.setId(i);
                info.setKey(valueArray[i]);
                info.setName(titleArray[i]);
                info.setIconResource(iconArray.getResourceId(i, 0));
                modelList.add(info);
            }
            // Called after the last getResourceId; iconArray must not be read again after this.
            iconArray.recycle();

            modelAdapter.replaceData(modelList);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetIndexModelListRetInfo.IndexModelInfo info = modelList.get(position);
            // Dispatches on the entry's key, and most user_/manage_ pairs open the same screen; a
            // key that matches no case does nothing.
            switch (info.getKey()) {
                case "user_hdtz":
                case "manage_hdgl":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            CampaignManagerActivity.class,
                            "REQUEST", ConstantInterface.JUMP_campaign_manager,
                            "title", info.getName());
                    break;
                case "user_dbxuexi":
                case "manage_dbxuexi":
                    // NewsListFragmentActivity is opened by three entries that differ only in the
                    // REQUEST extra: "254", "246" and "267".
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            NewsListFragmentActivity.class,
                            "REQUEST", "254",
                            "title", info.getName());
                    break;
                case "user_dbbg":
                case "manage_dbbg":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            ReportListActivity.class,
                            "title", info.getName());
                    break;
                // Unlike the other pairs, manage_lzgl and user_lzjl open different screens, and
                // manage_lzgl passes no title.
                case "manage_lzgl":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            ResumptionRecordActivity2.class);
                    break;
                case "user_lzjl":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            ResumptionManagerActivity.class,
                            "title", info.getName());
                    break;
                case "user_rdqk":
                case "manage_rdqk":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            BookshelfActivity.class,
                            "title", info.getName());
                    break;
                case "user_gxq":
                case "manage_gxq":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            SharedSpaceActivity.class,
                            "title", info.getName());
                    break;
                case "user_zqzz":
                case "manage_zqzz":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            NewsListFragmentActivity.class,
                            "REQUEST", "246",
                            "title", info.getName());
                    break;
                case "manage_ztsj":
                case "user_ztsj":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            SubjectPracticeActivity.class,
                            "title", info.getName());
                    break;
                case "user_wjdc":
                case "manage_wjdc":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            QuestionnaireListActivity.class);
                    break;
                case "user_tztb":
                case "manage_tztb":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            NewsListFragmentActivity.class,
                            "REQUEST", "267",
                            "title", info.getName());
                    break;
                case "manage_slx":
                case "user_slx":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            ConnectionListActivity.class);
                    break;
            }
        }
    };

    /**
     * Covers visibility that arrives after the view is created. isFirstLoad is false before
     * onCreateView and after the first refresh, so a hint at those times starts nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();//自动刷新数据
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }

    /**
     * Unregisters only in onDestroy, so a refresh notification can still arrive between
     * onDestroyView and this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    /**
     * Asks for GET_INDEX_ITEM, the one request code that doInBackground builds and that onSuccess
     * and onFailure handle.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request(WebMethodUtil.GET_INDEX_ITEM, true);
    }

    /**
     * Sends the current user, menu type "0" and the app version code; any other request code
     * returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_ITEM:
                GetIndexItemInfo reqInfo = new GetIndexItemInfo();
                reqInfo.setUserData(eaApp.getCurUser());
                reqInfo.setMenutype("0");
                reqInfo.setAppversion(AppUtil.getVersionCode(mActivity.get()));
                return action.getIndexItem(reqInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored entirely.
        if (result == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_ITEM:
                GetIndexModelListRetInfo info = (GetIndexModelListRetInfo) result;
                // The refresh is ended before the success flag is checked, so both outcomes stop
                // the pull-to-refresh.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (info.isSucc()) {
                    // An empty list leaves the grid, the header picture and the cached JSON as
                    // they were.
                    if (info.getData().size() > 0) {
                        // Saves the whole response, which initData parses on the next view
                        // creation.
                        util.saveStringValue("home_user_power", JsonMananger.beanToJson(info));

                        Glide.with(mActivity.get())
                                .load(info.getPic())
                                .centerCrop()
                                .placeholder(R.mipmap.home_resumption_top_bg)
                                .into(img_top);

                        // Empties the old list object before the field is pointed at the server's
                        // list, which the adapter then shows.
                        modelList.clear();
                        modelList = info.getData();
                        modelAdapter.replaceData(modelList);
                    }
                } else
                    mActivity.get().dismissProgressDialog(info.getMsg());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_ITEM:
                // Ends the refresh as failed; the grid keeps whatever entries it already had.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * notifyUIActivity always refreshes, but notifyDepartUIActivity refreshes only once
     * mRefreshLayout has been found in onViewCreated. The contacts and statistics callbacks do
     * nothing.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            mRefreshLayout.autoRefresh();
        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }

        @Override
        public void notifyContactsUIActivity() {
        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
        }
    };

    /**
     * Clearing the flag keeps a later visibility change from refreshing a destroyed view;
     * onCreateView sets it again for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }
}
