/*
 * Lets the user pick one category from a list loaded from the server and hands the choice back to
 * the screen that opened it. The intent's "PUSH_MESSAGE" int picks the title and is sent as the
 * request type. The "REQUEST" extra holds the earlier choice, which is flagged in the list and
 * returned again on back. "PARAM" supplies the system whose id scopes the request when the type is
 * 0. autoRefresh reaches onRefresh, which issues GET_ERROR_CATEGORY; doInBackground builds the
 * request and onSuccess refills typeList and the adapter.
 */
package com.cyvadex.lnppc.activity.mine;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetDcontactTypeListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.common.TypeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈分类页面
 */
public class FeedbackTypeListActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Read from the "PUSH_MESSAGE" extra with default 0, sent to the server as a string and used
     * to choose the title; a value outside 0 to 2 leaves the title unset.
     */
    private int typeId;//0反馈板块 1问题分类 2版块选择
    private TypeListAdapter adapter;
    /**
     * The choice in effect: starts as the caller's "REQUEST" extra, which may be null, and is
     * replaced by a tapped row; it is returned under the same key.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * The caller's "PARAM" extra; only its id is read, and only when typeId is 0.
     */
    private GetCategoryRetInfo.CategoryItemInfo systemInfo;
    /**
     * Cleared and refilled on each successful load and indexed by row position on tap, so its
     * order must match the adapter's data.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> typeList;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView(){
        typeId = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        currType = (GetCategoryRetInfo.CategoryItemInfo)
                getIntent().getSerializableExtra("REQUEST");
        systemInfo = (GetCategoryRetInfo.CategoryItemInfo)
                getIntent().getSerializableExtra("PARAM");
        topBar = new TopBarViewHolder(this);
        if(typeId == 0){
            topBar.setTitleContent(R.string.mine_feedback_add_model2);
        }else if(typeId == 1){
            topBar.setTitleContent(R.string.mine_feedback_add_type2);
        }else if(typeId == 2){
            topBar.setTitleContent(R.string.mine_feedback_add_system2);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new
                LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new TypeListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        typeList = new ArrayList<GetCategoryRetInfo.CategoryItemInfo>();
        // Placed after action and typeList are created, because the load this starts uses both.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {}

    @Override
    public void onBackPressed() {
        // A result is set only when a choice exists; otherwise the caller gets the default
        // canceled result, because setResult is never called.
        if(currType != null){
            Intent intent = new Intent();
            intent.putExtra("REQUEST", currType);
            setResult(RESULT_OK, intent);
        }
        doFinish();
    }

    @Override
    public Object doInBackground(int action_id, String tag) throws HttpException {
        switch (action_id){
            case WebMethodUtil.GET_ERROR_CATEGORY:
                GetDcontactTypeListInfo getDcontactTypeListInfo = new GetDcontactTypeListInfo();
                getDcontactTypeListInfo.setUserData(eaApp.getCurUser());
                // The type goes out as its decimal string, e.g. typeId 2 becomes "2".
                getDcontactTypeListInfo.setType(typeId+"");
                // Only the board list (type 0) is scoped to a system id.
                if(typeId == 0){
                    getDcontactTypeListInfo.setSystemid(systemInfo.getId());
                }
                return action.getErrorCategory(getDcontactTypeListInfo);
        }
        // Ids other than GET_ERROR_CATEGORY return null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int action_id, Object result) {
        super.onSuccess(action_id, result);
        if(result == null)
            return;
        switch (action_id){
            case WebMethodUtil.GET_ERROR_CATEGORY:
                GetCategoryRetInfo data = (GetCategoryRetInfo)result;
                typeList.clear();
                typeList.addAll(data.getData());
                // Flags each row whose id equals the current choice's id, e.g. a current id of "7"
                // flags the loaded item with id "7", so the earlier selection shows as marked.
                if(currType != null){
                    for(GetCategoryRetInfo.CategoryItemInfo info:typeList){
                        if(info.getId().equals(currType.getId())){
                            info.setFlag(true);
                        }
                    }
                }
                // The adapter gets the rebuilt list before CommonMethod settles the refresh state
                // for this response.
                adapter.replaceData(typeList);
                CommonMethod.refreshListSucc(recyclerView,refreshLayout,data,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action_id, int state, Object result) {
        super.onFailure(action_id, state, result);
        switch (action_id){
            case WebMethodUtil.GET_ERROR_CATEGORY:
                // Both indicators are ended as failed, and the list keeps its previous contents.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh and the first autoRefresh both reload the whole list; this screen has no
        // paging.
        request(WebMethodUtil.GET_ERROR_CATEGORY, true);
    }

    //recyclerView展示数据的点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//            防止多次点击
            SingleButton.ondelay(view);
            // The position indexes typeList directly, which relies on typeList matching the
            // adapter's order.
            currType = typeList.get(position);
            Intent intent = new Intent();
            intent.putExtra("REQUEST", currType);
            // A tap always returns RESULT_OK with the tapped item under "REQUEST", the key the
            // caller used to pass the earlier choice.
            setResult(RESULT_OK, intent);
            doFinish();
        }
    };

    //头部点击事件
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Same steps as onBackPressed, so both ways out return the same result.
            if(currType != null){
                Intent intent = new Intent();
                intent.putExtra("REQUEST", currType);
                setResult(RESULT_OK, intent);
            }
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
    };

}
