/*
 * Lists the organizer units of one proposal and lets the user dial a unit's contact by tapping it.
 * The proposal arrives as a serializable intent extra and supplies both the title and the id used
 * by request 5009. initView starts that request through autoRefresh, and each pull starts it
 * again. onSuccess swaps the adapter's data for the reply, and the adapter's item callback passes
 * the tapped item's contact to call.
 */
package com.cyvadex.lnppc.activity.platform;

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

public class PlatformOrgListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private LnppcAction action;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    private List<GetProposalOrgListRetInfo.ProposalOrgInfo> orgList;

    private ProposalOrgListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The extra must be present, since the title and every request read from currProposal.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
        // topBar is not declared in this class, so it is a field inherited from BaseActivity.
        topBar = new TopBarViewHolder(this);
        // The title joins a fixed string resource with the proposal's handle type.
        topBar.setTitleContent(getResources().getString(R.string.proposal_list_type) + currProposal.getHandletype());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        adapter = new ProposalOrgListAdapter();
        adapter.setOnProposalOrgListListener(listListener);
        recyclerView.setAdapter(adapter);

        orgList = new ArrayList<>();

        action = new LnppcAction(this);

        // Starts the first load as soon as the views are ready. The refresh layout then calls
        // onRefresh, which issues request 5009.
        refreshLayout.autoRefresh();
    }

    /**
     * Tapping an item dials that item's contact, or shows a toast when the contact is empty.
     */
    private ProposalOrgListAdapter.OnProposalOrgListListener listListener = item -> call(item.getContact());

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 5009:
                GetProposalDetailInfo info = new GetProposalDetailInfo();
                info.setUserData(eaApp.getCurUser());
                // The proposal id from the intent selects which proposal's organizers are
                // requested.
                info.setInfoid(currProposal.getId());
                return action.getProposalVoiceOrganizers(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case 5009:
                if (result == null)
                    return;
                GetProposalOrgListRetInfo retInfo = (GetProposalOrgListRetInfo) result;
                // orgList is replaced by the reply's list rather than refilled, and that list goes
                // straight to the adapter.
                orgList = retInfo.getData();
                adapter.replaceData(orgList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 5009:
                // Marks both refresh and load-more as failed. The existing rows stay.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5009, true);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user. A null or empty number never reaches the dialer; any other value goes into the tel:
     * URI unchanged.
     */
    private void call(String tel) {
        if (!TextUtils.isEmpty(tel)){
            Uri uri = Uri.parse("tel:" + tel);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            CommonUtils.showToast(this,"拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }
    /**
     * Only the left image acts, finishing the activity. The other top bar buttons do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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

        @Override
        public void onLeftTxtClicked() {

        }
    };
}
