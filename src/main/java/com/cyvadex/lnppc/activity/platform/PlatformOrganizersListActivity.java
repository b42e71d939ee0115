/*
 * Shows the departments that handle one proposal and lets the user pick one, handing the pick back
 * to the screen that opened it. initView reads the proposal, a type value and the currently shown
 * department from the intent, then calls autoRefresh, which reaches onRefresh and sends request
 * 5007. doInBackground picks one of two endpoints by typeId, and onSuccess refills the list and
 * flags the row that matches the current department. Tapping a different department finishes with
 * RESULT_OK and that department under "REQUEST"; tapping the current one finishes with no result
 * set.
 */
package com.cyvadex.lnppc.activity.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo.ProposalOrganizersInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalOrganizersListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案承办单位列表
 */

public class PlatformOrganizersListActivity extends BaseActivity implements OnRefreshListener {
    //网络请求
    private LnppcAction action;
    //类型ID
    private int typeId;
    //单位数据
    private ProposalOrganizersListAdapter adapter;
    private List<ProposalOrganizersInfo> organizersList;
    private ProposalItemInfo currProposal;
    private ProposalOrganizersInfo currOrganizers;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);

        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // typeId comes from the "PUSH_MESSAGE" extra and defaults to -1. Only the value 1 selects
        // the reply endpoint in doInBackground; any other value, the default included, selects the
        // evaluate endpoint.
        typeId = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        // doInBackground reads this proposal's id for every request, so callers must pass it under
        // "REQUEST".
        currProposal = (ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        // This is the department the caller is currently showing. onSuccess flags the matching
        // row, and the click handler compares the tapped row against it.
        currOrganizers = (ProposalOrganizersInfo) getIntent().getSerializableExtra("currOrganizers");


        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.proposal_reply_unit_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new ProposalOrganizersListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        organizersList = new ArrayList<>();

        // autoRefresh leads to onRefresh and request 5007, so action and organizersList must
        // already exist by this point.
        refreshLayout.autoRefresh();
    }

    //-------------------------------------------------Http请求----------------------------------------------

    @Override
    public Object doInBackground(int requestId, String cmd) throws HttpException {
        switch (requestId) {
            case 5007:
                //获取单位列表
                GetProposalDetailInfo info = new GetProposalDetailInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                // For example, typeId 1 calls getProposalVoiceReplyOrganizers, while typeId 2 or
                // the default -1 calls getProposalVoiceEvaluateOrganizers.
                if (typeId == 1) {
                    return action.getProposalVoiceReplyOrganizers(info);
                } else {
                    return action.getProposalVoiceEvaluateOrganizers(info);
                }
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestId, Object retObj) {
        super.onSuccess(requestId, retObj);

        // A null result leaves the current list unchanged.
        if (retObj == null) {
            return;
        }

        switch (requestId) {
            case 5007:
                //获取提案单位列表
                GetProposalOrganizersListRetInfo organizersListRetInfo = (GetProposalOrganizersListRetInfo) retObj;
                // The list is cleared and then refilled, so it holds only the latest response. The
                // click handler indexes organizersList by adapter position, so the adapter is
                // filled from this same list.
                organizersList.clear();
                organizersList.addAll(organizersListRetInfo.getData());
                //标记已选择
                if (currOrganizers != null) {
                    for (ProposalOrganizersInfo organizersInfo : organizersList) {
                        // Rows are matched on department id with equals. Every row whose id
                        // matches is flagged, so duplicate ids are all marked.
                        if (organizersInfo.getDepartmentId().equals(currOrganizers.getDepartmentId())) {
                            organizersInfo.setFlag(true);
                        }
                    }
                }
                adapter.replaceData(organizersList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, organizersListRetInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int errCode, Object errData) {
        super.onFailure(requestId, errCode, errData);

        switch (requestId) {
            case 5007:
                //获取提案单位列表失败
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5007, true);
    }

    //------------------------------------------------Event处理-----------------------------------------------

    /**
     * 单位点击事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            SingleButton.ondelay(view);

            ProposalOrganizersInfo organizersInfo = organizersList.get(position);
            Intent intent = new Intent();
            //选择单位不一致，返回
            if (!currOrganizers.getDepartmentId().equals(organizersInfo.getDepartmentId())) {
                intent.putExtra("REQUEST", organizersInfo);
                setResult(Activity.RESULT_OK, intent);
            }

            doFinish();
        }
    };

    /**
     * 标题点击事件
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // The back key finishes through doFinish, the same path the top bar's left image uses.
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }
}
