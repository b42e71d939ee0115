package com.cyvadex.lnppc.activity.mine;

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
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCountListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.report.ReportListActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionRecordActivity2;
import com.cyvadex.lnppc.adapter.mine.TodoReminderAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办提醒
 */
public class TodoReminderActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TodoReminderAdapter adapter;
    /**
     * Mirrors the adapter data: it is cleared and refilled on each successful load and indexed by
     * tap position.
     */
    private List<GetCountListRetInfo.TodoItemInfo> todoList;

    private LnppcAction action;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.todo_reminder_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);

        adapter = new TodoReminderAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        // Created before autoRefresh, because onSuccess clears and fills this list.
        todoList = new ArrayList<>();

        // autoRefresh shows the header and calls onRefresh, so the first load takes the same path
        // as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int tag, String jsonFormer) throws HttpException {
        switch (tag){
            case WebMethodUtil.GET_COUNT:
                CommonUserAsyncTaskInfoVO getCountInfo = new CommonUserAsyncTaskInfoVO();
                getCountInfo.setUserData(eaApp.getCurUser());
                return action.getCount(getCountInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object obj) {
        super.onSuccess(tag, obj);
        if (obj != null) {
            switch (tag) {
                case WebMethodUtil.GET_COUNT:// 获取待办件数
                    GetCountListRetInfo getCountListRetInfo = (GetCountListRetInfo) obj;
                    // Clearing before addAll makes each refresh a full replacement, so rows from
                    // earlier loads do not build up.
                    todoList.clear();
                    todoList.addAll(getCountListRetInfo.getData());
                    adapter.replaceData(todoList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, getCountListRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int tag, int code, Object obj) {
        super.onFailure(tag, code, obj);
        switch (tag){
            case WebMethodUtil.GET_COUNT:
                // Both finish calls pass false, so whichever action started the request, the
                // header stops and marks it as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_COUNT, true);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetCountListRetInfo.TodoItemInfo itemInfo = todoList.get(position);
            if("LZJL".equals(itemInfo.getType())){
                doStartActivity(TodoReminderActivity.this, ResumptionRecordActivity2.class);
            }else if("DBBG".equals(itemInfo.getType())){
                // Unlike the other branch, this one also passes a PUSH_MESSAGE argument to
                // ReportListActivity.
                doStartActivity(TodoReminderActivity.this, ReportListActivity.class, "PUSH_MESSAGE", "617");
            }
        }
    };
}
