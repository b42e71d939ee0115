/*
 * Shows a pick list of either functional departments or oversight areas, depending on the boolean
 * extra "isArea", and returns the tapped entry to the caller. initView fixes the mode, builds the
 * matching adapter and starts a refresh. onRefresh issues request 4003 or 4004, and that same code
 * selects the branch in doInBackground, onSuccess and onFailure. onSuccess copies the fetched list
 * into unitList or areaList and flags the entry that matches the item passed in as "REQUEST". A
 * tap puts the entry into the result intent and finishes.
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
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalOrganizersListAdapter;
import com.cyvadex.lnppc.adapter.supervision.SupervisionAreaListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 监督提案  -  选择职能部门和分管领域
 */
public class SupervisionUnitListActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalOrganizersListAdapter adapter;   // 职能部门adapter
    private SupervisionAreaListAdapter areaAdapter;  // 分管领域adapter
    private LnppcAction action;
    /**
     * The caller's current department, taken from the "REQUEST" extra. It may be null, in which
     * case nothing is pre-flagged and any tapped entry is returned.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currUnit;   // 当前选中职能部门
    private GetCategoryRetInfo.CategoryItemInfo currArea;                   // 当前选中分管领域
    /**
     * Backs the department adapter and is also indexed directly by click position. It must keep
     * the same order as the data handed to replaceData.
     */
    private List<GetProposalOrganizersListRetInfo.ProposalOrganizersInfo> unitList;   // 职能部门列表
    private List<GetCategoryRetInfo.CategoryItemInfo> areaList;    // 分管领域
    /**
     * Set once in initView and read by every later branch. Only one of adapter/areaAdapter and one
     * of currUnit/currArea is ever assigned.
     */
    private boolean isArea = false;    // 是否是分管领域

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The extra defaults to false, so a caller that omits it gets the department list.
        isArea = getIntent().getBooleanExtra("isArea", false);
        topBar = new TopBarViewHolder(this);
        if (isArea) {
            // The "REQUEST" extra must be a CategoryItemInfo or absent here; any other
            // Serializable type makes this cast throw ClassCastException.
            currArea = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
            topBar.setTitleContent(R.string.supervision_add_area2);
        } else {
            currUnit = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) getIntent().getSerializableExtra("REQUEST");
            topBar.setTitleContent(R.string.supervision_add_unit2);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // The adapter built here must match the request code chosen in onRefresh, because
        // onSuccess writes to the adapter for that code only.
        if (isArea) {
            areaAdapter = new SupervisionAreaListAdapter();
            areaAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(areaAdapter);
        } else {
            adapter = new ProposalOrganizersListAdapter();
            adapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(adapter);
        }

        action = new LnppcAction(this);
        // Both lists are created before autoRefresh, so onSuccess can always clear and fill them.
        unitList = new ArrayList<>();
        areaList = new ArrayList<>();
        // Triggers onRefresh through the listener set above, which performs the first load without
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        CommonUserAsyncTaskInfoVO baseInfo = new CommonUserAsyncTaskInfoVO();
        baseInfo.setUserData(eaApp.getCurUser());

        switch (requestCode) {
            case 4003:     // 职能部门
                return action.getProposalConciseUnits(baseInfo);
            case 4004:     // 分管领域
                return action.getProposalConciseAreas(baseInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before the lists or adapters are touched.
        if (result == null)
            return;

        switch (requestCode) {
            case 4003: {     // 职能部门
                GetProposalOrganizersListRetInfo retInfo = (GetProposalOrganizersListRetInfo) result;
                // Clearing first makes each refresh replace the list instead of appending to it.
                unitList.clear();
                unitList.addAll(retInfo.getData());
                // Flags every entry whose departmentId equals the caller's choice so the adapter
                // can show it as selected. With no match, all flags stay as received.
                if (currUnit != null) {
                    for (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo item : unitList) {
                        if (item.getDepartmentId().equals(currUnit.getDepartmentId())) {
                            item.setFlag(true);
                        }
                    }
                }
                adapter.replaceData(unitList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            }
            case 4004: {     // 分管领域
                GetCategoryRetInfo retInfo = (GetCategoryRetInfo) result;
                areaList.clear();
                areaList.addAll(retInfo.getData());
                // Matches areas by getId() in the same way departments are matched by
                // departmentId.
                if (currArea != null) {
                    for (GetCategoryRetInfo.CategoryItemInfo item : areaList) {
                        if (item.getId().equals(currArea.getId())) {
                            item.setFlag(true);
                        }
                    }
                }
                areaAdapter.replaceData(areaList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, areaAdapter);
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        // For both list codes, the refresh and load-more indicators end in a failed state and the
        // previous list contents stay on screen.
        switch (requestCode) {
            case 4003:     // 职能部门
            case 4004:     // 分管领域
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The code chosen here decides which fetch runs and which branch of onSuccess fills the
        // list.
        if (isArea) {
            request(4004, true);
        } else {
            request(4003, true);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Finishes without setting a result, so the caller sees whatever result was last set,
            // which by default is cancelled.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            Intent intent = new Intent();
            if (isArea) {
                GetCategoryRetInfo.CategoryItemInfo itemInfo = areaList.get(position);
                // Returns the tapped area only when it differs from the current choice or when no
                // choice was given. Example: if currArea has id "5", tapping id "5" finishes with
                // no RESULT_OK, while tapping id "7" returns that item.
                if (currArea != null && !currArea.getId().equals(itemInfo.getId())) {
                    intent.putExtra("REQUEST", itemInfo);
                    setResult(RESULT_OK, intent);
                } else if (currArea == null) {
                    intent.putExtra("REQUEST", itemInfo);
                    setResult(RESULT_OK, intent);
                }
            } else {
                // Position indexes unitList directly, which relies on unitList being the adapter's
                // data in the same order.
                GetProposalOrganizersListRetInfo.ProposalOrganizersInfo itemInfo = unitList.get(position);
                // Same rule as for areas: tapping the department that is already selected sets no
                // result.
                if (currUnit != null && !currUnit.getDepartmentId().equals(itemInfo.getDepartmentId())) {
                    intent.putExtra("REQUEST", itemInfo);
                    setResult(RESULT_OK, intent);
                } else if (currUnit == null) {
                    intent.putExtra("REQUEST", itemInfo);
                    setResult(RESULT_OK, intent);
                }
            }

            // Finishes in every case, including when the tap leaves the selection unchanged.
            doFinish();
        }
    };

    @Override
    public void onBackPressed() {
        // System back also goes through doFinish, so only a tap on a different entry returns
        // RESULT_OK.
        doFinish();
    }
}
