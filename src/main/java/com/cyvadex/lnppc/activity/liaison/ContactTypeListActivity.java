/*
 * Lets the user choose a category that filters the contact-group list. It receives the department
 * under "REQUEST" and the previous choice under "currType". It loads the categories for the
 * department's parentid and group type, and flags the entry matching the previous choice. Tapping
 * a row returns that category under "REQUEST" with RESULT_OK. The back arrow and the system back
 * button return the previous category when there is one, so the caller's onActivityResult reloads
 * its list in that case too.
 */
package com.cyvadex.lnppc.activity.liaison;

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
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartGroupUserListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.common.TypeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系小组类别筛选
 */
public class ContactTypeListActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private TypeListAdapter adapter;
    /**
     * Replaced in full on each refresh; this screen has no paging.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> typeList;

    /**
     * The category to return. It starts as the caller's previous choice, may be null, and is
     * replaced when a row is tapped.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    //当前部门
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private LnppcAction action;
    private int groupType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The caller sets the department's level to its group type before starting this screen, so
        // the level is read back here as the group type.
        currDepart = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("REQUEST");
        groupType = currDepart.getLevel();
        // Null when no category has been chosen yet; the back handlers then finish without setting
        // a result.
        currType = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("currType");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.liaison_contact_delegate_type);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new TypeListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        typeList = new ArrayList<>();
        // Starting a refresh runs onRefresh, which requests the categories as soon as the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int action, String resultType) throws HttpException {
        switch (action) {
            case WebMethodUtil.GET_LLXZ_GROUP_CONFIG:
                GetDepartGroupUserListInfo consultListInfo = new GetDepartGroupUserListInfo();
                consultListInfo.setUserData(this.eaApp.getCurUser());
                // Categories are looked up by parentid. The list screen keeps parentid equal to
                // departid, both for the user's own department and for a picked one.
                consultListInfo.setSelectdepartid(currDepart.getParentid());
                consultListInfo.setGrouptype(groupType + "");
                return this.action.getLlxzGroupConfig(consultListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int action, Object model) {
        super.onSuccess(action, model);
        if (model == null) {
            return;
        }
        switch (action) {
            case WebMethodUtil.GET_LLXZ_GROUP_CONFIG:
                GetCategoryRetInfo info = (GetCategoryRetInfo) model;
                typeList.clear();
                typeList.addAll(info.getData());
                // Categories are matched by id against the previous choice, because the received
                // list holds new objects. Example: if the previous choice had id 5, only the entry
                // with id 5 gets its flag set.
                if (currType != null) {
                    for (GetCategoryRetInfo.CategoryItemInfo itemInfo : typeList) {
                        if (itemInfo.getId().equals(currType.getId())) {
                            itemInfo.setFlag(true);
                        }
                    }
                }
                adapter.replaceData(typeList);
                // Uses the non-paging list helper, unlike the paged screens that call
                // refreshMoreListSucc.
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, info, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action, int errorType, Object msg) {
        super.onFailure(action, errorType, msg);
        switch (action) {
            case WebMethodUtil.GET_LLXZ_GROUP_CONFIG:
                // Only the refresh indicator is started by this screen; both are closed as failed,
                // and the previous categories stay displayed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The tapped category becomes the result immediately. The caller shows its name and
            // reloads page 1 with it.
            currType = typeList.get(position);
            Intent intent = new Intent();
            intent.putExtra("REQUEST", currType);
            setResult(RESULT_OK, intent);
            doFinish();
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request(WebMethodUtil.GET_LLXZ_GROUP_CONFIG, true);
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
            // Returns the previous category when there is one, so the caller receives RESULT_OK
            // and reloads even if the choice did not change. With no choice, no result is set and
            // the caller does nothing.
            if (currType != null) {
                Intent intent = new Intent();
                intent.putExtra("REQUEST", currType);
                setResult(RESULT_OK, intent);
            }
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // The system back button follows the same rule as the back arrow.
        if (currType != null) {
            Intent intent = new Intent();
            intent.putExtra("REQUEST", currType);
            setResult(RESULT_OK, intent);
        }
        doFinish();
    }

    @Override
    protected void initMessageHandler() {
    }
}
