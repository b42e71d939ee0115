/*
 * Lists the sub-departments of a current department, starting from the signed-in user's parent
 * department, and lets the user open any of them to pick members. The selection map travels with
 * each opening and comes back through onActivityResult, where it replaces the held map and is
 * handed to the adapter along with the department list. When flag is 0, tapping the title opens an
 * organisation picker whose result becomes the new current department and triggers a reload. Back
 * and the left image both return the map with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo.DepartItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo.DepartUserItem;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.delegate.DelegationListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:代表选择
 */
public class DelegationSelectListActivity extends BaseActivity implements OnRefreshListener{

    //多选
    private static final int MULTIPLE_SELECTION = 1003;
    //获取部门列表
    private static final int GET_DEPART_LIST = 1007;

    private DelegationListAdapter adapter;
    private LnppcAction action;
    /**
     * Department whose children are listed; set from the user's parent department at start and
     * replaced by the organisation picker's result.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private List<DepartItemInfo> departList;
    /**
     * Not acted on here beyond passing it to the member screen, which treats MULTIPLE_SELECTION as
     * multi-select and anything else as single.
     */
    private int selectionFlag = MULTIPLE_SELECTION;
    private HashMap<String, ArrayList<DepartUserItem>> selectedHashMap;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * From the REQUEST extra: 1 shows a fixed title, any other value shows the current department
     * name with an arrow, and only 0 makes the title tappable.
     */
    private int flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        flag = getIntent().getIntExtra("REQUEST", 0);
        selectionFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        selectedHashMap = (HashMap<String, ArrayList<DepartUserItem>>) getIntent().getSerializableExtra("hashMap");
        topBar = new TopBarViewHolder(this);
        currDepart = new DepartItemInfo();
        // Only id and name are filled; they are all this screen reads from currDepart.
        currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
        currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
        if (flag == 1) {
            topBar.setTitleContent(R.string.report_delegation_select_list_title);
        } else {
            topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // The adapter receives the selection map here and again with every replaceData call.
        adapter = new DelegationListAdapter(this, true, selectedHashMap);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        departList = new ArrayList<>();
        refreshLayout.autoRefresh();
        action = new LnppcAction(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No paging here: each refresh fetches the whole child list of currDepart.
        request(GET_DEPART_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            //获取部门列表
            case GET_DEPART_LIST: {
                GetDepartListInfo getDepartListInfo = new GetDepartListInfo();
                getDepartListInfo.setNoDepartIdUserData(eaApp.getCurUser());
                getDepartListInfo.setDepartid(currDepart.getDepartid());
                getDepartListInfo.setDeparttype(1);
                return action.getDepartList(getDepartListInfo);
            }

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }

        switch (requestCode) {
            //获取部门列表
            case GET_DEPART_LIST: {
                GetDepartListRetInfo retInfo = (GetDepartListRetInfo) result;
                departList = retInfo.getData();
                // The caller may send no map, so one is created on first load.
                if (selectedHashMap ==  null) {
                    selectedHashMap = new HashMap<>();
                }
                // Every listed department gets an empty list if it has none, so the member screen
                // always finds an entry for its department id; existing picks are kept.
                for (DepartItemInfo departItemInfo : departList) {
                    if (selectedHashMap.get(departItemInfo.getDepartid()) == null) {
                        selectedHashMap.put(departItemInfo.getDepartid(), new ArrayList<>());
                    }
                }
                adapter.replaceData(departList, selectedHashMap);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int failCode, Object failResult) {
        super.onFailure(requestCode, failCode, failResult);
        switch (requestCode) {
            case GET_DEPART_LIST: {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Back returns RESULT_OK with the map too, so picks made on member screens are kept rather
     * than discarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(Activity.RESULT_OK, intent);
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Passes the selection mode, the tapped department and the current map; the member
            // screen returns the edited map under the same hashMap key.
            doStartActivityForResult(DelegationSelectListActivity.this, DelegateSelectListActivity.class, selectionFlag, departList.get(position), "hashMap", selectedHashMap);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(Activity.RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {
            if (flag == 0) {
                doStartActivityForResult(DelegationSelectListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
            }
        }

        @Override
        public void onRightTextClicked() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result that is not from the organisation picker is taken as a member screen
            // returning the map.
            if(requestCode == ConstantInterface.JUMP_delegation_check){
                // The new department's name goes in the title and autoRefresh reloads its
                // children; selections for other departments stay in the map.
                currDepart = (DepartItemInfo) data.getSerializableExtra("REQUEST");
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                refreshLayout.autoRefresh();
            } else {
                selectedHashMap = (HashMap<String, ArrayList<DepartUserItem>>) data.getSerializableExtra("hashMap");
                // The returned map replaces the held one and the list is redrawn with it.
                adapter.replaceData(departList, selectedHashMap);
            }
        }
    }
}
