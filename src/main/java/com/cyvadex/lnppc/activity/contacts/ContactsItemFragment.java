/*
 * Shows one tab of the department tree as a pull-to-refresh list. The tab's depth and parent id
 * come from setTabInfo. The first load is deferred until the fragment is both created and visible,
 * coordinated through isFirstLoad and setUserVisibleHint. Request code 2017 flows through
 * doInBackground, which builds the department query, then onSuccess or onFailure. Tapping a
 * department either expands it in place or opens ContactsGroupUserListActivity for a leaf at this
 * tab's depth.
 */
package com.cyvadex.lnppc.activity.contacts;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetDelegateDepartmentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegateSearchListActivity;
import com.cyvadex.lnppc.adapter.contacts.ContactsListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表
 */

public class ContactsItemFragment extends BaseFragment implements OnRefreshListener{

    private View rootView;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout linear_search;

    private LnppcAction action;
    private ContactsListAdapter adapter;
    private List<GetDepartListRetInfo.DepartItemInfo> departmentList;
    private GetTabIndexRetInfo.TabIndexItemInfo tabInfo;
    /**
     * Parsed copy of the tab's depth string. It is handed to the adapter and compared against item
     * levels to decide which leaves can be opened.
     */
    private int deep;                        //层级
    /**
     * True only between onCreateView and the first triggered load, so each created view
     * auto-refreshes exactly once.
     */
    private boolean isFirstLoad = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_delegation_list_fragment, container, false);
        // Marks the fresh view as not yet loaded. setUserVisibleHint may have fired earlier while
        // isFirstLoad was still false, which skips touching mRefreshLayout before it exists.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        linear_search = rootView.findViewById(R.id.linear_search);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(mActivity.get());
        departmentList = new ArrayList<>();

        adapter = new ContactsListAdapter(mActivity.get());
        adapter.setOntactsListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        linear_search.setOnClickListener(view1 -> {
            SingleButton.ondelay(view1);
            mActivity.get().doStartActivity(mActivity.get(), DelegateSearchListActivity.class, "PUSH_MESSAGE", "2");
        });

        // Covers the case where the fragment is already visible when its view is built; otherwise
        // the load waits for setUserVisibleHint.
        if(getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        // Requiring isFirstLoad ensures mRefreshLayout has been looked up and prevents a second
        // auto-refresh each time the tab becomes visible again.
        if(isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(2017,true);

    }

    /**
     * Reads tabInfo, so setTabInfo must have been called before the first refresh. The type is
     * always sent as "1".
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 2017:
                GetDelegateDepartmentInfo getDelegateDepartmentInfo = new GetDelegateDepartmentInfo();
                getDelegateDepartmentInfo.setUserData(eaApp.getCurUser());
                getDelegateDepartmentInfo.setDeep(tabInfo.getDeep());
                getDelegateDepartmentInfo.setPid(tabInfo.getPid());
                getDelegateDepartmentInfo.setType("1");

                return action.getContactDepartList(getDelegateDepartmentInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if(null == result)
            return;

        switch (requestCode){
            case 2017:
                GetDepartListRetInfo retInfo = (GetDepartListRetInfo)result;

                // The list field is pointed at the response's data rather than copied into.
                departmentList.clear();
                departmentList = retInfo.getData();
                // The adapter receives the depth before the new rows.
                adapter.setData(deep);
                adapter.replaceData(departmentList);

                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int exceptionType, Object result) {
        super.onFailure(requestCode, exceptionType, result);

        switch (requestCode){
            case 2017:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);

                break;
        }

    }

    /**
     * Must run before any refresh. Integer.parseInt throws NumberFormatException if the tab's
     * depth is not a plain integer, e.g. "2" gives 2 but "" throws.
     */
    public void setTabInfo(GetTabIndexRetInfo.TabIndexItemInfo tabInfo) {
        this.tabInfo = tabInfo;
        this.deep = Integer.parseInt(this.tabInfo.getDeep());
    }

    private ContactsListAdapter.OntactsListListener listListener = new ContactsListAdapter.OntactsListListener(){
        @Override
        public void onItemClick(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            // A department with at least one child toggles its expanded flag and redraws the whole
            // list. A null or empty child list counts as a leaf.
            if(null != departItemInfo.getChildren() && departItemInfo.getChildren().size() > 0){
                departItemInfo.setExpend(!departItemInfo.isExpend());
                adapter.notifyDataSetChanged();
            }else {
                // Only leaves whose level equals this tab's depth open the member list. For
                // example, with deep 2, a leaf at level 2 opens and a leaf at level 3 does
                // nothing.
                if(deep == departItemInfo.getLevel()){
                    mActivity.get().doStartActivity(mActivity.get(), ContactsGroupUserListActivity.class, "REQUEST", departItemInfo);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag so a later setUserVisibleHint does not refresh a destroyed view;
        // onCreateView sets it again for the next view.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg){
    }
}
