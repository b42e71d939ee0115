/*
 * Shows a paged list of contact-group rows for one department, filtered by group type and an
 * optional category. The group type comes from the "REQUEST" extra. For type 4 the department
 * comes from the "PUSH_MESSAGE" extra; for other types it is built from the current user.
 * Pull-to-refresh resets pageIndex to 1 and load-more advances it; both send GET_SLX_GROUP_LIST,
 * and that action code ties doInBackground, onSuccess and onFailure together. The department
 * picker and ContactTypeListActivity report back through onActivityResult, which stores the new
 * filter and reloads. Rows open LiaisonGroupUserListActivity, and the right image opens the name
 * search screen.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetContactDelegateListInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.liaison.ContactDelegateListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 联络小组联系界别代表
 */
public class ContactDelegateListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private TextView txt_title;
    private RelativeLayout linear_campaign_type;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * The adapter always shows delegateInfoList, so a row position tapped in the adapter indexes
     * this list directly.
     */
    private ContactDelegateListAdapter adapter;
    /**
     * Holds every row loaded so far: page 1 replaces it and later pages are appended.
     */
    private List<GetContactDelegateListRetInfo.ContactDelegateInfo> delegateInfoList;

    //当前部门
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    //当前类别
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * Shares its name with the int action parameter of doInBackground, which is why that method
     * reaches it through this.action.
     */
    private LnppcAction action;

    /**
     * One-based page number sent with each request; each page asks for 30 rows.
     */
    private int pageIndex = 1;
    /**
     * Read from the "REQUEST" extra, with -1 when absent. It is sent as the grouptype string and
     * passed on as the request code when opening a group's user list. Type 4 fixes the department,
     * and types 3 and 6 hide the category filter.
     */
    private int groupType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager_list);
        initView();
    }

    private void initView() {
        // The same key is used when the search screen is started, so both screens read group type
        // and department identically.
        groupType = getIntent().getIntExtra("REQUEST", -1);
        topBar = new TopBarViewHolder(this);
        if (groupType == 4) {
            // In type 4 the caller chooses the department, and the title is shown without the
            // arrow image, because onTitleClicked does not open the department picker for this
            // type.
            currDepart = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
            topBar.setTitleContent(currDepart.getDepartname());
        } else {
            // Other types build the department from the current user's pdepartid, which is used
            // for both departid and parentid. ContactTypeListActivity looks up categories by
            // parentid, so both values must be set.
            currDepart = new GetDepartListRetInfo.DepartItemInfo();
            currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
            currDepart.setParentid(eaApp.getCurUser().getPdepartid());
            currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
            // The arrow image beside the title marks it as tappable; tapping it opens the
            // department picker.
            Drawable rightImg = getResources().getDrawable(R.mipmap.list_white_go);
            topBar.setTitleContent(currDepart.getDepartname(), rightImg, false);
        }
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_campaign_type = (RelativeLayout) findViewById(R.id.linear_campaign_type);
        txt_title = (TextView) findViewById(R.id.txt_title);
        if (groupType == 3 || groupType == 6) {
            // Types 3 and 6 hide the category row, so currType stays null and the request sends an
            // empty searchtype.
            linear_campaign_type.setVisibility(View.GONE);
        } else {
            linear_campaign_type.setVisibility(View.VISIBLE);
            linear_campaign_type.setOnClickListener(view -> {
                SingleButton.ondelay(view);
                // ContactTypeListActivity reads the group type from the department's level, so the
                // level must be set before launch. Request code 0 is the one handled by the
                // category branch of onActivityResult.
                currDepart.setLevel(groupType);
                doStartActivityForResult(ContactDelegateListActivity.this, ContactTypeListActivity.class, 0, currDepart, "currType", currType);
            });
        }

        txt_title.setText(R.string.liaison_contact_delegate_type);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Created before autoRefresh below, because the first successful response writes into this
        // list.
        delegateInfoList = new ArrayList<>();
        adapter = new ContactDelegateListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);

        // Starting a refresh runs onRefresh, which loads page 1, so the screen loads without user
        // action.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the request is sent so that doInBackground asks for the next
        // page. onFailure steps it back if the request fails.
        pageIndex++;
        request(WebMethodUtil.GET_SLX_GROUP_LIST);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Going back to page 1 makes onSuccess clear the list rather than append to it.
        pageIndex = 1;
        request(WebMethodUtil.GET_SLX_GROUP_LIST);
    }

    @Override
    public Object doInBackground(int action, String resultType) throws HttpException {
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                // Builds the query from current state: the selected department id, the group type
                // as text, 30 rows per page, the current page, and the category id (or "" when no
                // category is chosen). The search text is always empty here; name filtering is
                // done by ContactDelegateSearchListActivity. Any other action code returns null.
                GetContactDelegateListInfo delegateListInfo = new GetContactDelegateListInfo();
                delegateListInfo.setUserData(this.eaApp.getCurUser());
                delegateListInfo.setSelectdepartid(currDepart.getDepartid());
                delegateListInfo.setGrouptype(groupType + "");
                delegateListInfo.setPagecount(30);
                delegateListInfo.setPageindex(pageIndex);
                delegateListInfo.setSearchtype(currType != null ? currType.getId() : "");
                delegateListInfo.setSearch("");
                return this.action.getSlxGroupList(delegateListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int action, Object model) {
        super.onSuccess(action, model);
        // A null model leaves the list and the page number untouched.
        if (model == null) {
            return;
        }
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                GetContactDelegateListRetInfo info = (GetContactDelegateListRetInfo) model;
                // Example: page 1 returns 30 rows and replaces the list; page 2 returns 12, so the
                // list then holds 42 and the adapter is given all 42.
                if (pageIndex == 1) {
                    delegateInfoList.clear();
                }
                delegateInfoList.addAll(info.getData());
                adapter.replaceData(delegateInfoList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, info, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action, int errorType, Object msg) {
        super.onFailure(action, errorType, msg);
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                // Both indicators are closed because the failed request may have come from either
                // a refresh or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more did not fill its page, so step back to request it again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The group user list receives only the group id, wrapped in a GroupInfo, plus the
            // current department under "currDepart". The group type is used as the request code.
            GetDepartGroupListRetInfo.GroupInfo info = new GetDepartGroupListRetInfo.GroupInfo();
            info.setId(delegateInfoList.get(position).getGroupid());
            doStartActivityForResult(ContactDelegateListActivity.this, LiaisonGroupUserListActivity.class, groupType, info, "currDepart", currDepart);
        }
    };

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
            // Passes the group type and department under the same keys this screen reads on
            // creation. It starts without expecting a result, so searching does not change this
            // list.
            Intent searchIntent = new Intent(ContactDelegateListActivity.this, ContactDelegateSearchListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("REQUEST", groupType);
            bundle.putSerializable("PUSH_MESSAGE", currDepart);
            searchIntent.putExtras(bundle);
            startActivity(searchIntent);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }

        @Override
        public void onTitleClicked() {
            // Type 4 keeps the department supplied by the caller, so only other types can open the
            // department picker.
            if (groupType != 4) {
                doStartActivityForResult(ContactDelegateListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", Integer.valueOf(ConstantInterface.JUMP_delegation_check));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled, so a cancelled picker leaves the
        // current filters and list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                // The picker returns the new department under "REQUEST". Its parentid is set to
                // its departid so that the category screen looks up categories for the chosen
                // department, as it does for the user's own department.
                currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
                currDepart.setParentid(currDepart.getDepartid());
                Drawable rightImg = getResources().getDrawable(R.mipmap.list_white_go);
                topBar.setTitleContent(currDepart.getDepartname(), rightImg, false);
                refreshLayout.autoRefresh();
            } else if (requestCode == 0) {
                // The category screen returns its choice under "REQUEST". The filter row shows the
                // category name, and the reload sends the category id as searchtype.
                currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                txt_title.setText(currType.getName());
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
