/*
 * Shows a paged list of contact records that the user can filter by category, open for viewing or
 * editing, and delete with a long press. Pull-to-refresh resets pageIndex to 1 and load-more
 * increments it, and both issue GET_DCONTACT_LIST. doInBackground turns that into a request for 30
 * records of the current type, and onSuccess replaces recordList on page 1 or appends to it on
 * later pages. A long press stores the record in currReport, which the delete popup's confirm
 * handler later sends with DELETE_DCONTACT and onSuccess removes from the list. A RESULT_OK return
 * from the type picker, detail, edit or add screens reloads the list from page 1.
 */
package com.cyvadex.lnppc.activity.dconnection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.TypeListActivity;
import com.cyvadex.lnppc.adapter.dconnection.ConnectionListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ConnectionListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private LnppcAction action;

    private ConnectionListAdapter adapter;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RelativeLayout linear_type;
    private TextView txt_title;
    /**
     * This is a 1-based page number. onLoadMore raises it before requesting and onFailure lowers
     * it again, so a failed page-3 load leaves it at 2 and the next load-more asks for page 3
     * again.
     */
    private int pageIndex = 1;
    /**
     * This list backs the adapter. Click positions index straight into it, so every change is
     * pushed to the adapter with replaceData to keep the order the same.
     */
    private List<GetRecordListRetInfo.RecordItemInfo> recordList;
    private AlertPopup deletePopup;
    /**
     * This holds the record picked by the last long press. It is set only for editable records, is
     * read by the DELETE_DCONTACT request, and is removed from recordList when the delete
     * succeeds.
     */
    private GetRecordListRetInfo.RecordItemInfo currReport;
    /**
     * This holds the category returned by the type picker. While it is null, no type has been
     * chosen and typeId keeps its empty default.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * This is sent as the type filter. It stays empty until a type is chosen and is then
     * overwritten from currType on each list request.
     */
    private String typeId = "";


    /**
     * User type 1 with an editable record opens the edit screen under JUMP_resumption_modify.
     * Every other case opens the detail screen under JUMP_resumption_detail. Both pass the record
     * as the "REQUEST" extra.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetRecordListRetInfo.RecordItemInfo info = recordList.get(position);
            if (eaApp.getCurUser().getUserType() == 1) {
                if (info.getIscanedit() == 1) {
                    doStartActivityForResult(ConnectionListActivity.this, AddConnectionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", info);
                } else {
                    doStartActivityForResult(ConnectionListActivity.this, ConnectionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", info);
                }
            } else {
                doStartActivityForResult(ConnectionListActivity.this, ConnectionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", info);
            }
        }
    };

    /**
     * Only records with iscanedit 1 open the delete confirmation. The listener returns true in
     * every case, so the long press counts as handled even for records that cannot be edited.
     */
    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            GetRecordListRetInfo.RecordItemInfo info = recordList.get(position);
            if (info.getIscanedit() == 1) {
                currReport = info;
                // Dims the window behind the popup while it is shown.
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.connection_list_delete_hint));
                deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
            return true;
        }
    };

    /**
     * The delete goes out for whatever currReport holds at confirm time. onSuccess dismisses the
     * progress dialog with the server's message.
     */
    private AlertPopup.OnAlertListener onDeleteListener = () -> {
        showProgressDialog("");
        request(WebMethodUtil.DELETE_DCONTACT, true);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager_list);
        initView();
    }

    private void initView() {
        // 标题栏控制
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.connection_list_title);
        // The add icon is shown only for user types 1 and 4, which are the two types
        // onRightImgClicked handles.
        if (eaApp.getCurUser().getUserType() == 1 || eaApp.getCurUser().getUserType() == 4) {
            topBar.changeRightImgDrawable(R.mipmap.common_right_add_icon);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_type = findViewById(R.id.linear_campaign_type);
        txt_title = findViewById(R.id.txt_title);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        txt_title.setText(R.string.connection_list_type_title);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        action = new LnppcAction(this);
        recordList = new ArrayList<>();
        adapter = new ConnectionListAdapter(eaApp.getCurUser());
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        recyclerView.setAdapter(adapter);

        linear_type.setOnClickListener(onClickListener);

        // This starts the first load. A refresh sets pageIndex to 1 and requests the list.
        refreshLayout.autoRefresh();

    }

    @Override
    public Object doInBackground(int requestCode, String taskName) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_DCONTACT_LIST:
                GetRecordListInfo info = new GetRecordListInfo();
                info.setUserData(eaApp.getCurUser());
                // typeId is read from currType at request time, so a type picked in
                // onActivityResult applies to the refresh that follows it.
                if (currType != null) {
                    typeId = currType.getId();
                }
                info.setTypeid(typeId);
                // The page size is 30, so page 2 starts at record 31.
                info.setPagecount(30);
                info.setPageindex(pageIndex);
                return action.getDcontactList(info);
            case WebMethodUtil.DELETE_DCONTACT:
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                // currReport is non-null here, because the popup that leads to this request only
                // opens after a long press has set it.
                deleteRecordInfo.setInfoid(currReport.getId());
                return action.deleteDcontact(deleteRecordInfo);

        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (null != object) {
            switch (requestCode) {
                case WebMethodUtil.GET_DCONTACT_LIST:
                    GetRecordListRetInfo info = (GetRecordListRetInfo) object;
                    // Page 1 replaces the list and later pages append to it. For example, after
                    // pages 1 and 2 of 30 each, recordList holds 60 records.
                    if (pageIndex == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(info.getData());
                    adapter.replaceData(recordList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, info, adapter);
                    break;
                case WebMethodUtil.DELETE_DCONTACT:
                    CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) object;
                    // The progress dialog is dismissed with the server message either way. The
                    // list changes only when the delete succeeds.
                    if (vo.isSucc()) {
                        dismissProgressDialog(vo.getMsg());
                        // currReport was taken from recordList, so it refers to an element of that
                        // list.
                        recordList.remove(currReport);
                        adapter.replaceData(recordList);
                    } else {
                        dismissProgressDialog(vo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object object) {
        super.onFailure(requestCode, errorNo, object);
        // Only the list request is handled here. A failed delete gets no handling in this method.
        switch (requestCode) {
            case WebMethodUtil.GET_DCONTACT_LIST:
                // Both finish calls are made because the failure may come from either a refresh or
                // a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // This undoes the increment from onLoadMore. Page 1 has nothing to undo.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so that doInBackground sends the next page.
        pageIndex++;
        request(WebMethodUtil.GET_DCONTACT_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset first, so onSuccess clears the old records before adding the new ones.
        pageIndex = 1;
        request(WebMethodUtil.GET_DCONTACT_LIST, true);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()) {
                case R.id.linear_campaign_type:
                    // The picker gets the current type, the isAll flag and PUSH_MESSAGE 6. Its
                    // pick returns under JUMP_connection_type.
                    Intent intent = new Intent(ConnectionListActivity.this, TypeListActivity.class);
                    intent.putExtra("REQUEST", currType);
                    intent.putExtra("isAll", true);
                    intent.putExtra("PUSH_MESSAGE", 6);
                    startActivityForResult(intent, ConstantInterface.JUMP_connection_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;

            }

        }
    };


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
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // The two user types open the same add screen under different request codes and pass
            // no record. Other user types do nothing here.
            if (eaApp.getCurUser().getUserType() == 1) {
                doStartActivityForResult(ConnectionListActivity.this, AddConnectionActivity.class, ConstantInterface.JUMP_resumption_user_add, "REQUEST", null);
            } else if (eaApp.getCurUser().getUserType() == 4) {
                doStartActivityForResult(ConnectionListActivity.this, AddConnectionActivity.class, ConstantInterface.JUMP_resumption_admin_add, "REQUEST", null);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_connection_type) {
                // The chosen type becomes the filter, its name replaces the header text, and
                // autoRefresh reloads page 1 using the new typeId.
                currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                txt_title.setText(currType.getName());
                refreshLayout.autoRefresh();
            } else if (requestCode == ConstantInterface.JUMP_resumption_detail) {
                // The detail, edit and add returns all trigger the same full reload.
                refreshLayout.autoRefresh();
            } else if (requestCode == ConstantInterface.JUMP_resumption_modify || requestCode == ConstantInterface.JUMP_resumption_admin_add || requestCode == ConstantInterface.JUMP_resumption_user_add) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
