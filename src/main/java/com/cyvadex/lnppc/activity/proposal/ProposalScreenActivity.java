/*
 * Lets the user edit groups of proposal list filters and returns the whole edited list to the
 * caller. The groups come from the "PARAM" extra; when that is absent or empty, autoRefresh
 * fetches them through GET_PROPOSAL_LIST_FILTERS. Groups keyed periodCode or sortCode are
 * single-select. Other groups are multi-select, with an item whose id is empty acting as an
 * exclusive no-limit choice, and a title tap replaces a group's items with the result of
 * ProposalCategoryActivity. Every edit changes screenList in place and passes it to the adapter
 * again. OK returns screenList under "REQUEST", while cancel resets the selections and keeps the
 * screen open.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalListScreenAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 提案筛选条件列表
 */
public class ProposalScreenActivity extends BaseActivity implements OnRefreshListener{

    private LnppcAction action;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalListScreenAdapter adapter;
    private Button btn_cancel,btn_ok;

    /**
     * Shared by the adapter, all click handlers and the returned result, so it has to be non-null
     * after initView.
     */
    private ArrayList<GetDegateSearchRetInfo.SearchItem> screenList;

    /**
     * Stays -1 until a group title is tapped; it then names the group whose items onActivityResult
     * replaces.
     */
    private int currIndex = -1;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_screen);
        initView();
    }

    private void initView() {
        screenList = (ArrayList<GetDegateSearchRetInfo.SearchItem>) getIntent().getSerializableExtra("PARAM");
        title = getIntent().getStringExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        btn_cancel.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);
        adapter = new ProposalListScreenAdapter(this);
        adapter.setOnProposalScreenListListener(listListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        // A passed-in list is shown as it is, keeping earlier selections. Otherwise an empty list
        // is created first, because onSuccess clears and fills it.
        if (screenList == null || screenList.size() == 0){
            screenList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else {
            adapter.replaceData(screenList);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Fetches only while nothing is loaded. Once groups exist, a pull just ends the refresh,
        // so the user's selections are not overwritten.
        if (screenList == null || screenList.size() == 0){
            request(WebMethodUtil.GET_PROPOSAL_LIST_FILTERS, true);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS:// 提案筛选条件
                CommonUserAsyncTaskInfoVO userInfo = new CommonUserAsyncTaskInfoVO();
                userInfo.setUserData(eaApp.getCurUser());
                return action.getProposalListFilters(userInfo);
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
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS:// 提案筛选条件
                GetDegateSearchRetInfo listInfo = (GetDegateSearchRetInfo) obj;

                screenList.clear();
                // Refilling the same list object keeps the adapter and the listeners on one shared
                // list.
                screenList.addAll(listInfo.getData());
                adapter.replaceData(screenList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, listInfo, adapter);
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object obj) {
        super.onFailure(requestCode, errorCode, obj);
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS:// 提案筛选条件
                // Both refresh and load-more end in the failed state so the header stops spinning.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /*******************统一处理事件*****************/
    private View.OnClickListener onClickListener = v -> {
        // Cancel resets in place and returns nothing; OK sends the full list, selected and
        // unselected items alike, back to the caller.
        switch (v.getId()){
            case R.id.btn_cancel:
                for (int i = 0; i < screenList.size(); i ++){
                    GetDegateSearchRetInfo.SearchItem searchInfo = screenList.get(i);

                    // categoryCode and organizerCode groups lose all their items, while other
                    // groups keep their items with every selection cleared. For example, a period
                    // group with A selected ends with A unselected, and a category group holding
                    // three picks ends empty.
                    if (searchInfo.getKey().equals("categoryCode") || searchInfo.getKey().equals("organizerCode")){
                        screenList.get(i).getItemList().clear();
                    } else {
                        for (int j = 0; j < searchInfo.getItemList().size(); j ++){
                            screenList.get(i).getItemList().get(j).setSelected(false);
                        }
                    }
                }
                adapter.replaceData(screenList);
                break;
            case R.id.btn_ok:
                Intent intent = new Intent();
                intent.putExtra("REQUEST", screenList);
                setResult(RESULT_OK, intent);
                doFinish();
                break;
        }
    };

    private ProposalListScreenAdapter.OnProposalScreenListListener listListener = new ProposalListScreenAdapter.OnProposalScreenListListener() {
        @Override
        public void onTitleSelectedClick(int position, GetDegateSearchRetInfo.SearchItem currInfo) {
            // Saved before the launch so the result can be placed into the right group; request
            // code 100 is the only launch in this class.
            currIndex = position;
            //跳转提案工作分类列表
            doStartActivityForResult(ProposalScreenActivity.this, ProposalCategoryActivity.class, 100, "REQUEST", currInfo);
        }

        @Override
        public void onCheckClick(int superPosition, int position) {
            GetDegateSearchRetInfo.SearchItem currInfo = screenList.get(superPosition);
            // The new state is the toggle of the tapped item's current state.
            boolean checked = !currInfo.getItemList().get(position).isSelected();

            // Single-select: all items are cleared, then the toggled value is set. With A
            // selected, tapping B leaves only B selected, and tapping B again leaves nothing
            // selected.
            if ("periodCode".equals(currInfo.getKey()) || "sortCode".equals(currInfo.getKey())){//单选
                for (int i = 0; i < currInfo.getItemList().size(); i ++){
                    currInfo.getItemList().get(i).setSelected(false);
                }
                currInfo.getItemList().get(position).setSelected(checked);
                screenList.set(superPosition, currInfo);
            } else {//多选
                // Tapping the no-limit item clears every other item, so it is never selected
                // together with a specific choice.
                if (TextUtils.isEmpty(currInfo.getItemList().get(position).getId())){//不限状态，其他不选
                    for (int i = 0; i < currInfo.getItemList().size(); i ++){
                        currInfo.getItemList().get(i).setSelected(false);
                    }

                    currInfo.getItemList().get(position).setSelected(checked);
                    screenList.set(superPosition, currInfo);
                } else {
                    // Tapping a specific item clears only the no-limit item and keeps other picks.
                    // From no-limit selected, tapping X gives X alone, and then tapping Y gives X
                    // and Y.
                    for (int i = 0; i < currInfo.getItemList().size(); i ++){
                        if (TextUtils.isEmpty(currInfo.getItemList().get(i).getId())){//去除不限状态
                            currInfo.getItemList().get(i).setSelected(false);
                        }
                    }
                    currInfo.getItemList().get(position).setSelected(checked);
                    screenList.set(superPosition, currInfo);
                }
            }

            adapter.replaceData(screenList);
        }

        @Override
        public void onDeleteClick(int superPosition, int position) {
            // Removes one chosen item from a group entirely, not just its selection.
            screenList.get(superPosition).getItemList().remove(position);
            adapter.replaceData(screenList);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled category screen leaves the group unchanged.
        // The returned list becomes the items of the group at currIndex.
        if (resultCode == RESULT_OK){
            ArrayList<GetDegateSearchRetInfo.SearchUserItem> categoryList = (ArrayList<GetDegateSearchRetInfo.SearchUserItem>) data.getSerializableExtra("REQUEST");
            screenList.get(currIndex).setItemList(categoryList);
            adapter.replaceData(screenList);
        }
    }

    /**
     * Of the top-bar buttons, only the left image does anything: it closes the screen without
     * returning a result.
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
