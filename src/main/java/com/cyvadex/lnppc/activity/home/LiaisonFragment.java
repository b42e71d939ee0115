/*
 * Builds and shows a menu list for the liaison screen from string, description and icon resource
 * arrays, and opens a different activity for each entry. The first build happens once the view
 * exists and the page is visible, either in onViewCreated or in a later setUserVisibleHint call.
 * Both paths use isFirstLoad so that it happens only once. A listener registered with
 * ListenerManager rebuilds the menu whenever the current user or selected department changes.
 * Pull-to-refresh only pushes the menu it already holds back into the adapter.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationListFragmentActivity;
import com.cyvadex.lnppc.activity.liaison.LiaisonCommitteeListActivity;
import com.cyvadex.lnppc.activity.liaison.LiaisonTypeActivity;
import com.cyvadex.lnppc.adapter.liaison.LiaisonMenuAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联络界面
 */
public class LiaisonFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Inflated layout, kept so onViewCreated can look up its child views.
     */
    private View rootView;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Adapter that renders modelList; replaceData is always passed the list that initData has just
     * rebuilt.
     */
    private LiaisonMenuAdapter adapter;
    /**
     * Menu entries built by initData; each entry's id is its index in the resource arrays, so ids
     * stay stable after an entry is removed.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;

    private TypedArray iconArray;
    private String[] titleArray;
    private String[] descArray;

    /**
     * Set to true only after the view is inflated, so a visibility hint that arrives before the
     * view exists triggers no load.
     */
    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_liaison, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new LiaisonMenuAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);

        modelList = new ArrayList<>();
        ListenerManager.getInstance().registerListtener(uiListenner);

        // If the page is already visible, the first load happens here; otherwise
        // setUserVisibleHint does it later.
        if (this.getUserVisibleHint()) {
            initData(eaApp.getCurUser().getPdepartname());
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Rebuilds modelList from the three resource arrays, which are read in parallel by index. The
     * description and icon arrays must be at least as long as the title array.
     */
    private void initData(String departName) {
        modelList.clear();
        titleArray = getResources().getStringArray(R.array.liaison_menu_title_array);
        descArray = getResources().getStringArray(R.array.liaison_menu_desc_array);
        iconArray = getResources().obtainTypedArray(R.array.liaison_menu_icon_array);
        for (int i = 0; i < titleArray.length; i++) {
            GetIndexModelListRetInfo.IndexModelInfo indexModelInfo = new GetIndexModelListRetInfo.IndexModelInfo();
            indexModelInfo.setId(i);
            // The key joins the department name and the description, so for department "A" and
            // description "B" the key is "AB".
            indexModelInfo.setKey(departName + descArray[i]);
            indexModelInfo.setName(titleArray[i]);
            // An icon entry that is not a resource reference yields 0.
            indexModelInfo.setIconResource(iconArray.getResourceId(i, 0));
            modelList.add(indexModelInfo);
        }
        // The TypedArray must be released after use; it is obtained again on every rebuild.
        iconArray.recycle();
        // User type 1 does not get the statistics entry
        if (eaApp.getCurUser().getUserType() == 1) {
            // This removes by list position, not by id, so the title array needs at least six
            // entries. The other entries keep their ids, so clicks still map correctly.
            modelList.remove(5);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Dispatches on the entry's stored id rather than on its position, which still works
            // after an entry has been removed.
            switch (modelList.get(position).getId()) {
                case 0:
                    mActivity.get().doStartActivity(mActivity.get(), DelegationListFragmentActivity.class);
                    break;
                case 5:
                    // Each LiaisonTypeActivity launch passes a request code under "REQUEST" and
                    // the entry's title under "title".
                    mActivity.get().doStartActivity(mActivity.get(), LiaisonTypeActivity.class,
                            "REQUEST", "liaison_tjfx",
                            "title", modelList.get(position).getName());
                    break;
                case 2:
                    mActivity.get().doStartActivity(mActivity.get(), LiaisonCommitteeListActivity.class);
                    break;
                case 4:
                    mActivity.get().doStartActivity(mActivity.get(), LiaisonTypeActivity.class,
                            "REQUEST", "liaison_dbllz",
                            "title", modelList.get(position).getName());
                    break;
                case 3:
                    mActivity.get().doStartActivity(mActivity.get(), LiaisonTypeActivity.class,
                            "REQUEST", "liaison_slxx",
                            "title", modelList.get(position).getName());
                    break;
                case 1:
                    mActivity.get().doStartActivity(mActivity.get(), LiaisonTypeActivity.class,
                            "REQUEST", "liaison_cwh",
                            "title", modelList.get(position).getName());
                    break;
            }
        }
    };

    /**
     * Each callback is guarded by an adapter check, because notifications can arrive before
     * onViewCreated has created the adapter.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            if (adapter != null && eaApp.getCurUser() != null) {
                initData(eaApp.getCurUser().getPdepartname());
                adapter.replaceData(modelList);
            }
        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            if (adapter != null && eaApp.getCurUser() != null) {
                // Uses the chosen department's name for the keys instead of the current user's
                // parent department.
                initData(departItemInfo.getDepartname());
                adapter.replaceData(modelList);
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the manager stops calling back into a
        // destroyed fragment.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred first load when the page becomes visible after the view has been
        // created.
        if (isFirstLoad && isVisibleToUser) {
            initData(eaApp.getCurUser().getPdepartname());
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Fetches nothing; it resets the adapter to the current modelList and ends both the
        // refresh and load-more animations at once.
        adapter.replaceData(modelList);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onStateChanged(Message message) {

    }
}
