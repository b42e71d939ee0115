/*
 * Lists the organizing units of one proposal and lets the user dial a unit's contact number. The
 * proposal arrives as the serializable extra "PUSH_MESSAGE"; its handle type goes into the title
 * and its id into request 3006. Loading is driven by the refresh layout: autoRefresh at the end of
 * initView fires onRefresh, which issues request 3006. onSuccess replaces the adapter data and
 * lets CommonMethod finish the refresh, while onFailure ends refresh and load-more as failed.
 * Tapping a row passes that unit's contact to call.
 */
package com.cyvadex.lnppc.activity.proposal;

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

public class ProposalOrgListActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ProposalOrgListAdapter adapter;
    /**
     * Only the left image button does anything; it closes the screen.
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
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onTitleClicked() {
        }
    };

    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private List<GetProposalOrgListRetInfo.ProposalOrgInfo> orgList;
    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The extra is required: both the title and every request read from it.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent()
                .getSerializableExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(getResources().getString(R.string.proposal_list_type) + currProposal.getHandletype());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);
        adapter = new ProposalOrgListAdapter();
        adapter.setOnProposalOrgListListener(listListener);
        recyclerView.setAdapter(adapter);

        // Starts empty so the field is not null before the first response, which replaces it.
        orgList = new ArrayList<>();
        action = new LnppcAction(this);

        // Called last, after the adapter and action exist, because the refresh callback sends
        // request 3006 right away.
        refreshLayout.autoRefresh();
    }

    /**
     * Row taps dial the tapped unit's contact.
     */
    private ProposalOrgListAdapter.OnProposalOrgListListener listListener = orgInfo -> {
        call(orgInfo.getContact());
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            // Request code 3006 links this branch to onRefresh, onSuccess and onFailure.
            case 3006:
                GetProposalDetailInfo detailInfo = new GetProposalDetailInfo();
                detailInfo.setUserData(eaApp.getCurUser());
                detailInfo.setInfoid(currProposal.getId());
                return action.getProposalOrganizers(detailInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 3006:
                    GetProposalOrgListRetInfo retInfo = (GetProposalOrgListRetInfo) result;
                    orgList = retInfo.getData();
                    adapter.replaceData(orgList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int exceptionCode, Object result) {
        super.onFailure(requestCode, exceptionCode, result);
        // Both spinners are ended as failed so the refresh layout does not stay busy after an
        // error.
        if (requestCode == 3006) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(3006, true);
    }

    /**
     * 打电话
     */
    private void call(String phoneNumber) {
        // A null or empty number shows a toast instead of dialing. ACTION_DIAL only opens the
        // dialer with the number filled in and places no call.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }
}
