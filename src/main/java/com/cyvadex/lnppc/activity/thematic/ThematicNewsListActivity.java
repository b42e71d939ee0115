/*
 * Shows a paged list of items for one department, always loaded through GET_JXBG_LIST with
 * newstype "0". Pull-to-refresh sets pageIndex to 1 and load-more raises it. doInBackground builds
 * the request from pageIndex and currDepart, onSuccess clears newsList only on page 1, and
 * onFailure undoes the page step. Tapping the title opens a department picker whose result
 * replaces currDepart and reloads the list. Tapping a row opens ThematicDetailActivity with that
 * item.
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
import com.cyvadex.lnppc.adapter.thematic.ThematicNewsListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ThematicNewsListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ThematicNewsListAdapter adapter;

    /**
     * Holds every page loaded so far. It is handed to the adapter through replaceData, and row
     * clicks index into it by position, so its order must match the adapter's data.
     */
    private List<GetJxbgListRetInfo.ProgrameItemInfo> newsList;
    private LnppcAction action;
    /**
     * One-based page number sent with each request. Example: after page 2, load-more sends page 3;
     * a failure brings it back to 2.
     */
    private int pageIndex = 1;
    /**
     * Starts as the current user's pdepartid and pdepartothername; a successful picker result
     * replaces it.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        this.topBar = new TopBarViewHolder(this);
        // The starting department is built from the user's own fields, so the first load needs no
        // department lookup.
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

        // Created, like action below, before autoRefresh starts the first load, because onSuccess
        // and doInBackground use them.
        newsList = new ArrayList<>();
        //创建适配器
        adapter = new ThematicNewsListAdapter();
        //设置item点击事件
        adapter.setOnItemClickListener(this.onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        // Triggers onRefresh, so page 1 loads when the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so that doInBackground sends the new page number.
        pageIndex = pageIndex + 1;
        this.request(WebMethodUtil.GET_JXBG_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so that the success handler replaces the rows instead of appending to them.
        pageIndex = 1;
        this.request(WebMethodUtil.GET_JXBG_LIST,true);
    }

    //设置列表点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position indexes newsList, which holds the same items as the adapter.
            doStartActivity(ThematicNewsListActivity.this,ThematicDetailActivity.class,"REQUEST",newsList.get(position));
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
            // Opens the department picker for a result, using JUMP_delegation_check as both the
            // request code and the "REQUEST" extra; onActivityResult checks the same code.
            doStartActivityForResult(ThematicNewsListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
        }
    };

    @Override
    public Object doInBackground(int code, String message) throws HttpException {
        Object o = null;
        switch (code) {
            case WebMethodUtil.GET_JXBG_LIST:
                GetJxbgListInfo jxbgListInfo = new GetJxbgListInfo();
                jxbgListInfo.setUserData(eaApp.getCurUser());
                // Pages of 30 items. The newstype "0" set below is what separates this list from
                // the newstype "1" list in ProgrameListActivity.
                jxbgListInfo.setPagecount(30);
                jxbgListInfo.setPageindex(pageIndex);
                jxbgListInfo.setSelectdepartid(currDepart.getDepartid());
                jxbgListInfo.setNewstype("0");
                o = action.getJxbgList(jxbgListInfo);
                break;
        }
        // Null for any code other than GET_JXBG_LIST.
        return o;
    }

    @Override
    public void onSuccess(int code, Object o) {
        super.onSuccess(code, o);
        // Null results and other request codes are skipped.
        if (o != null && code == WebMethodUtil.GET_JXBG_LIST) {
            GetJxbgListRetInfo retInfo = (GetJxbgListRetInfo) o;
            // Page 1 replaces the rows and later pages append. Example: a refresh shows 30 rows,
            // and page 2 brings the total to 60.
            if (pageIndex == 1) {
                this.newsList.clear();
            }
            this.newsList.addAll(retInfo.getData());
            adapter.replaceData(this.newsList);
            CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
        }
    }

    @Override
    public void onFailure(int code, int ret, Object o) {
        super.onFailure(code, ret, o);
        if (code == WebMethodUtil.GET_JXBG_LIST) {
            // Both finish calls are made because either a refresh or a load-more may have started
            // the failed call.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // Undoes onLoadMore's increment so that the same page is requested again. Page 1 is
            // left as it is.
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
        // Only an OK result from the picker is handled; a cancelled pick keeps the current
        // department.
        if (resultCode == RESULT_OK && requestCode == ConstantInterface.JUMP_delegation_check) {
            currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
            this.topBar.setTitleContent(currDepart.getDepartname(),getResources().getDrawable(R.mipmap.list_white_go),false);
            // Goes through onRefresh, resetting to page 1, so the new department's items replace
            // the old ones.
            refreshLayout.autoRefresh();
        }
    }
}
