/*
 * Shows a paged, filterable list of records for one tab, with pull-to-refresh, load-more,
 * tap-to-open and long-press delete. Both refresh gestures set pageIndex and send GET_RECORD.
 * doInBackground builds that request from pageIndex, the filter fields (currType, startTime,
 * endTime) and currTab's pid, and onSuccess merges the page into recordList before handing it to
 * the adapter. The first load waits until the view exists and the page is visible, which
 * isFirstLoad tracks. setTabData must be called before any GET_RECORD runs, since the request
 * reads currTab, and the long-pressed item in currReport feeds both the delete request and its
 * success handler.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ConditionActivity;
import com.cyvadex.lnppc.adapter.resumption.ResumptionManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人履职记录列表界面
 */

public class ResumptionPersonalFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout linear_campaign_type;
    private TextView txt_title;
    /**
     * Page number sent as pageindex; starts at 1, is reset to 1 by refresh, raised by load-more
     * and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Items of all pages fetched so far, in order; page 1 replaces its contents and later pages
     * append. Item clicks index into it, so it must match what the adapter shows.
     */
    private List<GetRecordListRetInfo.RecordItemInfo> recordList;
    private ResumptionManagerListAdapter adapter;
    /**
     * Chosen type filter, also sent to ConditionActivity so that screen opens with it; null means
     * typeid is sent as an empty string.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;//条件对象
    private GetTabIndexRetInfo.TabIndexItemInfo currTab;//获取分类
    private LnppcAction action;
    /**
     * True while the view exists but its first load has not run; set in onCreateView, cleared once
     * autoRefresh is triggered or the view is destroyed.
     */
    private boolean isFirstLoad = false;
    private AlertPopup deletePopup;//删除弹窗
    /**
     * Item picked by the last long press; read by the DELETE_RECORD request and removed from
     * recordList when the delete succeeds.
     */
    private GetRecordListRetInfo.RecordItemInfo currReport;
    /**
     * Time range filter, filled from the host's JUMP_news_tab message; empty or null values are
     * sent as empty mintime and maxtime.
     */
    private String startTime, endTime;

    /**
     * onCreateView中进行初始化，将view返回
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_list_type_fragment, container, false);
        // A new view has not loaded yet: if the page is already visible, onViewCreated loads at
        // once, otherwise setUserVisibleHint does when the page is shown.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        linear_campaign_type = rootView.findViewById(R.id.linear_campaign_type);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_title.setText(R.string.resumption_mamager_condition);
        // The filter bar stays hidden until the first successful GET_RECORD makes it visible.
        linear_campaign_type.setVisibility(View.GONE);
        linear_campaign_type.setOnClickListener(onClickListener);

        action = new LnppcAction(mActivity.get());
        recordList = new ArrayList<>();
        adapter = new ResumptionManagerListAdapter(eaApp.getCurUser());
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        mRecyclerView.setAdapter(adapter);
        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);
        // Load right away only when the page is already on screen; hidden pages wait for
        // setUserVisibleHint, so off-screen tabs send no request.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * 设置当前fragment是否对用户可见
     *
     * @param isVisibleToUser true：fragment对用户可见    false：用户不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred first load. isFirstLoad is false before onCreateView and after
        // onDestroyView, so mRefreshLayout is only touched while the view exists.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
        // The host is told on every change to visible, not only the first.
        if (isVisibleToUser) {
            addState();
        }
    }

    /**
     * 获取到具体哪一个分类的对象
     */
    public void setTabData(GetTabIndexRetInfo.TabIndexItemInfo currTab) {
        this.currTab = currTab;
    }

    @Override
    protected void initMessageHandler() {

    }

    private void addState() {
        // Sends JUMP_report_add with an empty bundle to the host callback; only the what code
        // carries meaning.
        Message msg = new Message();
        msg.what = ConstantInterface.JUMP_report_add;
        Bundle data = new Bundle();
        msg.setData(data);
        // The pager marks its first page visible before the page is attached to the host, so
        // there is no host to tell yet.
        if (this.mCallBack != null) {
            this.mCallBack.onChanged(msg);
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_campaign_type://筛选
                    // Opens the filter screen with the current type and time range so it can show
                    // them; the request code is JUMP_resumption_type and the value 2 under
                    // PUSH_MESSAGE is passed as is.
                    Intent intent = new Intent(mActivity.get(), ConditionActivity.class);
                    intent.putExtra("REQUEST", currType);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("PUSH_MESSAGE", 2);
                    mActivity.get().startActivityForResult(intent, ConstantInterface.JUMP_resumption_type);
                    mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String url) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD:
                GetRecordListInfo object = new GetRecordListInfo();
                object.setUserData(eaApp.getCurUser());
                // Missing filters are sent as empty strings rather than left unset; with no chosen
                // type, typeid is "" while pid still comes from currTab.
                object.setTypeid(currType != null ? currType.getId() : "");
                // Fixed page size of 30; only pageIndex changes between list requests, e.g. the
                // third load asks for pageindex 3 of size 30.
                object.setPagecount(30);
                object.setPageindex(pageIndex);
                object.setMintime(!TextUtils.isEmpty(startTime) ? startTime : "");
                object.setMaxtime(!TextUtils.isEmpty(endTime) ? endTime : "");
                object.setSearch("");
                object.setPid(currTab.getPid());
                return action.getRecord(object);
            case WebMethodUtil.DELETE_RECORD:
                DeleteRecordInfo delete = new DeleteRecordInfo();
                delete.setUserData(eaApp.getCurUser());
                // Targets the stored item rather than a position, so the id sent is the one that
                // was long-pressed even if the list changed meanwhile.
                delete.setInfoid(currReport.getId());
                return action.deleteRecord(delete);
            default:
                break;
        }
        // Unknown request codes give a null result, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_RECORD:
                    GetRecordListRetInfo list = (GetRecordListRetInfo) result;
                    linear_campaign_type.setVisibility(View.VISIBLE);
                    // Page 1 means a refresh, so old items are dropped; after two full pages (60
                    // items), a refresh leaves only the new page's items.
                    if (pageIndex == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(list.getData());
                    // The adapter gets the whole accumulated list each time, not just the new
                    // page.
                    adapter.replaceData(recordList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, list, adapter);
                    break;
                case WebMethodUtil.DELETE_RECORD:
                    CommonAsyncTaskRetInfoVO object = (CommonAsyncTaskRetInfoVO) result;
                    // On success the item is removed locally instead of reloading the list; on
                    // failure the server message is passed to dismissProgressDialog.
                    if (object.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        recordList.remove(currReport);
                        adapter.replaceData(recordList);
                    } else {
                        mActivity.get().dismissProgressDialog(object.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        // Only list loads are rolled back here; delete failures are left to the base handler.
        if (requestCode == WebMethodUtil.GET_RECORD) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            // Undo the increment from onLoadMore so the same page is asked for again: failing on
            // page 3 sets pageIndex back to 2, and the next load-more asks for 3. Page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex += 1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) {
            return;
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            // Filter result from the host: the new type and times replace the old ones (kept as
            // they were if the bundle is null), and autoRefresh reloads from page 1 through
            // onRefresh.
            case ConstantInterface.JUMP_news_tab:
                if (data != null) {
                    currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializable("REQUEST");
                    startTime = data.getString("startTime");
                    endTime = data.getString("endTime");
                }
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Confirming the popup deletes currReport, set by the long press that opened it.
     */
    private AlertPopup.OnAlertListener onDeleteListener = () -> {
        request(WebMethodUtil.DELETE_RECORD, true);
    };

    /**
     * 点击
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetRecordListRetInfo.RecordItemInfo item = recordList.get(position);
            // User type 1 edits items marked editable (expecting a result) and only views the
            // others; any other user type opens the detail screen expecting a result.
            if (eaApp.getCurUser().getUserType() == 1) {
                if (item.getIscanedit() == 1) {
                    mActivity.get().doStartActivityForResult(mActivity.get(), AddResumptionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", item);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "REQUEST", item);
                }
            } else {
                mActivity.get().doStartActivityForResult(mActivity.get(), ResumptionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", item);
            }
        }
    };

    /**
     * 长点击删除
     */
    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Only editable items can be deleted; the press is consumed (true) either way, so a
            // long press on a read-only item does nothing.
            if (recordList.get(position).getIscanedit() == 1) {
                currReport = recordList.get(position);
                // Dims the window while the popup shows; the activity's dismiss listener, set in
                // onViewCreated, is attached to the popup.
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.resumption_record_personal_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility change after the view is gone does not call autoRefresh;
        // onCreateView sets it again if the view is rebuilt.
        isFirstLoad = false;
    }
}
