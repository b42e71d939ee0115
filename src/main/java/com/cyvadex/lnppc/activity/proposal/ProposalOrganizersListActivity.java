/*
 * Shows a pull-to-refresh list of the organizer departments for one proposal and returns the
 * department the user taps to the calling screen. initView reads the proposal, a type flag and the
 * current organizer from the intent extras. Its autoRefresh call leads to onRefresh, which issues
 * request 3010, and the background step picks one of two server calls based on the flag. onSuccess
 * refills organizersList, flags the entry that matches the current organizer and hands the list to
 * the adapter. A tap sets RESULT_OK with the picked department only when it differs from the
 * current one, then finishes.
 */
package com.cyvadex.lnppc.activity.proposal;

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
 * 提案承办单位列表
 */
public class ProposalOrganizersListActivity extends BaseActivity implements OnRefreshListener{
    /**
     * Built in initView and used by doInBackground to make the organizer list call.
     */
    private LnppcAction action;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalOrganizersListAdapter adapter;

    /**
     * Backing list for the adapter. onItemClick indexes it by row position, so it has to hold
     * exactly what was last given to adapter.replaceData.
     */
    private List<GetProposalOrganizersListRetInfo.ProposalOrganizersInfo> organizersList;

    /**
     * Read from the "PUSH_MESSAGE" extra. A value of 1 selects the reply organizer list; any other
     * value, including the -1 default when the extra is absent, selects the evaluation organizer
     * list.
     */
    private int typeId;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * The department the caller currently shows. It is null when the caller passed no
     * "currOrganizers" extra, and onSuccess then marks nothing.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        typeId = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        currOrganizers = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) getIntent().getSerializableExtra("currOrganizers");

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

        // Called last, so the refresh it starts finds the listener, adapter, action and
        // organizersList already set up.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 3010:
                GetProposalDetailInfo organizersInfo = new GetProposalDetailInfo();
                organizersInfo.setUserData(eaApp.getCurUser());
                // The proposal id from the "REQUEST" extra identifies whose organizers are listed,
                // so currProposal must be present here.
                organizersInfo.setInfoid(currProposal.getId());
                if (typeId == 1){//答复单位列表
                    return action.getProposalReplyOrganizers(organizersInfo);
                } else {//评价承办单位列表
                    return action.getProposalEvaluateOrganizers(organizersInfo);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj == null) {
            return;
        }
        switch (requestCode) {
            case 3010:
                GetProposalOrganizersListRetInfo listInfo = (GetProposalOrganizersListRetInfo) obj;
                // Clearing before addAll makes each refresh replace the rows rather than append to
                // them.
                organizersList.clear();
                organizersList.addAll(listInfo.getData());

                // Flags every entry whose department id equals the current one. For example, with
                // a current id D2 and rows D1, D2, D3, only D2 gets flag true, which lets the
                // adapter mark the selection.
                if (currOrganizers != null){//选中当前承办单位
                    for (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo info : organizersList){
                        if (info.getDepartmentId().equals(currOrganizers.getDepartmentId())){
                            info.setFlag(true);
                        }
                    }
                }

                adapter.replaceData(organizersList);
                // Shared helper that ends the refresh state for this list using the response and
                // the adapter.
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, listInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object obj) {
        super.onFailure(requestCode, errorCode, obj);
        switch (requestCode) {
            case 3010:
                // Both refresh and load-more end in the failed state so the refresh header stops
                // spinning.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(3010, true);
    }

    /*************************统一处理事情****************************/
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);

            // Same index as the tapped adapter row, because the adapter was filled from this list.
            GetProposalOrganizersListRetInfo.ProposalOrganizersInfo info = organizersList.get(position);

            Intent intent = new Intent();
            // Picking the department already shown sets no result, so the caller receives
            // Android's default RESULT_CANCELED and keeps its view. A different department is
            // returned under "REQUEST".
            if (!currOrganizers.getDepartmentId().equals(info.getDepartmentId())){
                intent.putExtra("REQUEST",info);
                setResult(RESULT_OK, intent);
            }
            doFinish();
        }
    };

    @Override
    public void onBackPressed() {
        // Back goes through doFinish, the same path as the top-bar left image.
        doFinish();
    }

    /**
     * Of the top-bar buttons, only the left image does anything: it closes the screen.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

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
    };
}
