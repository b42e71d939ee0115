/*
 * Shows a four-column grid of training entries, and each entry opens a list screen when tapped.
 * The grid is filled first from JSON kept in preferences under "home_train_power", or else from
 * three index-aligned resource arrays. A pull-to-refresh, started automatically once the view
 * exists and the fragment is visible, asks the server for the menu with menu type "3". A
 * successful non-empty answer replaces the grid and is written back to that preference key, and a
 * listener registered with ListenerManager lets other screens start the same refresh.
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
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.trainLive.LiveListActivity;
import com.cyvadex.lnppc.activity.trainLive.train.TrainListActivity;
import com.cyvadex.lnppc.adapter.home.HomeResumptionModelAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTrainFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    /**
     * True only between onCreateView and the first automatic refresh, so onViewCreated and
     * setUserVisibleHint together refresh once per created view.
     */
    private boolean isFirstLoad = false;//标志位，是否第一次加载
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeResumptionModelAdapter modelAdapter;
    private TypedArray iconArray;
    private String[] valueArray;
    /**
     * The click handler indexes this by position, so every load path reassigns it to the list it
     * hands to replaceData.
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
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), 4));
        mRefreshLayout.setOnRefreshListener(this);


        util = new PreferenceUtil(mActivity.get());
        action = new LnppcAction(mActivity.get());
        // Needs util and mRecyclerView already set, since initData reads preferences and attaches
        // the adapter.
        initData();

        // Stays registered until onDestroy removes it.
        ListenerManager.getInstance().registerListtener(uiListenner);
        //加载数据
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();//自动刷新数据
            isFirstLoad = false;
        }
    }

    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeResumptionModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);

        // Written by onSuccess after the last successful non-empty answer.
        String json = util.getStringValue("home_train_power");
        if (!TextUtils.isEmpty(json)) {
            GetIndexModelListRetInfo info = JsonMananger.jsonToBean(json, GetIndexModelListRetInfo.class);
            modelList = info.getData();
            modelAdapter.replaceData(modelList);
        } else {
            // There is a single resource set here, with no branch on user type.
            titleArray = getResources().getStringArray(R.array.home_train_model_title_array);
            iconArray = getResources().obtainTypedArray(R.array.home_train_model_icon_array);
            valueArray = getResources().getStringArray(R.array.home_train_model_value_array);

            // Bounded by titleArray's length; entry i gets id i, key valueArray[i], name
            // titleArray[i] and icon resource i, or 0 when that entry is not a resource.
            for (int i = 0; i < titleArray.length; i++) {
                GetIndexModelListRetInfo.IndexModelInfo info = new GetIndexModelListRetInfo.IndexModelInfo();
                info.setId(i);
                info.setKey(valueArray[i]);
                info.setName(titleArray[i]);
                info.setIconResource(iconArray.getResourceId(i, 0));
                modelList.add(info);
            }
            // Released after the last read, so iconArray must not be used again.
            iconArray.recycle();

            modelAdapter.replaceData(modelList);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetIndexModelListRetInfo.IndexModelInfo info = modelList.get(position);
            // Only two keys open screens, each passing its own REQUEST extra ("1" or "2"); any
            // other key is ignored.
            switch (info.getKey()) {
                case "trainlive_zxzb":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            LiveListActivity.class,
                            "title", info.getName(),
                            "REQUEST", "1");
                    break;
                case "trainlive_pxsp":
                    mActivity.get().doStartActivity(
                            mActivity.get(),
                            TrainListActivity.class,
                            "title", info.getName(),
                            "REQUEST", "2");
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first refresh when visibility arrives after the view exists; before
        // onCreateView or after the first refresh the flag is false and nothing happens.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Asks for GET_INDEX_ITEM, the only code doInBackground builds and the result handlers act
        // on.
        request(WebMethodUtil.GET_INDEX_ITEM, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_ITEM:
                GetIndexItemInfo reqInfo = new GetIndexItemInfo();
                reqInfo.setUserData(eaApp.getCurUser());
                // Menu type "3" and the "home_train_power" cache key are what set this menu apart
                // from the one built with type "0".
                reqInfo.setMenutype("3");
                reqInfo.setAppversion(AppUtil.getVersionCode(mActivity.get()));
                return action.getIndexItem(reqInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is dropped without any other handling.
        if (result == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_INDEX_ITEM:
                GetIndexModelListRetInfo info = (GetIndexModelListRetInfo) result;
                // The refresh is ended whether or not the server reports success.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (info.isSucc()) {
                    // An empty list keeps the current grid and cached JSON.
                    if (info.getData().size() > 0) {
                        util.saveStringValue("home_train_power", JsonMananger.beanToJson(info));

                        // Empties the old list object, then points the field at the server's list
                        // for the adapter.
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
                // Ends the refresh as failed while leaving the displayed entries untouched.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * notifyUIActivity refreshes at once, and notifyDepartUIActivity does so only after
     * mRefreshLayout has been found; the other two callbacks are empty.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a visibility change after the view is gone from triggering a refresh; onCreateView
        // sets the flag again.
        isFirstLoad = false;
    }
}
