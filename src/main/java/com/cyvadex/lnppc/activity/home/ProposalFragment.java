/*
 * Shows a four-column grid of proposal-handling menu entries and, for users of type 4, a footer
 * list of assignment rows, both reloaded by pull-to-refresh. Setup waits until the fragment is
 * both created and visible: onViewCreated or setUserVisibleHint calls initData once, guarded by
 * isFirstLoad, and then starts a refresh. onRefresh calls request for each request code;
 * doInBackground builds the call for a code, and onSuccess and onFailure put the results into
 * modelList or homeKeyWordList and their adapters. The grid starts from a cached JSON response
 * kept in preferences, or from bundled resource arrays if there is none, and each successful
 * non-empty menu response rewrites that cache. Taps map an entry's key to a target activity, and
 * the registered UI listener re-applies the footer rule and refreshes again.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetIndexItemInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportEJZTCInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.Analysis.AnalyticalOptionalActivity;
import com.cyvadex.lnppc.activity.proposal.MaterialDetailActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalDelegationListActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalListActivity;
import com.cyvadex.lnppc.activity.proposal.bill.BillListActivity;
import com.cyvadex.lnppc.adapter.proposal.HomeProposalBottomAdapter;
import com.cyvadex.lnppc.adapter.proposal.HomeProposalModelAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案办理
 */
public class ProposalFragment extends BaseFragment implements OnRefreshListener {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Footer view that holds the bottom list; it is built in initData and re-attached by
     * uiListenner whenever the current user type is 4.
     */
    private View footer;
    //常用功能
    private View rootView;
    private HomeProposalModelAdapter modelAdapter;
    /**
     * Entries behind the grid; click handling reads it by position, so it is passed to replaceData
     * every time it is reassigned.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private TypedArray iconArray;
    private String[] titleArray;
    private String[] valueArray;
    private PreferenceUtil util;
    private LnppcAction action;
    /**
     * Set true by onCreateView and cleared once the first initData and refresh have run;
     * listener-triggered refreshes are skipped while it is true.
     */
    private boolean isFirstLoad = false;//第一次加载标志位
    private LayoutInflater layoutInflater;
    private RecyclerView recyclerView_bottom;
    private HomeProposalBottomAdapter bottomAdapter;
    /**
     * Rows of the footer list; filled from request 3118 and read by position in
     * onBottomItemClickListener.
     */
    private List<GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo> homeKeyWordList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_resumption, container, false);
        // Marks a freshly built view, so the first moment it is both created and visible runs
        // initData.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), 4));
        mRefreshLayout.setOnRefreshListener(this);
        util = new PreferenceUtil(mActivity.get());
        action = new LnppcAction(mActivity.get());
        //当前可见时才初始化并加载数据
        if (getUserVisibleHint()) {
            initData();
            mRefreshLayout.autoRefresh();
            // Clearing the flag stops setUserVisibleHint from running initData a second time for
            // this view.
            isFirstLoad = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView; the flag is still false then, so
        // the null mRefreshLayout is never touched, and the deferred first load runs here once the
        // created page becomes visible.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeProposalModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);
        //底部
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against the RecyclerView for its layout params but not attached, so the adapter
        // alone decides whether the footer is shown.
        footer = layoutInflater.inflate(R.layout.view_proposal_home_bottom, mRecyclerView, false);
        recyclerView_bottom = footer.findViewById(R.id.recyclerView_bottom);
        recyclerView_bottom.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        // Only user type 4 gets the footer list; any other type has every footer removed.
        if (4 == eaApp.getCurUser().getUserType()) {//主席登录
            modelAdapter.addFooterView(footer);
        } else {
            modelAdapter.removeAllFooterView();
        }

        bottomAdapter = new HomeProposalBottomAdapter();
        bottomAdapter.setOnItemClickListener(onBottomItemClickListener);
        recyclerView_bottom.setAdapter(bottomAdapter);
        //首页缓存数据
        String cache = util.getStringValue("home_proposal_power");
        if (!TextUtils.isEmpty(cache)) {
            GetIndexModelListRetInfo retInfo = JsonMananger.jsonToBean(cache, GetIndexModelListRetInfo.class);
            modelList = retInfo.getData();
            modelAdapter.replaceData(modelList);
        } else {
            //从字典表中获取首页服务列表数据，本地已预置
            titleArray = getResources().getStringArray(R.array.proposal_menu_title_array);
            iconArray = getResources().obtainTypedArray(R.array.proposal_menu_icon_array);
            valueArray = getResources().getStringArray(R.array.proposal_menu_value_array);
            // Builds one entry per title, pairing title, value and icon by the same index, so the
            // value and icon arrays must be at least as long as the title array; the id is the
            // position (the third title gets id 2), and a missing icon resolves to 0.
            for (int i = 0; i < titleArray.length; i++) {
                GetIndexModelListRetInfo.IndexModelInfo item = new GetIndexModelListRetInfo.IndexModelInfo();
                item.setId(i);
                item.setKey(valueArray[i]);
                item.setName(titleArray[i]);
                item.setIconResource(iconArray.getResourceId(i, 0));
                modelList.add(item);
            }
            // The icon ids were already copied into the entries, so the TypedArray can be released
            // here.
            iconArray.recycle();
            modelAdapter.replaceData(modelList);
        }
        // Registered on every initData run and unregistered in onDestroy.
        ListenerManager.getInstance().registerListtener(uiListenner);
        homeKeyWordList = new ArrayList<>();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //常用功能
        request(WebMethodUtil.GET_INDEX_PROPOSAL_ITEM, true);
        //关键字
        if (4 == eaApp.getCurUser().getUserType()) {
            // The footer request is sent only for user type 4, matching when the footer is
            // attached.
            request(3118, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_PROPOSAL_ITEM://新数据接口 getIndexItem
                GetIndexItemInfo getIndexItemInfo = new GetIndexItemInfo();
                getIndexItemInfo.setUserData(eaApp.getCurUser());
                getIndexItemInfo.setMenutype("1");
                getIndexItemInfo.setAppversion(AppUtil.getVersionCode(mActivity.get()));
                return action.getIndexItem(getIndexItemInfo);
            case 3118://获取办理--主席待分配列表
                GetProposalReportEJZTCInfo getProposalReportEJZTCInfo = new GetProposalReportEJZTCInfo();
                getProposalReportEJZTCInfo.setUserData(eaApp.getCurUser());
                getProposalReportEJZTCInfo.setPeriodid(eaApp.getCurUser().getFalldueid());
                return action.getProposalReportCensorAssign(getProposalReportEJZTCInfo);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_INDEX_PROPOSAL_ITEM://获取首页列表数据
                    GetIndexModelListRetInfo retInfo = (GetIndexModelListRetInfo) data;
                    //底部加载控件，消除刷新/加载动画
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (retInfo.isSucc()) {
                        // An empty list keeps the current grid and cache, so a response with no
                        // entries cannot wipe the menu.
                        if (retInfo.getData().size() > 0) {
                            //保存首页数据到偏好设置（即缓存）
                            util.saveStringValue("home_proposal_power", JsonMananger.beanToJson(retInfo));
                            // The old list is emptied and then replaced by the response list,
                            // which becomes the list that click handling reads.
                            modelList.clear();
                            modelList = retInfo.getData();
                            modelAdapter.replaceData(modelList);
                        }
                    } else {
                        // A failed status shows the server's message through the activity's
                        // dismissProgressDialog.
                        mActivity.get().dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
                case 3118://获取办理--主席待分配列表
                    GetProposalReportCensorAssignRetInfo retInfo1 = (GetProposalReportCensorAssignRetInfo) data;
                    // A failed status leaves the footer list as it was.
                    if (retInfo1.isSucc()) {
                        // Cleared and refilled in place, so homeKeyWordList stays the same object
                        // that the bottom click listener indexes.
                        homeKeyWordList.clear();
                        homeKeyWordList.addAll(retInfo1.getData());
                        bottomAdapter.replaceData(homeKeyWordList);
                    }
                    break;
            }

        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, Object data) {
        super.onFailure(requestCode, errorType, data);
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_PROPOSAL_ITEM://获取首页列表数据
                // Passing false ends the refresh as failed; only the menu request stops the
                // indicator, because onRefresh always sends that one.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, a later setUserVisibleHint does not rerun initData until
        // onCreateView sets it again.
        isFirstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    /**
     * Called through ListenerManager when this page should reload: it re-applies the footer rule
     * for the current user type and then starts a refresh.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {//通知更新此界面
        @Override
        public void notifyUIActivity() {
            // Skips calls that arrive before initData has created the adapter, or while no user is
            // set.
            if (mRefreshLayout != null && modelAdapter != null && eaApp.getCurUser() != null) {
                if (!isFirstLoad) {
                    if (4 == eaApp.getCurUser().getUserType()) {//主席登录
                        // Removing first prevents the footer from being attached twice when it is
                        // already shown.
                        modelAdapter.removeAllFooterView();
                        modelAdapter.addFooterView(footer);
                    } else {
                        modelAdapter.removeAllFooterView();
                    }
                    mRefreshLayout.autoRefresh();
                }
            }
        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo item) {

        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo item) {
            // A department change only triggers a refresh; the footer rule is not re-evaluated
            // here.
            if (mRefreshLayout != null) {
                if (!isFirstLoad) {
                    mRefreshLayout.autoRefresh();
                }
            }

        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            SingleButton.ondelay(view);
            switch (modelList.get(i).getKey()) {
                case "advice_dbjy"://待办建议
                    mActivity.get().doStartActivity(mActivity.get(), ProposalListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case "advice_yxjy"://督办建议
                    // PARAM "1" and "2" open different variants of the same list activity; the
                    // pending entry above sends no PARAM.
                    mActivity.get().doStartActivity(mActivity.get(), ProposalListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName(), "PARAM", "1");
                    break;
                case "advice_zdjy"://重点建议
                    mActivity.get().doStartActivity(mActivity.get(), ProposalListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName(), "PARAM", "2");
                    break;
                case "advice_jysc"://建议素材
                    mActivity.get().doStartActivity(mActivity.get(), MaterialDetailActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case "advice_jyfx"://建议分析
                    // The analysis and statistics entries open the same activity and pass the
                    // whole entry rather than only its name.
                    mActivity.get().doStartActivity(mActivity.get(), AnalyticalOptionalActivity.class, "PUSH_MESSAGE", modelList.get(i));
                    break;
                case "advice_jytj"://建议统计
                    mActivity.get().doStartActivity(mActivity.get(), AnalyticalOptionalActivity.class, "PUSH_MESSAGE", modelList.get(i));
                    break;
                case "advice_dbya"://待办议案
                    mActivity.get().doStartActivity(mActivity.get(), BillListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case "advice_dbtjy"://待办提建议
                    mActivity.get().doStartActivity(mActivity.get(), ProposalDelegationListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
            }

        }
    };
    private BaseQuickAdapter.OnItemClickListener onBottomItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            SingleButton.ondelay(view);
            // The selected row is passed whole under REQUEST, and its name goes under
            // PUSH_MESSAGE.
            GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo proposalAssignInfoInfo = homeKeyWordList.get(i);
            mActivity.get().doStartActivity(mActivity.get(), ProposalListActivity.class, "REQUEST", proposalAssignInfoInfo, "PUSH_MESSAGE", proposalAssignInfoInfo.getName());
        }
    };

}
