/*
 * Shows a fixed four-column grid of supervision menu entries built from bundled resource arrays,
 * with one entry dropped according to the user type, and opens a screen for each entry on tap.
 * initData builds the list in onViewCreated every time the view is created. The refresh that hands
 * modelList to the adapter waits until the fragment is visible, guarded by isFirstLoad. Refreshing
 * only resubmits the same local list and closes the indicator.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.SupervisionListActivity;
import com.cyvadex.lnppc.activity.supervision.SupervisionLivenessActivity;
import com.cyvadex.lnppc.activity.supervision.statistics.SupervisionStatisticsOptionalActivity;
import com.cyvadex.lnppc.adapter.proposal.HomeProposalModelAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案督办
 */
public class SupervisionFragment extends BaseFragment implements OnRefreshListener {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //常用功能
    private View rootView;
    private HomeProposalModelAdapter modelAdapter;
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private TypedArray iconArray;
    private String[] titleArray;
    private PreferenceUtil util;
    /**
     * True from onCreateView until the first visible refresh; meanwhile the grid shows nothing,
     * because only onRefresh gives the adapter its data.
     */
    private boolean isFirstLoad = false;//第一次加载标志位
    private String[] valueArray;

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
        // The list is built before the visibility check, so modelList is always ready by the time
        // onRefresh runs.
        initData();
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the flag is still false, so the null mRefreshLayout is never
        // touched; later this runs the first refresh when the page is shown.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeProposalModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);
        //从字典表中获取首页服务列表数据，本地已预置
        titleArray = getResources().getStringArray(R.array.supervision_menu_title_array);
        iconArray = getResources().obtainTypedArray(R.array.supervision_menu_icon_array);
        valueArray = getResources().getStringArray(R.array.supervision_menu_value_array);
        // One entry per title, with the value and icon taken from the same index; each id is the
        // entry's position.
        for (int i = 0; i < titleArray.length; i++) {
            GetIndexModelListRetInfo.IndexModelInfo item = new GetIndexModelListRetInfo.IndexModelInfo();
            item.setId(i);
            item.setKey(valueArray[i]);
            item.setName(titleArray[i]);
            item.setIconResource(iconArray.getResourceId(i, 0));
            modelList.add(item);
        }
        iconArray.recycle();
        //按用户类型去掉一个菜单项
        if (eaApp.getCurUser().getUserType() == 1) {
            modelList.remove(1);
        } else {
            modelList.remove(0);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No network call: the locally built list is handed to the adapter and the indicator is
        // closed straight away.
        modelAdapter.replaceData(modelList);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, setUserVisibleHint does nothing until onCreateView sets it again
        // for a new view.
        isFirstLoad = false;
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            SingleButton.ondelay(view);
            String key = modelList.get(i).getKey();

            int index = -1;
            switch (key) {
                case "supervision_wjy":
                    index = 0;
                    break;
                case "supervision_bljg"://办理结果
                    index = 1;
                    break;
                case "supervision_hyd"://活跃度
                    index = 2;
                    break;
                case "supervision_sjtj"://数据统计
                    index = 3;
                    break;
                default:
                    break;
            }

            switch (index) {
                case 0:
                    mActivity.get().doStartActivity(mActivity.get(), SupervisionListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case 1:
                    mActivity.get().doStartActivity(mActivity.get(), SupervisionListActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case 2:
                    mActivity.get().doStartActivity(mActivity.get(), SupervisionLivenessActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
                case 3:
                    mActivity.get().doStartActivity(mActivity.get(), SupervisionStatisticsOptionalActivity.class, "PUSH_MESSAGE", modelList.get(i).getName());
                    break;
            }
        }
    };
}
