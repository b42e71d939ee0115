/*
 * Lists the departments handling one proposal so the user can pick one and hand it back to the
 * screen that opened this one. initView reads the proposal, the message type and the currently
 * shown department from the Intent, then wires up the list and pull-to-refresh and starts a
 * refresh. onRefresh issues request 4011, doInBackground builds it, and onSuccess fills the list
 * and flags the current department. Tapping a row returns that department as the result only when
 * it differs from the current one, while the back arrow and the back key just close the screen.
 */
package com.cyvadex.lnppc.activity.supervision;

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
 * 负责委办局办理界面
 */
public class SupervisionOrganizersListActivity extends BaseActivity implements OnRefreshListener{

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalOrganizersListAdapter adapter;
    private LnppcAction action;
    private List<GetProposalOrganizersListRetInfo.ProposalOrganizersInfo> organizersList;
    /**
     * Supplies the proposal id that doInBackground sends with request 4011.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * The department currently shown by the caller, read from the "currOrganizers" extra; used to
     * flag its row and to decide whether a tap returns a result.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Chooses the server call: 1 loads the reply departments, and any other value loads the
     * evaluate departments.
     */
    private int typeId;	//消息类别ID

    /**
     * 创建页面
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    /**
     * 初页面
     */
    private void initView() {
        // Defaults to -1 when the extra is absent, which sends doInBackground down the evaluate
        // branch.
        typeId = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currProposal = (GetProposalListRetInfo.ProposalItemInfo)getIntent().getSerializableExtra("REQUEST");
        currOrganizers = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo)getIntent().getSerializableExtra("currOrganizers");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.proposal_reply_unit_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        adapter = new ProposalOrganizersListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        // Must exist before autoRefresh, because the refresh leads to onRefresh and onSuccess,
        // which clears and refills this list.
        organizersList = new ArrayList<>();
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化消息映射表
     */
    @Override
    protected void initMessageHandler() {}

    /**
     * 发起网络访问
     * @param id    请求ID
     * @param arg   可扩展参数
     * @return
     * @throws HttpException
     */
    @Override
    public Object doInBackground(int id, String arg) throws HttpException {
        switch (id) {
            case 4011:
                GetProposalDetailInfo request = new GetProposalDetailInfo();
                request.setUserData(eaApp.getCurUser());
                request.setInfoid(currProposal.getId());
                // For example, a push with type 1 loads reply departments, while a missing extra
                // (-1) or any other type loads evaluate departments.
                if (typeId == 1){
                    return action.getProposalConciseReplyOrganizers(request);
                }else{
                    return action.getProposalConciseEvaluateOrganizers(request);
                }
        }
        return null;
    }

    /**
     * 网络请求成功
     * @param id    请求ID
     * @param obj   返回数据
     */
    @Override
    public void onSuccess(int id, Object obj) {
        super.onSuccess(id, obj);
        // A null result leaves the current list and the refresh indicator untouched.
        if (obj == null) return;
        switch (id) {
            case 4011:
                GetProposalOrganizersListRetInfo retInfo = (GetProposalOrganizersListRetInfo)obj;
                // Clearing before adding means the list holds only the latest response, and
                // onItemClick indexes this same list by position.
                organizersList.clear();
                organizersList.addAll(retInfo.getData());
                // Departments are matched by their id through equals, not by object identity, so
                // every row with the same id as the caller's department gets its flag set.
                if (currOrganizers != null){
                    for (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo info : organizersList){
                            if (info.getDepartmentId().equals(currOrganizers.getDepartmentId())){
                                info.setFlag(true);
                            }
                    }
                }
                adapter.replaceData(organizersList);
                // One full load per refresh, with no paging, so only the refresh completion helper
                // is used.
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    /**
     * 网络请求错误
     * @param id        请求ID
     * @param errCode   错误码
     * @param err       错误内容
     */
    @Override
    public void onFailure(int id, int errCode, Object err) {
        super.onFailure(id, errCode, err);
        switch (id) {
            case 4011:
                // Both indicators are finished as failed so that neither refresh nor load-more
                // stays spinning.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * 列表项单击事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetProposalOrganizersListRetInfo.ProposalOrganizersInfo data =
                    organizersList.get(position);
            Intent intent = new Intent();
            // Tapping the department that is already current sets no result, so the caller gets
            // Android's default cancelled result and keeps its selection; only a different
            // department comes back under "REQUEST" with RESULT_OK.
            if (!currOrganizers.getDepartmentId().equals(data.getDepartmentId())){
                intent.putExtra("REQUEST", data);
                setResult(RESULT_OK, intent);
            }
            doFinish();
        }
    };

    /**
     * 头部按钮单击事件监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {}

        @Override
        public void onLeftImgClicked() {
            // The left image is the only active top-bar button, and it closes without setting a
            // result.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {}

        @Override
        public void onRightImgClicked() {}

        @Override
        public void onRightTextClicked() {}
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull reloads the whole department list with request 4011.
        request(4011, true);
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through doFinish, the same path as the top-bar back image.
        doFinish();
    }
}
