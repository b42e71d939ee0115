/*
 * Builds a home-page fragment with a four-column grid of entry icons built from resource arrays
 * and a ViewPager of four fixed tabs linked to a TabLayout. initData and getTabData run together
 * once per created view, the first time the fragment has a view and is visible. onViewCreated and
 * setUserVisibleHint share that check through isFirstLoad. A grid click goes to
 * onItemClickListener, which opens a screen chosen by the clicked entry's key. For three of the
 * keys it passes the entry's name under "REQUEST".
 */
package com.cyvadex.lnppc.activity.home;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.view.viewpagercycle.BaseViewPager;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.resumption.AnshanResumptionActivity;
import com.cyvadex.lnppc.activity.resumption.PopularityRankActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionRankActivity;
import com.cyvadex.lnppc.activity.resumption.StatisticsDelegateActivity;
import com.cyvadex.lnppc.activity.resumption.StatisticsTableActivity;
import com.cyvadex.lnppc.adapter.home.AnshanResumptionTabListAdapter;
import com.cyvadex.lnppc.adapter.home.HomeResumptionModelAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class AnshanResumptionFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private LnppcAction action;
    private HomeResumptionModelAdapter modelAdapter;
    /**
     * Rebuilt by initData. The click listener reads key and name from it by the clicked position,
     * so it must keep the order of the adapter's rows.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private String[] titleArray;
    private TypedArray iconArray;
    private String[] valueArray;

    private TabLayout mTabLayout;
    private BaseViewPager mViewPager;
    private AnshanResumptionTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    /**
     * True only from onCreateView until the data is built or the view is destroyed.
     */
    private boolean isFirstLoad = false;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_resumption_anshan, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Four columns, so the entries wrap into a new row after every fourth one.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), 4));

        mViewPager = (BaseViewPager)rootView.findViewById(R.id.viewPager);
        mTabLayout = (TabLayout)rootView.findViewById(R.id.tableLayout);

        mViewPager.setScrollable(false);

        action = new LnppcAction(mActivity.get());
        tabList = new ArrayList<>();

        // setUserVisibleHint can run before the view exists, while isFirstLoad is false, so the
        // already-visible case is built here once the views are found.
        if (getUserVisibleHint()) {
            initData();
            getTabData();
            isFirstLoad = false;
        }
    }

    // Fragment可见性监听
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed so that initData and getTabData run only once for each
        // created view.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            getTabData();
            isFirstLoad = false;
        }
    }

    private void getTabData() {
        // Clearing keeps the list at exactly four entries when a new view builds the tabs again.
        tabList.clear();

        GetCategoryRetInfo.CategoryItemInfo item12 = new GetCategoryRetInfo.CategoryItemInfo();
        item12.setName("省级");
        item12.setId("1");
        tabList.add(item12);

        GetCategoryRetInfo.CategoryItemInfo item13 = new GetCategoryRetInfo.CategoryItemInfo();
        item13.setName("市级");
        item13.setId("2");
        tabList.add(item13);

        GetCategoryRetInfo.CategoryItemInfo item14 = new GetCategoryRetInfo.CategoryItemInfo();
        item14.setName("乡县");
        item14.setId("3");
        tabList.add(item14);

        GetCategoryRetInfo.CategoryItemInfo item15 = new GetCategoryRetInfo.CategoryItemInfo();
        item15.setName("共享");
        item15.setId("4");
        tabList.add(item15);

        mTabListAdapter = new AnshanResumptionTabListAdapter(this, tabList);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        // A limit equal to the tab count keeps all four pages alive once they have been created.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Builds one entry per title. valueArray and iconArray are read at the same positions, so each
     * must hold at least as many items as titleArray.
     */
    private void initData(){
        modelList = new ArrayList<>();
        modelAdapter = new HomeResumptionModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);

        titleArray = getResources().getStringArray(R.array.anshan_home_resumption_model_title_array);
        iconArray = getResources().obtainTypedArray(R.array.anshan_home_resumption_model_icon_array);
        valueArray = getResources().getStringArray(R.array.anshan_home_resumption_model_value_array);
        for(int i=0;i<titleArray.length;i++){
            GetIndexModelListRetInfo.IndexModelInfo info = new GetIndexModelListRetInfo.IndexModelInfo();
            // The id is the entry's position in the arrays.
            info.setId(i);
            info.setKey(valueArray[i]);
            info.setName(titleArray[i]);
            // An icon item that is not a resource gives 0.
            info.setIconResource(iconArray.getResourceId(i,0));
            modelList.add(info);
        }
        // Recycled only after the loop, since every icon id has been copied into an entry by then.
        iconArray.recycle();
        modelAdapter.replaceData(modelList);
    }

    @Override
    public void onDestroy() {
        if (mTabLayoutHelper != null) {
            // The helper exists only if getTabData has run, so it can still be null here.
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that no visibility change can rebuild the data without a view; onCreateView
        // sets it true again.
        isFirstLoad = false;
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Keys come from valueArray through initData; a key that matches no case does nothing.
            switch (modelList.get(position).getKey()){
                case "anshan_resumption_lzzq":
                    mActivity.get().doStartActivity(mActivity.get(), AnshanResumptionActivity.class,
                            "REQUEST", modelList.get(position).getName());
                    break;
                case "anshan_resumption_rqph":
                    mActivity.get().doStartActivity(mActivity.get(), PopularityRankActivity.class,
                            "REQUEST", modelList.get(position).getName());
                    break;
                case "anshan_resumption_lzph":
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionRankActivity.class,
                            "REQUEST", modelList.get(position).getName());
                    break;
                case "anshan_resumption_lztj":
                    // User type 1 opens the delegate statistics screen and any other type opens
                    // the table screen; neither receives the entry's name.
                    if(eaApp.getCurUser().getUserType() == 1) {
                        mActivity.get().doStartActivity(mActivity.get(), StatisticsDelegateActivity.class);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), StatisticsTableActivity.class);
                    }
                    break;
            }
        }
    };
}
