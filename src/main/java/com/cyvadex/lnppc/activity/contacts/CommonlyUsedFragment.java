/*
 * Shows a paged, searchable list of the current user's frequently used contacts and opens a
 * contact's detail page when a row is tapped. Pull-to-refresh, the search box and a contacts
 * listener notification all reset pageIndex to 1 and request GET_USER_CONTACTS_LIST; load-more
 * increments pageIndex instead. doInBackground builds the request from serachword and pageIndex,
 * and onSuccess either replaces or appends to userList, which the item click handler also reads.
 * The first load waits until the view exists and the fragment is visible, with isFirstLoad making
 * sure it runs once per view.
 */
package com.cyvadex.lnppc.activity.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonlyUsedListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegateListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommonlyUsedFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private View rootView;

    // UI
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText mSearchEditText;
    private DelegateListAdapter adapter;

    // Data
    private LnppcAction action;
    private List<GetDepartUsersRetInfo.DepartUserItem> userList;
    // flag
    private boolean isFirstLoad = false;
    /**
     * 1-based page number sent to the server; page 1 also tells onSuccess to replace the list
     * rather than append to it.
     */
    private int pageIndex = 1;
    /**
     * Kept between requests, so load-more pages continue the same search until the box is
     * submitted again or cleared.
     */
    private String serachword = "";
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_commonlyused_list_fragment, container, false);
        // Arms the one-time initial load, which either onViewCreated or setUserVisibleHint will
        // then run, whichever sees the fragment visible first.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mSearchEditText = (EditText) rootView.findViewById(R.id.edit_search) ;


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(mActivity.get());

        setSearchEdittextListener();
        // 注册监听
        ListenerManager.getInstance().registerListtener(uiListenner);

        // userList is the single list that the adapter shows and that the click handler indexes by
        // position, so the two must stay in step through replaceData.
        userList = new ArrayList<>();
        adapter = new DelegateListAdapter("2");
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);

        // Covers the case where the fragment is already visible when its view is built. An earlier
        // setUserVisibleHint(true) found isFirstLoad false and did nothing, so the load has to
        // start here.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the opposite order: the view was built while hidden and the fragment becomes
        // visible later. Clearing the flag stops repeat auto refreshes on later tab switches.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }


    /**
     * 添加搜索键盘监听
     */
    private void setSearchEdittextListener() {
        // Handles the keyboard's search action. It hides the keyboard, stores the typed text and
        // calls autoRefresh, which goes through onRefresh, so the search always starts again from
        // page 1.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager)mActivity.get().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                // 搜索按钮
                serachword = mSearchEditText.getText().toString();
                mRefreshLayout.autoRefresh();
                result = true;

            }
            return result;
        });
        mSearchEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Treats a release near the right end as a tap on the clear icon, the third
                // compound drawable. Example: right edge 1000 and icon width 40 give a threshold
                // of 1000 − 80 = 920, so any release at x ≥ 920 clears the search.
                if (event.getRawX()
                        >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2]
                        .getBounds().width() * 2)) {
                    mSearchEditText.setText("");
                    mSearchEditText.clearFocus();
                    serachword = "";
                    mRefreshLayout.autoRefresh();
                    // Returning true consumes the touch, so a tap on the clear area does not also
                    // move the cursor or open the keyboard.
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The request runs doInBackground with this tag off the main thread, then calls back into
     * onSuccess or onFailure.
     */
    private void getCommonlyUsedList() {
        request(WebMethodUtil.GET_USER_CONTACTS_LIST, true);
    }

    @Override
    public Object doInBackground(int tag, String requstMethod) throws HttpException {
        Object result = null;
        switch (tag) {
            case WebMethodUtil.GET_USER_CONTACTS_LIST:
                GetCommonlyUsedListInfo getCommonlyUsedListInfo = new GetCommonlyUsedListInfo();
                getCommonlyUsedListInfo.setUserData(eaApp.getCurUser());
                getCommonlyUsedListInfo.setSerachword(serachword);
                // Page size is fixed at 30 rows per request.
                getCommonlyUsedListInfo.setPagecount(30);
                getCommonlyUsedListInfo.setPageindex(pageIndex);
                result = action.getusercontactslist(getCommonlyUsedListInfo);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result != null) {
            switch (tag) {
                case WebMethodUtil.GET_USER_CONTACTS_LIST:
                    GetDepartUsersRetInfo departUsersRetInfo = (GetDepartUsersRetInfo) result;
                    // Only a page-1 response drops the old rows. Refresh, search and listener
                    // reloads therefore replace the list, while load-more appends.
                    if (pageIndex == 1) {
                        userList.clear();
                    }
                    userList.addAll(departUsersRetInfo.getData());
                    adapter.replaceData(userList);
                    // The success path does not finish the refresh or load-more indicators itself.
                    // It hands the response, adapter and views to
                    // CommonMethod.refreshMoreListSucc.
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, departUsersRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int tag, int failResourceId, Object result) {
        super.onFailure(tag, failResourceId, result);
        switch (tag) {
            case WebMethodUtil.GET_USER_CONTACTS_LIST:
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more steps back so the same page is requested again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    /**
     * LoadMore
     *
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with page 2 shown, load-more asks for page 3. If that request fails, onFailure
        // steps pageIndex back to 2.
        pageIndex++;
        getCommonlyUsedList();
    }

    /**
     * refresh
     *
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getCommonlyUsedList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps setUserVisibleHint from starting a refresh while the view is gone. onCreateView
        // arms the flag again when the view is rebuilt.
        isFirstLoad = false;
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated, so the listener stops reloading once the
        // fragment is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
        super.onDestroy();
    }

    private final UpdateUIListenner uiListenner = new UpdateUIListenner() {

        @Override
        public void notifyUIActivity() {

        }

        @Override
        public void notifyContactsUIActivity() {
            // Reloads page 1 directly, without the pull-to-refresh animation, when contacts
            // listeners are notified, for example after a contact is added or removed on the
            // detail page.
            pageIndex = 1;
            getCommonlyUsedList();
        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo node) {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo node) {

        }
    };

    /**
     * 项目的点击事件
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // 跳转到联系人信息页面
            GetDepartUsersRetInfo.DepartUserItem item = userList.get(position);
            GetContactUserListRetInfo.ContactUserItemInfo itemInfo = new GetContactUserListRetInfo.ContactUserItemInfo();
            itemInfo.setPortrait(item.getPortrait());
            itemInfo.setMobile(item.getMobile());
            itemInfo.setRealname(item.getRealname());
            itemInfo.setUserid(item.getUserid());
            itemInfo.setId(item.getId());
            itemInfo.setDepartname(item.getDepartname());
            itemInfo.setDepartid(item.getDepartid());
            mActivity.get().doStartActivity(mActivity.get(), ContactInfoActivity.class, "REQUEST", itemInfo);
        }
    };
}
