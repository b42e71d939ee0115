/*
 * Shows a paged list of push messages of one type, which is passed in as the "PARAM" extra, and
 * opens the matching detail or edit screen for each tapped message. Pull-to-refresh and load-more
 * set pageIndex and request GET_PUSH_LIST. doInBackground builds the request from the current
 * fields, and onSuccess replaces or extends the list. Tapping an unread message, or confirming the
 * "read all" popup, sends SET_PUSH_STATE. The unread count the server returns then decides whether
 * every row or only the tapped row is marked read, and a local broadcast carries the returned
 * total. isReader records that a mark-read request was made, so that leaving the screen reports
 * RESULT_OK.
 */
package com.cyvadex.lnppc.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetPushListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetPushStateInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushStateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignDetailActivity;
import com.cyvadex.lnppc.activity.dconnection.AddConnectionActivity;
import com.cyvadex.lnppc.activity.dconnection.ConnectionDetailActivity;
import com.cyvadex.lnppc.activity.meeting.MeetingSituationActivity;
import com.cyvadex.lnppc.activity.questionnaire.QuestionnaireListActivity;
import com.cyvadex.lnppc.activity.report.DutyDetailActivity;
import com.cyvadex.lnppc.activity.resumption.AddResumptionActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.lnppc.adapter.information.InformationListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 */

public class InformationListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    //请求接口
    private LnppcAction action;
    //信息列表的RecyclerView
    private RecyclerView recyclerView;
    //信息列表的适配器
    private InformationListAdapter adapter;
    //刷新控件
    private RefreshLayout refreshLayout;
    //信息列表的数据
    private List<GetPushListRetInfo.PushInfo> pushInfoList;
    //标题信息类型
    private GetPushTypeListRetInfo.PushTypeInfo typeInfo;
    //弹框提示
    private AlertPopup allReaderPopup;
    //分页加载
    private int pageIndex = 1;
    //点击的条目位置
    private int index = -1;
    //消息ID
    private String infoId = "";

    //是否阅读
    private boolean isReader = false;

    /**
     * 列表中RecyclerView的Item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping opens a screen chosen by message type and state, without waiting for the
            // mark-read request below.
            SingleButton.ondelay(view);
            GetPushListRetInfo.PushInfo pushInfo = pushInfoList.get(position);
            // Only unread ("0") items send a mark-read request. index and infoId are stored
            // because doInBackground and onSuccess read them after this method returns.
            if ("0".equals(pushInfo.getIsread())) {
                index = position;
                infoId = pushInfo.getId();
                showProgressDialog("");
                request(WebMethodUtil.SET_PUSH_STATE, true);
            }
            // The type comes from typeInfo, not from the item, so every row on this screen follows
            // the same branch.
            switch (typeInfo.getType()) {
                case "2":
                    GetRecordListRetInfo.RecordItemInfo itemInfo = new GetRecordListRetInfo.RecordItemInfo();
                    // infoid must be a decimal integer string here, or Integer.parseInt throws
                    // NumberFormatException.
                    itemInfo.setId(Integer.parseInt(pushInfo.getInfoid()));
                    // In state "3", user type 1 opens the editor for a result, any other user type
                    // only gets a toast, and any other state opens the read-only detail.
                    if ("3".equals(pushInfo.getInfostate()) && eaApp.getCurUser().getUserType() == 1) {
                        doStartActivityForResult(InformationListActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", itemInfo);
                    } else if ("3".equals(pushInfo.getInfostate()) && eaApp.getCurUser().getUserType() != 1) {
                        CommonUtils.showToast(InformationListActivity.this, getResources().getString(R.string.information_list_msg), Toast.LENGTH_SHORT);
                    } else {
                        doStartActivity(InformationListActivity.this, ResumptionDetailActivity.class, "REQUEST", itemInfo);
                    }

                    break;
                case "3":
                    GetReportistRetInfo.ReportItemInfo reportItemInfo = new GetReportistRetInfo.ReportItemInfo();
                    reportItemInfo.setId(Integer.parseInt(pushInfo.getInfoid()));
                    // Type "3" blocks only state "3" for users whose type is not 1; every other
                    // case opens the detail screen for a result.
                    if ("3".equals(pushInfo.getInfostate()) && eaApp.getCurUser().getUserType() != 1) {
                        CommonUtils.showToast(InformationListActivity.this, getResources().getString(R.string.information_list_msg), Toast.LENGTH_SHORT);
                    } else {
                        doStartActivityForResult(InformationListActivity.this, DutyDetailActivity.class, ConstantInterface.JUMP_report_detail_delete, "REQUEST", reportItemInfo);
                    }
                    break;
                case "4":
                    GetRecordListRetInfo.RecordItemInfo itemInfo1 = new GetRecordListRetInfo.RecordItemInfo();
                    itemInfo1.setId(Integer.parseInt(pushInfo.getInfoid()));

                    // Follows the same three-way rule as type "2", but with the connection
                    // screens, and here the detail screen is also opened for a result.
                    if ("3".equals(pushInfo.getInfostate()) && eaApp.getCurUser().getUserType() == 1) {
                        doStartActivityForResult(InformationListActivity.this, AddConnectionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", itemInfo1);
                    } else if ("3".equals(pushInfo.getInfostate()) && eaApp.getCurUser().getUserType() != 1) {
                        CommonUtils.showToast(InformationListActivity.this, getResources().getString(R.string.information_list_msg), Toast.LENGTH_SHORT);
                    } else {
                        doStartActivityForResult(InformationListActivity.this, ConnectionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", itemInfo1);
                    }
                    break;
                case "5":
                    // Opens the questionnaire list without passing the tapped message.
                    doStartActivity(InformationListActivity.this, QuestionnaireListActivity.class);
                    break;
                case "6":
                    GetCampaignListRetInfo.CampaginItemInfo itemInfo2 = new GetCampaignListRetInfo.CampaginItemInfo();
                    // Types "6" and "7" pass infoid through as a string without parsing it.
                    itemInfo2.setId(pushInfo.getInfoid());
                    doStartActivityForResult(InformationListActivity.this, CampaignDetailActivity.class, ConstantInterface.JUMP_campaign_detail, "REQUEST", itemInfo2);
                    break;
                case "7":
                    GetTopFiveMeetingListRetInfo.MeetingItemInfo info = new GetTopFiveMeetingListRetInfo.MeetingItemInfo();
                    info.setId(pushInfo.getInfoid());
                    doStartActivity(InformationListActivity.this, MeetingSituationActivity.class,"REQUEST",info);
                    break;
            }

        }
    };

    /**
     * 将所有信息全部阅读弹框之后的点击事件
     */
    private AlertPopup.OnAlertListener onReaderListener = () -> {
        // Clearing infoId makes SET_PUSH_STATE send an empty id instead of one message's id, which
        // is what separates "read all" from a single tap.
        infoId = "";
        showProgressDialog("");
        request(WebMethodUtil.SET_PUSH_STATE, true);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every later step reads typeInfo, so the screen depends on this extra being present.
        typeInfo = (GetPushTypeListRetInfo.PushTypeInfo) getIntent().getSerializableExtra("PARAM");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(typeInfo.getName());
        // A count of "0" means nothing is unread, so the read-all icon is added only otherwise.
        if (!"0".equals(typeInfo.getCount())) {
            topBar.changeRightImgDrawable(R.mipmap.information_all_read_img);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Loads the next page on its own when the list is scrolled to the end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        action = new LnppcAction(this);
        pushInfoList = new ArrayList<>();
        allReaderPopup = new AlertPopup(this);
        allReaderPopup.setOnAlertListener(onReaderListener);
        allReaderPopup.setOnDismissListener(onDismissListener);
        adapter = new InformationListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure rolls it back. For example, if page 3 fails,
        // pageIndex returns to 2, so the next load-more asks for page 3 again.
        pageIndex++;
        request(WebMethodUtil.GET_PUSH_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the old rows instead of appending to them.
        pageIndex = 1;
        request(WebMethodUtil.GET_PUSH_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Requests are built from fields, so pageIndex, typeInfo and infoId must already be set
        // when request() is called.
        switch (requestCode) {
            case WebMethodUtil.GET_PUSH_LIST:
                GetPushListInfo info = new GetPushListInfo();
                info.setUserData(eaApp.getCurUser());
                // Thirty messages per page.
                info.setPagecount(30);
                info.setPageindex(pageIndex);
                info.setType(typeInfo.getType());
                return action.getPushList(info);
            case WebMethodUtil.SET_PUSH_STATE:
                // Set as soon as a mark-read request is built, whatever its outcome.
                isReader = true;
                SetPushStateInfo setPushStateInfo = new SetPushStateInfo();
                setPushStateInfo.setUserData(eaApp.getCurUser());
                setPushStateInfo.setType(typeInfo.getType());
                setPushStateInfo.setInfoid(infoId);
                return action.setPushState(setPushStateInfo);
        }
        // Any other request code yields null, and onSuccess ignores null results.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_PUSH_LIST:
                    GetPushListRetInfo getPushListRetInfo = (GetPushListRetInfo) result;
                    // Page 1 replaces the list; later pages append to it. Two full pages give 60
                    // rows.
                    if (pageIndex == 1) {
                        pushInfoList.clear();
                    }
                    pushInfoList.addAll(getPushListRetInfo.getData());
                    adapter.replaceData(pushInfoList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, getPushListRetInfo, adapter);
                    break;
                case WebMethodUtil.SET_PUSH_STATE:
                    GetPushStateRetInfo getPushStateRetInfo = (GetPushStateRetInfo) result;
                    if (getPushStateRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // A remaining count of "0" means nothing is unread, so every loaded row is
                        // marked read locally. Otherwise only the row at the stored index is
                        // marked.
                        if ("0".equals(getPushStateRetInfo.getData().getCount())) {
                            for (GetPushListRetInfo.PushInfo info : pushInfoList) {
                                info.setIsread("1");
                            }
                            adapter.replaceData(pushInfoList);
                        } else {
                            pushInfoList.get(index).setIsread("1");
                            adapter.replaceData(pushInfoList);
                        }

                        // Storing the new count keeps the read-all icon check in onRightImgClicked
                        // current.
                        typeInfo.setCount(getPushStateRetInfo.getData().getCount());
                        if ("0".equals(getPushStateRetInfo.getData().getCount())) {
                            topBar.setRightImgVisibility(View.GONE);
                        }
                        // Tells local receivers of this action the new total, placed under the
                        // "message" extra.
                        Intent intent = new Intent("com.cyvadex.lnppc.MESSAGE_RECEIVED_ACTION");
                        intent.putExtra("message", getPushStateRetInfo.getData().getTotal());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    } else {
                        // On a failed response the progress dialog is closed with the server's
                        // message.
                        dismissProgressDialog(getPushStateRetInfo.getMsg());
                    }
                    break;
            }
        }

    }

    @Override
    public void onFailure(int requestCode, int failureState, Object errorInfo) {
        super.onFailure(requestCode, failureState, errorInfo);
        // Only list failures are handled here: both loading states end as failed, and a load-more
        // page number is rolled back.
        if (requestCode == WebMethodUtil.GET_PUSH_LIST) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK only if a mark-read request was made on this screen.
        if (isReader) {
            setResult(RESULT_OK);
        }
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * topBar按钮点击事件
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Mirrors onBackPressed, so the top-bar back button reports the same result.
            if (isReader) {
                setResult(RESULT_OK);
            }
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // The popup is shown only while unread messages remain, with the window dimmed to half
            // opacity behind it.
            if (!"0".equals(typeInfo.getCount())) {
                setWindowAlpha(0.5f);
                allReaderPopup.setValue(getResources().getString(R.string.information_list_all_reader_hint));
                allReaderPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

    };
}
