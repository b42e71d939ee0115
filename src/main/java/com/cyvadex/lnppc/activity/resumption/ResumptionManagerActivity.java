/*
 * Shows a paged, pull-to-refresh list of records filtered by a category and a time range, and lets
 * the user open, add, search for or delete a record. Refresh sets pageIndex to 1 and load-more
 * increases it. Both issue the GET_RECORD request code, which doInBackground turns into a
 * 30-per-page query built from the current filter fields. onSuccess replaces the list on page 1
 * and appends on later pages, while onFailure rolls the page back. New filters come back from
 * ConditionActivity through onActivityResult and trigger a fresh refresh, as do returns from the
 * detail, modify and add screens. A long-press on an editable row stores it in currReport and
 * opens a confirmation popup, whose confirm sends DELETE_RECORD for that row.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ConditionActivity;
import com.cyvadex.lnppc.adapter.resumption.ResumptionManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ResumptionManagerActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private TextView txt_title;
    private RelativeLayout linear_type;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ResumptionManagerListAdapter adapter;
    private AlertPopup deletePopup;
    /**
     * Rows gathered across every loaded page. The adapter is always given this list, so click
     * positions index straight into it.
     */
    private List<GetRecordListRetInfo.RecordItemInfo> recordList;
    private LnppcAction action;
    /**
     * One-based page number. Refresh sets it to 1, load-more adds 1, and a failed request for a
     * later page takes 1 back off.
     */
    private int pageIndex = 1;//页数
    /**
     * Category returned by ConditionActivity. It stays null until the first filter result arrives.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    private String typeId = "";
    private String startTime;
    private String endTime;
    private String title;
    /**
     * Row chosen by the last long-press. The DELETE_RECORD request reads its id and a successful
     * reply removes it from recordList, so it must be set before the popup is confirmed.
     */
    private GetRecordListRetInfo.RecordItemInfo currReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager_list);
        initView();
    }

    private void initView() {
        // An optional "title" extra replaces the default title string when it is not empty.
        title = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        if (TextUtils.isEmpty(title))
            topBar.setTitleContent(R.string.resumption_manager_title);
        else topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.common_right_add_icon);
        // The right text slot carries only the search icon; tapping it opens
        // ResumptionSearchActivity.
        topBar.setRightTextContent("", getResources().getDrawable(R.mipmap.common_search_right_icon));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        linear_type = (RelativeLayout) findViewById(R.id.linear_campaign_type);
        txt_title = (TextView) findViewById(R.id.txt_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        txt_title.setText(R.string.resumption_mamager_condition);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);
        // Users of type 1 whose parent department equals DEPART_SHENYANG get no add icon, so they
        // cannot reach AddResumptionActivity from the top bar.
        if (eaApp.getCurUser().getUserType() == 1 && WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())) {
            topBar.setRightImgVisibility(View.GONE);
        }
        action = new LnppcAction(this);
        recordList = new ArrayList<>();
        adapter = new ResumptionManagerListAdapter(eaApp.getCurUser());
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        recyclerView.setAdapter(adapter);
        linear_type.setOnClickListener(onClickListener);
        // Starts the first load by way of onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {
            doStartActivity(ResumptionManagerActivity.this, ResumptionSearchActivity.class);
        }

        @Override
        public void onRightImgClicked() {
            // Started for a result with JUMP_resumption_user_add, so a successful add reloads the
            // list in onActivityResult.
            doStartActivityForResult(ResumptionManagerActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_user_add, "REQUEST", null);
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Called before acting, as in the item click handler whose comment notes it blocks
            // repeated taps.
            SingleButton.ondelay(view);
            switch (view.getId()) {
                case R.id.linear_campaign_type:
                    Intent i = new Intent(ResumptionManagerActivity.this, ConditionActivity.class);
                    // The current category and time range are handed over so the condition screen
                    // opens with the filter already in use.
                    i.putExtra("REQUEST", currType);
                    i.putExtra("startTime", startTime);
                    i.putExtra("endTime", endTime);
                    i.putExtra("PUSH_MESSAGE", 2);
                    startActivityForResult(i, ConstantInterface.JUMP_resumption_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.DELETE_RECORD:
                DeleteRecordInfo delRecordInfo = new DeleteRecordInfo();
                delRecordInfo.setUserData(eaApp.getCurUser());
                delRecordInfo.setInfoid(currReport.getId());
                return action.deleteRecord(delRecordInfo);
            case WebMethodUtil.GET_RECORD:
                GetRecordListInfo recordList_Info = new GetRecordListInfo();
                recordList_Info.setUserData(eaApp.getCurUser());
                // Copies the id from the chosen category. While no category has been picked,
                // typeId keeps its starting value.
                if (currType != null)
                    typeId = currType.getId();
                recordList_Info.setTypeid(typeId);
                // Thirty rows per page, so pageIndex 3 asks for rows 61 to 90.
                recordList_Info.setPagecount(30);
                recordList_Info.setPageindex(pageIndex);
                // An empty string is sent instead of null when there is no start or end bound.
                if (!TextUtils.isEmpty(startTime))
                    recordList_Info.setMintime(startTime);
                else recordList_Info.setMintime("");
                if (!TextUtils.isEmpty(endTime))
                    recordList_Info.setMaxtime(endTime);
                else recordList_Info.setMaxtime("");
                recordList_Info.setSearch("");
                recordList_Info.setPid("");
                return action.getRecord(recordList_Info);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_RECORD:
                    GetRecordListRetInfo recordListRetInfo = (GetRecordListRetInfo) object;
                    // Page 1 replaces the list and later pages append. For example, refreshing
                    // after 60 rows have loaded leaves just the 30 new rows.
                    if (pageIndex == 1)
                        recordList.clear();
                    recordList.addAll(recordListRetInfo.getData());
                    adapter.replaceData(recordList);
                    // Ending the refresh or load-more state is left to
                    // CommonMethod.refreshMoreListSucc, which gets the response.
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, recordListRetInfo, adapter);
                    break;
                case WebMethodUtil.DELETE_RECORD:
                    CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) object;
                    // Both branches close the progress dialog with the server message, but only a
                    // success removes currReport and redraws the list.
                    if (vo.isSucc()) {
                        dismissProgressDialog(vo.getMsg());
                        recordList.remove(currReport);
                        adapter.replaceData(recordList);
                    } else dismissProgressDialog(vo.getMsg());
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object object) {
        super.onFailure(requestCode, errorCode, object);
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD:
                // Rolls the page back so the next load-more retries the same page. If page 3
                // fails, pageIndex returns to 2 and the next load-more asks for 3 again.
                if (pageIndex > 1)
                    pageIndex = pageIndex - 1;
                // Both end calls run because the failed request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex = pageIndex + 1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    private AlertPopup.OnAlertListener onDeleteListener = () -> {
        // The progress dialog opened here is closed in the DELETE_RECORD branch of onSuccess.
        showProgressDialog("");
        request(WebMethodUtil.DELETE_RECORD, true);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing. The data extras are read only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_resumption_type) {
                this.startTime = data.getStringExtra("startTime");
                this.endTime = data.getStringExtra("endTime");
                currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                refreshLayout.autoRefresh();
            } else if (requestCode == ConstantInterface.JUMP_resumption_detail) {
                // Returning from the detail, modify or add screen just reloads from page 1.
                refreshLayout.autoRefresh();
            } else if (requestCode == ConstantInterface.JUMP_resumption_modify || requestCode == ConstantInterface.JUMP_resumption_user_add) {
                refreshLayout.autoRefresh();
            }
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            //阻止多次点击
            SingleButton.ondelay(view);
            // Position i is valid in recordList because the adapter always holds that same list.
            GetRecordListRetInfo.RecordItemInfo vo = recordList.get(i);
            doStartActivityForResult(ResumptionManagerActivity.this, ResumptionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", vo);
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            GetRecordListRetInfo.RecordItemInfo vo = recordList.get(position);
            // Only rows with iscanedit equal to 1 offer deletion. The long-press is consumed
            // either way, since the method always returns true.
            if (vo.getIscanedit() == 1) {
                currReport = vo;
                // Dims the window to half opacity while the popup is shown.
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.resumption_record_personal_delete_hint));
                deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
            return true;
        }
    };
}
