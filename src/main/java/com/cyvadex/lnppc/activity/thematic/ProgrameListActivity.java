/*
 * Shows a paged list of items for one department, loaded from one of two web methods chosen by the
 * int "REQUEST" extra: 0 selects GET_JXBG_LIST with newstype "1", and any other value selects
 * GET_ZTFA_LIST. Pull-to-refresh sets pageIndex to 1 and load-more raises it. doInBackground
 * builds the request from pageIndex and currDepart. onSuccess clears the list only on page 1, and
 * onFailure undoes the page step. Tapping the title opens a department picker; the department it
 * returns replaces currDepart and reloads the list. Tapping an item opens ThematicDetailActivity
 * with that item.
 */
package com.cyvadex.lnppc.activity.thematic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetJxbgListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.thematic.ProgrameListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is registered as both the refresh and the load-more listener of its RefreshLayout, so
 * both gestures lead to the same request path.
 */
public class ProgrameListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProgrameListAdapter adapter;

    /**
     * Holds every page loaded so far, in server order. It is handed to the adapter through
     * replaceData, and item clicks index into it by position, so it must stay in step with the
     * adapter's data.
     */
    private List<GetJxbgListRetInfo.ProgrameItemInfo> programeList;
    private LnppcAction action;
    /**
     * One-based page number sent with each request. Example: with pages 1 to 3 shown, load-more
     * sets it to 4; if that call fails, onFailure sets it back to 3, so the next load-more asks
     * for page 4 again.
     */
    private int pageIndex = 1;
    /**
     * The department whose items are listed. It starts from the current user's pdepartid and
     * pdepartothername, and a successful picker result replaces it.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    /**
     * Read once from the "REQUEST" extra. It decides which web method onRefresh and onLoadMore
     * request and which parameters doInBackground sets.
     */
    private int flag = 0;//0:报告，1:方案

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        // When the extra is missing, the default of 0 selects the GET_JXBG_LIST path.
        flag = this.getIntent().getIntExtra("REQUEST", 0);
        this.topBar = new TopBarViewHolder(this);
        // The starting department is built from the user's own fields, so the first load needs no
        // separate department lookup.
        currDepart = new GetDepartListRetInfo.DepartItemInfo();
        currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
        currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
        this.topBar.setTitleContent(currDepart.getDepartname(),getResources().getDrawable(R.mipmap.list_white_go),false);
        this.topBar.setOnTopButtonClickedListener(this.onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        //创建布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The list and, below, the action are created before autoRefresh starts the first load,
        // because onSuccess appends to programeList and doInBackground calls action.
        programeList = new ArrayList<>();
        //创建适配器
        adapter = new ProgrameListAdapter();
        //设置item点击事件
        adapter.setOnItemClickListener(this.onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        // Triggers onRefresh, so the first page loads as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so that doInBackground reads the new page number.
        pageIndex = pageIndex + 1;
        if (flag == 0){
            this.request(WebMethodUtil.GET_JXBG_LIST,true);
        } else {
            this.request(WebMethodUtil.GET_ZTFA_LIST,true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so that onSuccess clears the old rows instead of appending to them.
        pageIndex = 1;
        if (flag == 0){
            this.request(WebMethodUtil.GET_JXBG_LIST,true);
        } else {
            this.request(WebMethodUtil.GET_ZTFA_LIST,true);
        }
    }

    //设置列表点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position is used directly as an index into programeList, which holds the same
            // items as the adapter.
            doStartActivity(ProgrameListActivity.this,ThematicDetailActivity.class,"REQUEST",programeList.get(position));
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

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {
            // Opens the department picker for a result. JUMP_delegation_check is both the request
            // code and the "REQUEST" extra, and onActivityResult matches on the same code.
            doStartActivityForResult(ProgrameListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
        }
    };

    @Override
    public Object doInBackground(int code, String message) throws HttpException {
        Object o = null;
        switch (code) {
            case WebMethodUtil.GET_JXBG_LIST:
                GetJxbgListInfo jxbgListInfo = new GetJxbgListInfo();
                jxbgListInfo.setUserData(eaApp.getCurUser());
                // Each page asks for 30 items. Only this branch sets newstype ("1"); the
                // GET_ZTFA_LIST request below leaves it unset.
                jxbgListInfo.setPagecount(30);
                jxbgListInfo.setPageindex(pageIndex);
                jxbgListInfo.setSelectdepartid(currDepart.getDepartid());
                jxbgListInfo.setNewstype("1");
                o = action.getJxbgList(jxbgListInfo);
                break;
            case WebMethodUtil.GET_ZTFA_LIST:
                GetJxbgListInfo ztfaListInfo = new GetJxbgListInfo();
                ztfaListInfo.setUserData(eaApp.getCurUser());
                ztfaListInfo.setPagecount(30);
                ztfaListInfo.setPageindex(pageIndex);
                ztfaListInfo.setSelectdepartid(currDepart.getDepartid());
                o = action.getZtfaList(ztfaListInfo);
                break;
        }
        // Stays null for any code not handled above.
        return o;
    }

    @Override
    public void onSuccess(int code, Object o) {
        super.onSuccess(code, o);
        // Null results and other codes are ignored. Both list methods are read as
        // GetJxbgListRetInfo, so a single cast serves both.
        if (o != null && (code == WebMethodUtil.GET_JXBG_LIST || code == WebMethodUtil.GET_ZTFA_LIST)) {
            GetJxbgListRetInfo retInfo = (GetJxbgListRetInfo) o;
            // Page 1 replaces the rows and later pages append. Example: a refresh shows 30 rows,
            // and a load-more for page 2 brings the total to 60.
            if (pageIndex == 1) {
                this.programeList.clear();
            }
            this.programeList.addAll(retInfo.getData());
            adapter.replaceData(this.programeList);
            CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
        }
    }

    @Override
    public void onFailure(int code, int ret, Object o) {
        super.onFailure(code, ret, o);
        if (code == WebMethodUtil.GET_JXBG_LIST || code == WebMethodUtil.GET_ZTFA_LIST)  {
            // Both finish calls are made because the failed request could have come from either a
            // refresh or a load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // Undoes the increment from onLoadMore. On page 1 nothing was added, so nothing is
            // undone.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled; a cancelled pick keeps the
        // current department.
        if (resultCode == RESULT_OK && requestCode == ConstantInterface.JUMP_delegation_check) {
            currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
            this.topBar.setTitleContent(currDepart.getDepartname(),getResources().getDrawable(R.mipmap.list_white_go),false);
            // autoRefresh goes through onRefresh, which resets pageIndex to 1, so the new
            // department's first page replaces the old rows.
            refreshLayout.autoRefresh();
        }
    }
}
