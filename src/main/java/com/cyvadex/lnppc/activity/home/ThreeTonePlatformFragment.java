/*
 * Builds a four-column grid of menu tiles from three parallel resource arrays (titles, icons and
 * keys), drops one tile depending on the current user's type, and opens a platform screen when a
 * tile is tapped. The grid is filled only through onRefresh, which pushes the in-memory list into
 * the adapter without any request. isFirstLoad makes that refresh run once per created view:
 * either in onViewCreated when the fragment is already visible, or on the first
 * setUserVisibleHint(true) that follows.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.Context;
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
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.platform.PlatformListActivity;
import com.cyvadex.lnppc.activity.platform.PlatformLivenessActivity;
import com.cyvadex.lnppc.activity.platform.statistics.PlatformStatisticsOptionalActivity;
import com.cyvadex.lnppc.adapter.proposal.HomeProposalModelAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页平台功能模块界面
 */

public class ThreeTonePlatformFragment extends BaseFragment implements OnRefreshListener {

    //刷新
    private RefreshLayout mRefreshLayout;
    //提案和模块的数据集合
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    //提案和模块的数据适配器
    private HomeProposalModelAdapter modelAdapter;
    //提案与模块的RecyclerView
    private RecyclerView mRecyclerView;

    /**
     * Kept so onViewCreated can look up the refresh layout and list inside the inflated view.
     */
    private View rootView;
    //判断是否第一次进入该页面
    private boolean isFirstLoad = false;
    //附加功能的名称
    private String[] titleArray;
    //附加功能的图标
    private TypedArray iconArray;
    //附加功能的标示
    private String[] valueArray;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_resumption, container, false);
        // Set true on every view creation; it is cleared by the first refresh and by
        // onDestroyView.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        Context mContext = mActivity.get();
        // Four columns, so the tiles fill rows of four.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRefreshLayout.setOnRefreshListener(this);
        // Must run before autoRefresh, because onRefresh reads modelList and modelAdapter.
        initData();
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            //是否加载过数据
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while isFirstLoad is still false, so
        // mRefreshLayout is only used once the view exists.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            //是否加载过数据
            isFirstLoad = false;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The three arrays are read by the same index i, so the value and icon arrays need at
        // least as many entries as the title array.
        modelList = new ArrayList<>();
        modelAdapter = new HomeProposalModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);
        //获取资源文件中附加功能的数据
        titleArray = getResources().getStringArray(R.array.three_tone_platform_menu_title_array);
        iconArray = getResources().obtainTypedArray(R.array.three_tone_platform_menu_icon_array);
        valueArray = getResources().getStringArray(R.array.three_tone_platform_menu_value_array);
        //循环遍历出资源文件中的数据
        for (int i = 0; i < titleArray.length; i++) {
            GetIndexModelListRetInfo.IndexModelInfo modelInfo = new GetIndexModelListRetInfo.IndexModelInfo();
            // The id is just the resource position, for example 0 for the first title.
            modelInfo.setId(i);
            modelInfo.setKey(valueArray[i]);
            modelInfo.setName(titleArray[i]);
            // Falls back to 0 when the entry at i is not a resource reference.
            modelInfo.setIconResource(iconArray.getResourceId(i, 0));
            modelList.add(modelInfo);
        }
        // The typed array is released here and not read again.
        iconArray.recycle();

        //按用户类型去掉第一项或第二项
        if (eaApp.getCurUser().getUserType() == 1) {
            modelList.remove(1);
        } else {
            modelList.remove(0);
        }
    }

    /**
     * 附加功能的单击事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Stays -1 for a key that matches no case below, so the second switch opens nothing.
            int tagValue = -1;
            //得到附加功能的标示
            String key = modelList.get(position).getKey();
            switch (key) {
                case "platform_wjy":
                    tagValue = 0;
                    break;
                case "platform_bljg":
                    tagValue = 1;
                    break;
                case "platform_hyd":
                    tagValue = 2;
                    break;
                case "platform_sjtj":
                    tagValue = 3;
                    break;
            }

            switch (tagValue) {
                // Keys 0 and 1 both open the same list screen; only the tile name passed under
                // "PUSH_MESSAGE" differs.
                case 0:
                    SingleButton.ondelay(view);
                    mActivity.get().doStartActivity(mActivity.get(), PlatformListActivity.class, "PUSH_MESSAGE", modelList.get(position).getName());
                    break;
                case 1:
                    SingleButton.ondelay(view);
                    mActivity.get().doStartActivity(mActivity.get(), PlatformListActivity.class, "PUSH_MESSAGE", modelList.get(position).getName());
                    break;
                case 2:
                    SingleButton.ondelay(view);
                    mActivity.get().doStartActivity(mActivity.get(), PlatformLivenessActivity.class, "PUSH_MESSAGE", modelList.get(position).getName());
                    break;
                case 3:
                    SingleButton.ondelay(view);
                    mActivity.get().doStartActivity(mActivity.get(), PlatformStatisticsOptionalActivity.class, "PUSH_MESSAGE", modelList.get(position).getName());
                    break;
            }
        }
    };

    /**
     * 刷新回调
     *
     * @param refreshlayout 刷新组件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //更新数据
        modelAdapter.replaceData(modelList);
        // Ends both refresh and load-more states, since the data is local and available
        // immediately.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onDestroyView() {
        // Clearing the flag keeps a later visibility change from refreshing the destroyed view's
        // layout before onCreateView runs again.
        super.onDestroyView();
        //是否加载过数据
        isFirstLoad = false;
    }
}
