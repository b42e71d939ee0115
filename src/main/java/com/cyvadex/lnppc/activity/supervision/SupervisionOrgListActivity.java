/*
 * Lists the handling organizations of one proposal and lets the user dial an organization's
 * contact number. The proposal arrives as a Serializable "PUSH_MESSAGE" extra. initView uses it
 * for the top-bar title, wires the list and adapter, and then starts an auto refresh. Every
 * refresh sends request code 4002 with the current user and the proposal id. A success puts the
 * returned list into the adapter, and a failure ends the refresh as failed. Tapping an item sends
 * its contact to call, which opens the dialer, or shows a toast when the contact is empty.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalOrgListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议活动-承办单位列表
 */
public class SupervisionOrgListActivity extends BaseActivity implements OnRefreshListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProposalOrgListAdapter adapter;
    private LnppcAction action;

    /**
     * Read from the intent in initView. Both the title and every request dereference it, so the
     * activity must be started with this extra.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    /**
     * Set to the response's own list on each success rather than copied into.
     */
    private List<GetProposalOrgListRetInfo.ProposalOrgInfo> orgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        currProposal = (GetProposalListRetInfo.ProposalItemInfo)getIntent().getSerializableExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        // The title is a string resource followed directly by the proposal's handle type.
        topBar.setTitleContent(getResources().getString(R.string.proposal_list_type)+currProposal.getHandletype());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(SupervisionOrgListActivity.this);
        adapter = new ProposalOrgListAdapter();
        adapter.setOnProposalOrgListListener(listListener);
        recyclerView.setAdapter(adapter);
        orgList = new ArrayList<>();
        action = new LnppcAction(this);
        // Comes last because the onRefresh it triggers needs action and currProposal to be ready.
        // The list therefore loads with no user action.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4002:
                GetProposalDetailInfo dataInfo = new GetProposalDetailInfo();
                dataInfo.setUserData(eaApp.getCurUser());
                // Requests the organizations of this one proposal on behalf of the current user.
                dataInfo.setInfoid(currProposal.getId());
                return action.getProposalConciseOrganizers(dataInfo);
            default:break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            GetProposalOrgListRetInfo ret;
            switch (requestCode) {
                case 4002:
                    ret = (GetProposalOrgListRetInfo) object;
                    // orgList now refers to the list inside the response, and the adapter is given
                    // that same list.
                    orgList = ret.getData();
                    adapter.replaceData(orgList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, ret, adapter);
                    break;
                default:break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode) {
            case 4002:
                // Ends both refresh and load-more as failed, so neither indicator is left running.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            default:break;
        }
    }

    /**
     * Only the left image does anything: it finishes the activity. The other four callbacks are
     * empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

    //下拉
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(4002,true);
    }

    /**
     * Forwards the tapped item's contact string to call.
     */
    private ProposalOrgListAdapter.OnProposalOrgListListener listListener = (ProposalOrgListAdapter.OnProposalOrgListListener) info -> call(info.getContact());

    private void call(String tel){
        // TextUtils.isEmpty is true for both null and "". In either case no dial is attempted and
        // the toast is shown.
        if (!TextUtils.isEmpty(tel)) {
            // A "tel:" URI with ACTION_DIAL opens the dialer with the number filled in; it does
            // not place the call.
            Uri uri = Uri.parse("tel:" + tel);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // Starts the dialer in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Shown only when the contact is empty; the number's format itself is never checked.
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }
}
