/*
 * Runs a paged keyword search over users; nothing loads until the user submits a non-empty
 * keyword. Category "2" uses SEARCH_CONTACT_USER_LIST and opens a contact detail screen, and every
 * other category uses GET_DEPART_USERS and opens the delegate detail screen. The refresh callbacks
 * pick the endpoint by category, so paging always stays on the same one. Both responses are read
 * as GetDepartUsersRetInfo and share delegateInfoList and pageIndex. The department is optional,
 * and each place that reads it checks for null.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartUsersInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.contacts.ContactInfoActivity;
import com.cyvadex.lnppc.adapter.delegate.DelegateListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DelegateSearchListActivity
 * @Description: 代表搜索列表界面
 */
public class DelegateSearchListActivity extends BaseActivity implements OnRefreshListener,OnRefreshLoadMoreListener{

    /**
     * Department from the "REQUEST" extra; it can be null, because the fragment's search bar
     * starts this screen with only "PUSH_MESSAGE".
     */
    private GetDepartListRetInfo.DepartItemInfo departItemInfo;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DelegateListAdapter adapter;

    private LnppcAction action;
    /**
     * One-based page number: reset to 1 by onRefresh and onSearch, raised by onLoadMore, and
     * stepped back on failure.
     */
    private int pageIndex=1;
    /**
     * Keyword sent with every request; only a non-empty value from onSearch changes it.
     */
    private String searchContent = "";

    /**
     * Rows gathered across pages for the current keyword; item clicks index into it by position.
     */
    private List<GetDepartUsersRetInfo.DepartUserItem> delegateInfoList;

    //类型
    private String category = "";

    private TopBarSearchViewHolder topSearchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        departItemInfo = (GetDepartListRetInfo.DepartItemInfo)getIntent().getSerializableExtra("REQUEST");
        // Chooses the endpoint, the search hint and the detail screen; null if the extra is
        // absent.
        category = getIntent().getStringExtra("PUSH_MESSAGE");

        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);

        // Category "1" gets the second hint string; any other value, including null, gets the
        // default hint.
        if("1".equals(category))
            topSearchBar.setSearchHint(R.string.delegation_list_search_hint2);
        else
            topSearchBar.setSearchHint(R.string.delegation_list_search_hint);

        recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)this.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new DelegateListAdapter(category);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        delegateInfoList = new ArrayList<>();
        // No autoRefresh here, so the list stays empty until the first search.
        action = new LnppcAction(this);

    }

    @Override
    public Object doInBackground(int requestcode, String id) throws HttpException {
        switch (requestcode){
            case WebMethodUtil.GET_DEPART_USERS:
                GetDepartUsersInfo requestInfo = new GetDepartUsersInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setPagecount(30);
                requestInfo.setPageindex(pageIndex);
                requestInfo.setCategory(category);
                requestInfo.setSearch(searchContent);
                // An area department is sent as areaid with an empty selectdepartid, and any other
                // department as selectdepartid with an empty areaid; with no department both are
                // empty.
                if(departItemInfo != null && departItemInfo.isAreaid()){
                    requestInfo.setSelectdepartid("");
                    requestInfo.setAreaid(departItemInfo.getDepartid());
                }else{
                    requestInfo.setSelectdepartid(departItemInfo != null ? departItemInfo.getDepartid() : "");
                    requestInfo.setAreaid("");
                }
                // ispid is "1" only when a department is present and its name is exactly "全部".
                requestInfo.setIspid(departItemInfo != null && "全部".equals(departItemInfo.getDepartname()) ? "1" : "0");
                // This screen has no filter popup, so all five filters are always sent empty.
                requestInfo.setSex("");
                requestInfo.setNation("");
                requestInfo.setParty("");
                requestInfo.setProfession("");
                requestInfo.setExpertise("");
                return action.getDepartUsers(requestInfo);
            // The contact search sends only the user, paging, keyword and department id; the
            // department id follows the same area rule as above.
            case WebMethodUtil.SEARCH_CONTACT_USER_LIST:
                GetDepartUsersInfo searchListInfo = new GetDepartUsersInfo();
                searchListInfo.setUserData(eaApp.getCurUser());
                searchListInfo.setPagecount(30);
                searchListInfo.setPageindex(pageIndex);
                searchListInfo.setSearch(searchContent);
                searchListInfo.setSelectdepartid((departItemInfo != null && departItemInfo.isAreaid()) ? "" : departItemInfo != null ? departItemInfo.getDepartid() :"");
                return action.sarchContactUseList(searchListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestcode, Object returnobj) {
        super.onSuccess(requestcode, returnobj);
        //处理成功后的结果
        if(returnobj == null)
            return;
        switch (requestcode){
            case WebMethodUtil.GET_DEPART_USERS:
            // Both codes share one handler because both replies are read as GetDepartUsersRetInfo.
            case WebMethodUtil.SEARCH_CONTACT_USER_LIST:
                GetDepartUsersRetInfo retInfo = (GetDepartUsersRetInfo)returnobj;
                // Page 1 starts a new result set, so rows from the previous keyword or refresh are
                // dropped first.
                if(pageIndex == 1)
                    delegateInfoList.clear();
                delegateInfoList.addAll(retInfo.getData());
                adapter.replaceData(delegateInfoList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }


    }

    @Override
    public void onFailure(int requestcode, int statusCode, Object responseString) {
        super.onFailure(requestcode, statusCode, responseString);
        switch (requestcode){
            case WebMethodUtil.GET_DEPART_USERS:
            case WebMethodUtil.SEARCH_CONTACT_USER_LIST:
                // Undoes the increment from onLoadMore so a retry asks for the same page; page 1
                // stays 1.
                if(pageIndex > 1)
                    pageIndex --;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex ++;
        // Category "2" uses the contact search and every other value the department user list;
        // onRefresh makes the same choice.
        if ("2".equals(category)){
            request(WebMethodUtil.SEARCH_CONTACT_USER_LIST,true);
        }else{
            request(WebMethodUtil.GET_DEPART_USERS,true);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        if ("2".equals(category)){
            request(WebMethodUtil.SEARCH_CONTACT_USER_LIST,true);
        }else{
            request(WebMethodUtil.GET_DEPART_USERS,true);
        }

    }

    @Override
    protected void initMessageHandler() {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position indexes delegateInfoList, which holds the rows given to the adapter in
            // the same order.
            GetDepartUsersRetInfo.DepartUserItem searchItem=delegateInfoList.get(position);
            //进入详情界面
            if("2".equals(category)){
                // Copies seven fields of the row (both department fields, id, userid, name, mobile
                // and portrait) into a ContactUserItemInfo, which is sent without a category.
                GetContactUserListRetInfo.ContactUserItemInfo contactUserInfo = new GetContactUserListRetInfo.ContactUserItemInfo();
                contactUserInfo.setDepartid(searchItem.getDepartid());
                contactUserInfo.setDepartname(searchItem.getDepartname());
                contactUserInfo.setId(searchItem.getId());
                contactUserInfo.setUserid(searchItem.getUserid());
                contactUserInfo.setRealname(searchItem.getRealname());
                contactUserInfo.setMobile(searchItem.getMobile());
                contactUserInfo.setPortrait(searchItem.getPortrait());
                doStartActivity(DelegateSearchListActivity.this, ContactInfoActivity.class,"REQUEST", contactUserInfo);
            }else {
                doStartActivity(DelegateSearchListActivity.this, DelegateInfoActivity.class, "REQUEST", searchItem,
                        "PUSH_MESSAGE", category);
            }

        }
    };

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String keywords) {
            // An empty keyword is ignored, so the previous keyword and list stay on screen;
            // otherwise paging restarts and autoRefresh leads to onRefresh.
            if(!TextUtils.isEmpty(keywords)){
                searchContent = keywords;
                pageIndex = 1;
                refreshLayout.autoRefresh();
            }
        }
    };
}
