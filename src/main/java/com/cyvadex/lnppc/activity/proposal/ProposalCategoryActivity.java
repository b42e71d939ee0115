/*
 * Lets the user pick several items of one filter dimension and hands the picks back to the caller.
 * The incoming "REQUEST" SearchItem gives the title, the key that picks the data type sent to the
 * server, and the ids already chosen. Each refresh runs at start and after a search or a clear. It
 * requests GET_PROPOSAL_LIST_FILTERS_SEARCH with the current search word. onSuccess then refills
 * categoryList and pre-flags items whose ids the caller already holds. Taps toggle flags, and the
 * right top-bar text returns every flagged item with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalFilterSearchInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalCategoryListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 类别筛选
 */

public class ProposalCategoryActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;
    private ProposalCategoryListAdapter adapter;
    /**
     * Dimension passed in by the caller; it must be present, since its name is read in initView
     * and its key and item list on each load.
     */
    private GetDegateSearchRetInfo.SearchItem category;
    /**
     * Search word sent with every request; empty until a search is submitted and reset to empty by
     * the clear tap.
     */
    private String serachword = "";
    private EditText mSearchEditText;
    /**
     * One list instance shared by the adapter, the item-click toggle and the right-text handler;
     * onSuccess refills it in place.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_category);
        initView();
    }

    private void initView() {
        category = (GetDegateSearchRetInfo.SearchItem) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(category.getName());
        topBar.setRightTextContent(R.string.ok);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSearchEditText = (EditText) findViewById(R.id.edit_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(this);
        setSearchEdittextListener();
        categoryList = new ArrayList<>();
        adapter = new ProposalCategoryListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the tapped item's flag and pushes the whole list back so the row redraws.
            // After a reload, flags come from the response and the caller's ids, not from earlier
            // taps.
            boolean f = categoryList.get(position).isFlag();
            categoryList.get(position).setFlag(!f);
            adapter.replaceData(categoryList);

        });
        mRecyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 搜索默认设置
     */
    private void setSearchEdittextListener() {
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                // Every submitted search reloads, even when the text has not changed.
                serachword = mSearchEditText.getText().toString();
                mRefreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
        mSearchEditText.setOnTouchListener((v, event) -> {
            // A release within twice the right drawable's width of the right edge clears the word
            // and reloads the unfiltered list; index 2 needs a right drawable set on the field.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (mSearchEditText.getWidth() - ((mSearchEditText.getCompoundDrawables()[2]).getBounds().width() * 2))) {
                mSearchEditText.setText("");
                mSearchEditText.clearFocus();
                serachword = "";
                mRefreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request(WebMethodUtil.GET_PROPOSAL_LIST_FILTERS_SEARCH, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS_SEARCH:
                GetProposalFilterSearchInfo request = new GetProposalFilterSearchInfo();
                request.setUserData(eaApp.getCurUser());
                request.setSearch(serachword);
                request.setPeriodid(eaApp.getCurUser().getYianfalldueid());

                String type = "";
                // Maps the key to a data type: "categoryCode" sends "1", "organizerCode" "2",
                // "delegationCode" "3", and any other key sends an empty type.
                if ("categoryCode".equals(category.getKey()))
                    type = "1";
                else if ("organizerCode".equals(category.getKey()))
                    type = "2";
                else if ("delegationCode".equals(category.getKey()))
                    type = "3";
                request.setDataType(type);
                return action.getProposalListFiltersSearch(request);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result leaves categoryList and the adapter as they were.
        if (result == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS_SEARCH:
                GetCategoryRetInfo response = (GetCategoryRetInfo) result;
                // Clearing and refilling keeps the instance the handlers read. getCategoryList
                // must run before replaceData so pre-chosen rows show as flagged.
                categoryList.clear();
                categoryList.addAll(response.getData());
                getCategoryList();
                adapter.replaceData(categoryList);
                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, response, adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LIST_FILTERS_SEARCH:
                // Marks the refresh as failed; categoryList keeps its earlier content.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    /**
     *已选的类别设为选中状态
     */
    private void getCategoryList() {
        // For each loaded item, scans the caller's ids and sets the flag on the first match, then
        // breaks. Flags are only set true here, never cleared. Example: caller ids [7, 9] and
        // loaded ids [5, 7] flag only the item with id 7.
        for (int i = 0; i < categoryList.size(); i++) {
            for (GetDegateSearchRetInfo.SearchUserItem user : category.getItemList()) {
                if (user.getId().equals(categoryList.get(i).getId())) {
                    categoryList.get(i).setFlag(true);
                    break;

                }
            }


        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Back finishes without setting any result.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {
            // Builds a new SearchUserItem for each flagged entry, copying id and name and marking
            // it selected.
            ArrayList<GetDegateSearchRetInfo.SearchUserItem> list = new ArrayList<>();
            for (GetCategoryRetInfo.CategoryItemInfo info : categoryList) {
                if (info.isFlag()) {
                    GetDegateSearchRetInfo.SearchUserItem user = new GetDegateSearchRetInfo.SearchUserItem();
                    user.setId(info.getId());
                    user.setName(info.getName());
                    user.setSelected(true);
                    list.add(user);
                }

            }
            // With nothing flagged the tap does nothing and the screen stays open; otherwise the
            // list returns under "REQUEST" with RESULT_OK before finishing.
            if (list.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("REQUEST", list);
                setResult(RESULT_OK, intent);
                doFinish();
            }
        }

        @Override
        public void onRightImgClicked() {
        }
    };
}
