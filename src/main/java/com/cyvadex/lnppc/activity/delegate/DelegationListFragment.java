/*
 * Shows one tab's departments as an expandable tree, loading them only once, the first time the
 * fragment is visible. setTabData must be called before any refresh, because doInBackground and
 * onSuccess read tabInfo without a null check. Tapping an item with children toggles whether it is
 * expanded. Tapping a childless item at the tab's depth opens DelegateListActivity with category
 * "1", and the search bar opens the search screen with category "1" and no department.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.content.Intent;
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
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDelegateDepartmentInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegationFragmentListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DelegationListFragment
 * @Description: 代表列表界面
 */
public class DelegationListFragment extends BaseFragment implements OnRefreshListener{
    /**
     * Tab supplying the deep, pid and id values used by the request, the success handler and item
     * clicks.
     */
    private GetTabIndexRetInfo.TabIndexItemInfo tabInfo;

    private View rootView;
    private TextView txt_search;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private DelegationFragmentListAdapter adapter;

    /**
     * Departments from the last successful load, replaced as a whole on each success.
     */
    private List<GetDepartListRetInfo.DepartItemInfo> departmentList;
    private RelativeLayout linear_search;

    private LnppcAction action;

    //深度
    private int deep;
    //首次可见时是否需要刷新
    private boolean isFirstLoad = false;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_delegation_list_fragment, container, false);
        isFirstLoad  = true;//标记已经第一次了
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_search = (TextView)rootView.findViewById(R.id.txt_search);
        mRefreshLayout = (RefreshLayout)rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        linear_search = (RelativeLayout)rootView.findViewById(R.id.linear_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        txt_search.setText(R.string.delegation_list_search_hint2);

        departmentList = new ArrayList<>();
        adapter = new DelegationFragmentListAdapter();
        adapter.setOnDelegationListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        linear_search.setOnClickListener((v) ->{
            SingleButton.ondelay(v);
            //进入搜索界面
            mActivity.get().doStartActivity(mActivity.get(), DelegateSearchListActivity.class,
                    "PUSH_MESSAGE", "1");
        });
        action = new LnppcAction(mActivity.get());
        // If the fragment is already visible, load now; otherwise setUserVisibleHint starts the
        // load when it becomes visible.
        if(getUserVisibleHint()){
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag stays false until onCreateView runs, so a visibility change before the view
        // exists never touches the null refresh layout; it also stops reloads after the first
        // load.
        if(isFirstLoad && isVisibleToUser){
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetTabIndexRetInfo.TabIndexItemInfo info){
        tabInfo = info;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //主要栏目列表获取
        request(WebMethodUtil.GET_DELEGATE_DEPARTMENT,true);
    }

    @Override
    public Object doInBackground(int requestcode, String id) throws HttpException {
        switch (requestcode){
            case WebMethodUtil.GET_DELEGATE_DEPARTMENT:
                //栏目列表
                GetDelegateDepartmentInfo requestInfo = new GetDelegateDepartmentInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                // Type is always "0"; depth and parent id come from the tab.
                requestInfo.setType("0");
                requestInfo.setDeep(tabInfo.getDeep());
                requestInfo.setPid(tabInfo.getPid());
                return action.getDelegateDepartment(requestInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestcode, Object returnobj) {
        super.onSuccess(requestcode, returnobj);
        if(returnobj == null)
            return;

        switch (requestcode){
            case WebMethodUtil.GET_DELEGATE_DEPARTMENT:
                GetDepartListRetInfo retInfo = (GetDepartListRetInfo)returnobj;
                // The tab's deep must be a decimal integer string (for example "2" becomes 2), or
                // parseInt throws.
                deep = Integer.parseInt(tabInfo.getDeep());
                departmentList.clear();
                departmentList = retInfo.getData();
                // The adapter is given the depth before it receives the rows.
                adapter.setData(deep);
                adapter.replaceData(departmentList);
                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestcode, int statusCode, Object responseString) {
        super.onFailure(requestcode, statusCode, responseString);

        switch (requestcode){
            case WebMethodUtil.GET_DELEGATE_DEPARTMENT:
                // Both indicators are finished, whichever one the failed request came from.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from using a destroyed view; onCreateView sets the flag again
        // if the view is rebuilt.
        isFirstLoad = false;
    }

    private DelegationFragmentListAdapter.OnDelegationListListener listListener = new DelegationFragmentListAdapter.OnDelegationListListener() {

        @Override
        public void onItemClick(GetDepartListRetInfo.DepartItemInfo itemInfo) {
            // Items with a non-empty child list flip their expanded state, and the whole list is
            // redrawn.
            if(itemInfo.getChildren() != null && itemInfo.getChildren().size() > 0){
                //展开
                itemInfo.setExpend(!itemInfo.isExpend());
                adapter.notifyDataSetChanged();
            }else{
                // Childless items open the list only at the tab's depth; for example, with deep 2
                // a level-2 leaf opens and a level-1 leaf does nothing.
                if(deep == itemInfo.getLevel()){
                    //得到最近层
                    Intent intent = new Intent(mActivity.get(), DelegateListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("PUSH_MESSAGE", "1");
                    // Tab id "1001" marks the item as an area, so DelegateListActivity sends its
                    // id as areaid; the item is changed in place before it is put into the bundle.
                    if("1001".equals(tabInfo.getId())){
                        itemInfo.setAreaid(true);
                    }else{
                        itemInfo.setAreaid(false);
                    }
                    bundle.putSerializable("REQUEST", itemInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    //设置动画
                    mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                }//否则不用加载
            }
        }
    };


}
