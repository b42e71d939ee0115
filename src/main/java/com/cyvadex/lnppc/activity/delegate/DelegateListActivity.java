/*
 * Shows a paged list of the users in one department, which comes in through the intent, and offers
 * a filter popup and a way into the search screen. initView reads the intent extras, wires the
 * refresh layout and adapter, and starts the first load with autoRefresh. onRefresh and onLoadMore
 * set pageIndex before calling request(GET_DEPART_USERS), and doInBackground reads that page
 * together with category and the five filter fields. onSuccess merges each page into
 * departUserList. Filter options are fetched once through GET_SEARCH_ITEM and cached in
 * searchList; confirming the popup stores new filter values and reloads from page 1.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartUsersInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegateListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.DelegateScreenPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DelegateListActivity
 * @Description: 代表列表界面
 */
public class DelegateListActivity extends BaseActivity implements OnRefreshListener,OnRefreshLoadMoreListener{

    /**
     * Department from the "REQUEST" extra; initView calls getDepartname on it without a null
     * check, so this screen must be started with it.
     */
    private GetDepartListRetInfo.DepartItemInfo departItemInfo;

    private LinearLayout linear_top;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private DelegateListAdapter adapter;
    private DelegateScreenPopup screenPopup;

    private LnppcAction action;
    /**
     * One-based page number shared by the refresh callbacks and doInBackground: onRefresh resets
     * it to 1, onLoadMore increments it, and a failed load steps it back.
     */
    private int pageIndex=1;

    /**
     * Rows gathered across all loaded pages, in adapter order; item clicks index into it by
     * position.
     */
    private List<GetDepartUsersRetInfo.DepartUserItem> departUserList;
    /**
     * Cached filter options; while it is null or empty, the filter button fetches them from the
     * server instead of opening the popup.
     */
    private List<GetDegateSearchRetInfo.SearchItem> searchList;

    //类型
    private String category = "";
    /**
     * Filter values from the popup, empty until it is first confirmed; every department user
     * request sends them as they stand.
     */
    private String sex = "";
    private String nation = "";
    private String party = "";
    private String profession = "";
    private String expertise = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_list);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        //获取传递过来的参数
        departItemInfo = (GetDepartListRetInfo.DepartItemInfo)getIntent().getSerializableExtra("REQUEST");
        // Overwrites the "" default with the "PUSH_MESSAGE" extra, which is null if the extra is
        // absent; the value goes to the adapter, the request and both screens started from here.
        category = getIntent().getStringExtra("PUSH_MESSAGE");

        linear_top = (LinearLayout)this.findViewById(R.id.linear_top);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(departItemInfo.getDepartname());
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setRightTextContent("", getResources().getDrawable(R.mipmap.common_search_right_icon));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)this.findViewById(R.id.refreshLayout);
        // With auto load more on, scrolling to the end calls onLoadMore without the user pulling
        // up.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new DelegateListAdapter(category);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        departUserList = new ArrayList<>();
        action = new LnppcAction(this);
        searchList = new ArrayList<>();

        screenPopup = new DelegateScreenPopup(this);
        // The lambda parameters shadow the fields, hence the explicit this; autoRefresh leads to
        // onRefresh, so the new filters are applied from page 1 and the list is rebuilt rather
        // than appended to.
        screenPopup.setOnDelegateScreenListener((sex, nation, party, profession, expertise) -> {
            this.sex = sex;
            this.nation = nation;
            this.party = party;
            this.profession = profession;
            this.expertise = expertise;
            refreshLayout.autoRefresh();
        });
        screenPopup.setOnDismissListener(onDismissListener);

        // Initial load: autoRefresh goes through onRefresh, which sets pageIndex to 1 and issues
        // the request.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestcode, String id) throws HttpException {
        // Builds and runs the call for the given request code; any other code returns null, which
        // onSuccess ignores.
        switch (requestcode){
            case WebMethodUtil.GET_DEPART_USERS:
                GetDepartUsersInfo requestInfo = new GetDepartUsersInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setSelectdepartid(departItemInfo.getDepartid());
                // Thirty rows per page, so pageIndex 3 asks for the rows after the first 60.
                requestInfo.setPagecount(30);
                requestInfo.setPageindex(pageIndex);
                requestInfo.setCategory(category);
                // This screen never sends keywords; only the search screen fills this in.
                requestInfo.setSearch("");
                // For an area item the department id is sent both as selectdepartid and as areaid;
                // otherwise areaid is empty.
                requestInfo.setAreaid(departItemInfo.isAreaid() ? departItemInfo.getDepartid() : "");
                // ispid is "1" only when the department name is exactly "全部", and "0" for any
                // other name.
                requestInfo.setIspid("全部".equals(departItemInfo.getDepartname()) ? "1" : "0");
                requestInfo.setSex(sex);
                requestInfo.setNation(nation);
                requestInfo.setParty(party);
                requestInfo.setProfession(profession);
                requestInfo.setExpertise(expertise);
                return action.getDepartUsers(requestInfo);
            case WebMethodUtil.GET_SEARCH_ITEM:
                CommonUserAsyncTaskInfoVO requestSearchInfo = new CommonUserAsyncTaskInfoVO();
                requestSearchInfo.setUserData(eaApp.getCurUser());
                return action.getSearchItem(requestSearchInfo);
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
                GetDepartUsersRetInfo retInfo = (GetDepartUsersRetInfo)returnobj;
                // Page 1 means a refresh or a filter change, so old rows are dropped before the
                // new ones are added; later pages append.
                if(pageIndex == 1)
                    departUserList.clear();
                departUserList.addAll(retInfo.getData());
                adapter.replaceData(departUserList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            case WebMethodUtil.GET_SEARCH_ITEM:
                GetDegateSearchRetInfo searchRetInfo = (GetDegateSearchRetInfo)returnobj;
                if(searchRetInfo.isSucc()){
                    dismissProgressDialog("");
                    searchList = searchRetInfo.getData();
                    //增加默认选中的字段
                    for(int i=0;i<searchList.size();i++){
                        for(int j=0;j<searchList.get(i).getItemList().size();j++){
                            if (TextUtils.isEmpty(searchList.get(i).getItemList().get(j).getId())){
                                searchList.get(i).getItemList().get(j).setSelected(true);
                            }
                        }
                    }
                    // Dims the window and anchors the popup to the right edge; onRightImgClicked
                    // repeats these steps when options are already cached.
                    setWindowAlpha(0.8f);
                    screenPopup.setData(searchList);
                    screenPopup.showAtLocation(mContentView,Gravity.RIGHT,0,0);
                }else{
                    // On an unsuccessful reply the progress dialog is closed with the server
                    // message and the popup stays hidden.
                    dismissProgressDialog(searchRetInfo.getMsg());
                }
                break;
        }


    }

    @Override
    public void onFailure(int requestcode, int statusCode, Object responseString) {
        super.onFailure(requestcode, statusCode, responseString);
        switch (requestcode){
            case WebMethodUtil.GET_DEPART_USERS:
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; for example, a failed page 3 leaves pageIndex at 2, and the next load
                // more requests 3 again.
                if(pageIndex > 1)
                    pageIndex --;
                // Both indicators are finished because either a refresh or a load more may have
                // started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment must come before request, because doInBackground reads the field.
        pageIndex ++;
        request(WebMethodUtil.GET_DEPART_USERS,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_DEPART_USERS,true);
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Opens the detail screen with the row at the clicked position and the current category.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            //进入详情界面
            DelegateListActivity.this.doStartActivity(DelegateListActivity.this, DelegateInfoActivity.class, "REQUEST", departUserList.get(position),
                    "PUSH_MESSAGE", category);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            //筛选
            if(searchList == null || searchList.size() == 0){
                showProgressDialog("");
                request(WebMethodUtil.GET_SEARCH_ITEM);
            }
            else {
                setWindowAlpha(0.8f);
                screenPopup.setData(searchList);
                screenPopup.showAtLocation(mContentView,Gravity.RIGHT,0,0);
            }
        }

        @Override
        public void onRightTextClicked() {
            //进入搜索界面
            DelegateListActivity.this.doStartActivity(DelegateListActivity.this, DelegateSearchListActivity.class, "REQUEST", departItemInfo,
                    "PUSH_MESSAGE", category);
        }

        @Override
        public void onTitleClicked() {

        }
    };
}
