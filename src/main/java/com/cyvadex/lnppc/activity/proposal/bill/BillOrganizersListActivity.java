/*
 * Lets the user pick one handling department for a proposal and returns the choice to the caller.
 * initView reads three extras: an int under "PUSH_MESSAGE" choosing which list to load, the
 * proposal under "REQUEST", and the currently shown department under "currOrganizers". It then
 * calls autoRefresh, which issues request 5010. onSuccess flags the entry matching the current
 * department. Tapping a different department sets RESULT_OK with that entry under "REQUEST";
 * tapping the current one closes the screen without calling setResult.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalOrganizersListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案办理单位选择列表
 */

public class BillOrganizersListActivity extends BaseActivity implements OnRefreshListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ProposalOrganizersListAdapter adapter;
    private LnppcAction action;
    /**
     * Created once in initView and refilled in place, so adapter positions keep matching the
     * indexes used by the click listener.
     */
    private List<GetProposalOrganizersListRetInfo.ProposalOrganizersInfo> organizersList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Defaults to -1 when the extra is missing, which falls into the evaluation branch of
     * doInBackground.
     */
    private int typeId;//通过id判断列表用途

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int id, String userName) throws HttpException {
        Object result = null;
        switch (id) {
            case 5010:
                GetProposalDetailInfo info = new GetProposalDetailInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                // For example, typeId 1 loads the reply departments, while 0 or -1 load the
                // evaluation departments; both use the same proposal id request.
                if(typeId == 1) {
                    result = action.getMotionReplyOrganizers(info);
                }else{
                    result = action.getProposalEvaluateOrganizers(info);
                }
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        if (result != null) {
            switch (id) {
                case 5010:
                    GetProposalOrganizersListRetInfo rent = (GetProposalOrganizersListRetInfo) result;
                    // The list is cleared and refilled in place rather than reassigned, so the
                    // list handed to the adapter and the one read on click stay the same object.
                    organizersList.clear();
                    organizersList.addAll(rent.getData());
                    // Only entries whose department id equals the current one are flagged, so the
                    // adapter can mark the department already on display. With no current
                    // department, nothing is flagged.
                    if (currOrganizers != null) {
                        for (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo info : organizersList) {
                            if (info.getDepartmentId().equals(currOrganizers.getDepartmentId())) {
                                info.setFlag(true);
                            }
                        }
                    }
                    adapter.replaceData(organizersList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, rent, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int id, int errorno, Object result) {
        super.onFailure(id, errorno, result);
        switch (id) {
            case 5010:
                // Marks both refresh and load-more as failed so the indicator stops; the list
                // keeps its previous contents.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The extra keys must match what the launching screen writes; the proposal and current
        // department are read again later without null checks.
        typeId = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        currOrganizers = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) getIntent().getSerializableExtra("currOrganizers");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.proposal_reply_unit_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new ProposalOrganizersListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);


        action = new LnppcAction(this);

        organizersList = new ArrayList<>();

        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5010, true);
    }

    /**
     * Back goes through doFinish like the top-bar back icon; setResult is not called on this path.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // position indexes organizersList directly, since this adapter has no header view.
            GetProposalOrganizersListRetInfo.ProposalOrganizersInfo item = organizersList.get(position);
            Intent intent = new Intent();
            // currOrganizers must be non-null here. The reply fragment only opens this screen
            // after a successful load, and that load always fills its currOrganizers. For example,
            // if department "A" is shown and "B" is tapped, B is returned; tapping "A" just closes
            // the screen.
            if (!currOrganizers.getDepartmentId().equals(item.getDepartmentId())) {
                intent.putExtra("REQUEST", item);
                BillOrganizersListActivity.this.setResult(RESULT_OK, intent);
            }
            doFinish();
        }
    };

    /**
     * Only the left image button reacts, closing the screen like the back key.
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
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
}
