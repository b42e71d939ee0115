/*
 * Shows a pull-to-refresh list of areas fetched from the server and returns the tapped one to the
 * caller as the activity result. The caller may pass its current selection as the "REQUEST" extra,
 * which initView reads before anything loads. autoRefresh then calls onRefresh, which queues
 * request 5010. doInBackground performs that fetch, and onSuccess refills areaList, flags the item
 * matching the current selection and hands the list to the adapter. Tapping an item sets RESULT_OK
 * with that item under "REQUEST", unless it is the item already selected, and then finishes.
 */
package com.cyvadex.lnppc.activity.platform;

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
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.supervision.SupervisionAreaListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlatformUnitListActivity extends BaseActivity implements OnRefreshListener {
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
    /**
     * Tapping the item whose id equals currArea's id sets no result, so the caller gets nothing
     * new. A different item, or any item when no selection was passed in, is returned with
     * RESULT_OK. Every branch ends in doFinish.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            Intent intent = new Intent();
            // The position indexes areaList, which onSuccess fills with the same items it passes
            // to the adapter, so the two stay in the same order.
            GetCategoryRetInfo.CategoryItemInfo item = areaList.get(position);
            if (currArea != null && !currArea.getId().equals(item.getId())) {
                intent.putExtra("REQUEST", item);
                setResult(RESULT_OK, intent);
            } else if (currArea == null) {
                intent.putExtra("REQUEST", item);
                setResult(RESULT_OK, intent);
            }
            doFinish();
        }
    };
    /**
     * The selection passed in by the caller, or null when none was given. It is used to mark the
     * matching row and to detect a tap that picks the same area again.
     */
    private GetCategoryRetInfo.CategoryItemInfo currArea;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SupervisionAreaListAdapter areaAdapter;
    /**
     * Backs the lookups made on tap. It is cleared and refilled on each successful load.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> areaList;
    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        // Read before the first load is queued, so that onSuccess can already flag the current
        // selection.
        currArea = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar.setTitleContent(R.string.supervision_add_area2);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        areaAdapter = new SupervisionAreaListAdapter();
        areaAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(areaAdapter);
        action = new LnppcAction(this);
        areaList = new ArrayList<>();

        // autoRefresh shows the refresh header and invokes onRefresh, which starts the first load.
        // It must come after action and areaList are created, because doInBackground and onSuccess
        // use them.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Performs the network call for a request ID. Only 5010 is handled: it returns the area list
     * for the current user. Any other ID yields null.
     */
    @Override
    public Object doInBackground(int ID, String param) throws HttpException {
        CommonUserAsyncTaskInfoVO infoVO = new CommonUserAsyncTaskInfoVO();
        infoVO.setUserData(eaApp.getCurUser());
        switch (ID) {
            case 5010:
                return action.getProposalVoiceAreas(infoVO);

        }
        return null;
    }

    @Override
    public void onSuccess(int ID, Object result) {
        super.onSuccess(ID, result);
        // A null result leaves areaList and the adapter unchanged.
        if (result == null) {
            return;
        }
        switch (ID) {
            case 5010:
                GetCategoryRetInfo getCategoryRetInfo = (GetCategoryRetInfo) result;
                areaList.clear();
                areaList.addAll(getCategoryRetInfo.getData());
                if (currArea != null) {
                    // Marks each row whose id equals the passed selection so the adapter can show
                    // it as chosen. For example, a currArea with id "7" flags only items whose id
                    // is "7".
                    for (GetCategoryRetInfo.CategoryItemInfo item : areaList) {
                        if (item.getId().equals(currArea.getId())) {
                            item.setFlag(true);
                        }
                    }
                }
                areaAdapter.replaceData(areaList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, getCategoryRetInfo, areaAdapter);
                break;
        }
    }

    @Override
    public void onFailure(int ID, int failCode, Object result) {
        super.onFailure(ID, failCode, result);
        switch (ID) {
            case 5010:
                // Ends both the refresh and the load-more state as failed, so the header stops
                // showing progress.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5010, true);
    }

    /**
     * Back goes through doFinish, like the top-bar back image, without setting a result.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }
}
