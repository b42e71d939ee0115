/*
 * Shows the members of one department, handed in by the launching screen, as a pull-to-refresh
 * list. initView reads the department, sets up the title bar, list and adapter, then starts a
 * refresh. onRefresh issues GET_CONTACT_USER_LIST. The same request code selects the branch in
 * doInBackground, which builds the query, and in onSuccess or onFailure, which fill the list or
 * end the refresh. Tapping a member opens ContactInfoActivity, and the right title icon opens the
 * search screen for this department.
 */
package com.cyvadex.lnppc.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetContactUsersListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegateSearchListActivity;
import com.cyvadex.lnppc.adapter.contacts.ContactGroupUserAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 通讯录子列表
 */

public class ContactsGroupUserListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private LnppcAction action;
    private ContactGroupUserAdapter adapter;
    /**
     * The department being shown. Both the title and every list request read it, so it must stay
     * set for the activity's lifetime.
     */
    private GetDepartListRetInfo.DepartItemInfo departItemInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);

        initView();
    }

    private void initView(){
        // Precondition: the launching intent must carry a GetDepartListRetInfo.DepartItemInfo
        // under "REQUEST"; without it the next line dereferences null.
        departItemInfo = (GetDepartListRetInfo.DepartItemInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        // Title is the department name followed by its member count in parentheses, e.g. name
        // "Sales" with usernumber 12 gives "Sales(12人)".
        topBar.setTitleContent(departItemInfo.getDepartname() + "(" + departItemInfo.getUsernumber() + "人)");
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        adapter = new ContactGroupUserAdapter();
        adapter.setOnContactGroupUserListListener(userListListener);

        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);

        // autoRefresh runs the refresh animation and calls onRefresh, so the first load goes
        // through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_CONTACT_USER_LIST);
    }

    /**
     * Builds the member query from the current user and this department's id; any other request
     * code yields null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case WebMethodUtil.GET_CONTACT_USER_LIST:
                GetContactUsersListInfo getContactUsersListInfo = new GetContactUsersListInfo();
                getContactUsersListInfo.setUserData(eaApp.getCurUser());
                getContactUsersListInfo.setSelectdepartid(departItemInfo.getDepartid());

                return action.getContactUserList(getContactUsersListInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result is ignored, leaving the refresh state as the base class left it.
        if(null == result)
            return;

        switch (requestCode){
            case WebMethodUtil.GET_CONTACT_USER_LIST:
                GetContactUserListRetInfo retInfo = (GetContactUserListRetInfo)result;

                adapter.replaceData(retInfo.getData());
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int exceptionType, Object result) {
        super.onFailure(requestCode, exceptionType, result);
        switch (requestCode){
            case WebMethodUtil.GET_CONTACT_USER_LIST:
                // Ends both the refresh and load-more states as failed, so the spinner does not
                // stay open after an error.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Opens the contact detail screen, passing the tapped member under the same "REQUEST" key that
     * this activity itself reads its input from.
     */
    private ContactGroupUserAdapter.OnContactGroupUserListListener userListListener = itemInfo ->
            doStartActivity(ContactsGroupUserListActivity.this, ContactInfoActivity.class, "REQUEST", itemInfo);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Passes the current department plus PUSH_MESSAGE "2" to the search screen. The
            // fragment's search bar passes the same "2" but no department.
            doStartActivity(ContactsGroupUserListActivity.this, DelegateSearchListActivity.class, "REQUEST", departItemInfo, "PUSH_MESSAGE", "2");
        }

        @Override
        public void onTitleClicked() {
        }
    };

    @Override
    protected void initMessageHandler() {}

}
