/*
 * Shows a paged campaign list that can be filtered, opened, added to, or pruned by deletion, using
 * a pull-to-refresh layout. Refresh and load-more set pageIndex and send GET_ACTIVE_LIST through
 * request(). doInBackground builds the query from the list mode taken from the Intent plus the
 * current type, time and department filters, and onSuccess merges the returned page into
 * campaginList. A long press on a managed item stores it in currCampaign and opens a confirmation
 * popup, whose confirm sends DELETE_ACTIVE for that stored item. Results from the condition,
 * detail and add screens update the filters and reload page 1.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ConditionActivity;
import com.cyvadex.lnppc.adapter.campaign.CampaignManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** 
 * 描述：活动管理
 */
public class CampaignManagerActivity extends BaseActivity implements OnRefreshListener,
        OnRefreshLoadMoreListener {
    private TextView        txt_title;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Holds the data behind the adapter. Click handlers use the adapter position as an index into
     * this list, so every change is followed by adapter.replaceData to keep the two aligned.
     */
    private List<GetCampaignListRetInfo.CampaginItemInfo> campaginList;
    private RelativeLayout linear_campaign_type;//选择活动类型
    private CampaignManagerListAdapter adapter;
    private int     jumpFlag        = -1;// 列表类型，取自Intent的REQUEST：1024管理列表，1025未开始活动，1049已签到活动
    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore raises it before requesting, and
     * onFailure lowers it again, so a failed page is asked for again next time.
     */
    private int     pageIndex       = 1;
    /**
     * Together with startTime, endTime and currDepart, this is the filter state. Only
     * onActivityResult sets it, from the condition screen. A null object or empty time is sent to
     * the server as an empty string.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;

    private String          title;
    private LnppcAction action;
    private AlertPopup deletePopup;
    /**
     * Item chosen by the last long press. The delete request and the later list removal both read
     * it, so it must be set before the popup is confirmed.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    private String          startTime;
    private String          endTime;
    private GetDepartListRetInfo.DepartItemInfo currDepart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager_list);
        initView();
    }

    //初始化界面及控件
    private void initView() {
        // A missing extra gives -1, which matches no mode. That gets the sign-detail title, no add
        // or search icons, and list requests with empty state and check-in values.
        jumpFlag = getIntent().getIntExtra("REQUEST",-1);
        title = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        if(jumpFlag == ConstantInterface.JUMP_campaign_manager){
            if(TextUtils.isEmpty(title)){
                topBar.setTitleContent(R.string.home_hdgl_title);
            }else{
                topBar.setTitleContent(title);
            }
            //用户类型为1时不显示新增按钮
            if(eaApp.getCurUser().getUserType() != 1) {
                topBar.changeRightImgDrawable(R.mipmap.common_right_add_icon);
            }
            // Sets a search icon with empty text. A tap on it arrives in onRightTextClicked, which
            // opens the search screen.
            topBar.setRightTextContent("",getResources()
                    .getDrawable(R.mipmap.common_search_right_icon));
        }else {
            topBar.setTitleContent(R.string.sign_detail_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_campaign_type = (RelativeLayout) findViewById(R.id.linear_campaign_type);
        txt_title=(TextView) findViewById(R.id.txt_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Lets the layout call onLoadMore by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        txt_title.setText(R.string.resumption_mamager_condition);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        action = new LnppcAction(this);

        campaginList = new ArrayList<>();
        adapter = new CampaignManagerListAdapter(eaApp.getCurUser(),false);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        recyclerView.setAdapter(adapter);

        linear_campaign_type.setOnClickListener(onClickListener);
        // Starts the first load. The layout's refresh calls onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }
    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new
            BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int
                        position) {
                    // The position indexes campaginList directly, which holds because the adapter
                    // was last given this same list.
                    GetCampaignListRetInfo.CampaginItemInfo itemInfo = campaginList.get(position);
                    // Only items flagged as managed (ismanager 1) get the delete popup. For any
                    // other item the long press is still consumed by returning true, but nothing
                    // happens.
                    if (itemInfo.getIsmanager() == 1) {
                        currCampaign = itemInfo;
                        // Dims the window to half opacity while the centered popup is shown.
                        setWindowAlpha(0.5f);
                        deletePopup.setValue(getResources().getString(R.string
                                .campaign_manager_delete_hint));
                        deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    return true;
                }
            };
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter
            .OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetCampaignListRetInfo.CampaginItemInfo itemInfo = campaginList.get(position);
            // In sign mode, type 1 users open the campaign detail and all other users open the
            // sign detail. Every other mode opens the campaign detail. All three use
            // JUMP_campaign_detail, so an OK result reloads the list.
            if(jumpFlag == ConstantInterface.JUMP_campaign_sign){
                if(eaApp.getCurUser().getUserType() == 1){
                    doStartActivityForResult(CampaignManagerActivity.this, CampaignDetailActivity.class, ConstantInterface.JUMP_campaign_detail, "REQUEST", itemInfo);
                }else{
                    doStartActivityForResult(CampaignManagerActivity.this, SignDetailActivity.class, ConstantInterface.JUMP_campaign_detail, "REQUEST", itemInfo);
                }
            }else {
                doStartActivityForResult(CampaignManagerActivity.this, CampaignDetailActivity.class, ConstantInterface.JUMP_campaign_detail, "REQUEST", itemInfo);
            }
        }
    };

    // 删除动作监听
    private AlertPopup.OnAlertListener onDeleteListener = () -> {
        // Runs after the user confirms the popup. The delete request reads currCampaign, which the
        // long press set before showing the popup.
        showProgressDialog("");
        request(WebMethodUtil.DELETE_ACTIVE, true);
    };
    private View.OnClickListener onClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            if (v.getId() == R.id.linear_campaign_type) {
                // Passes the current filters so the condition screen starts from them.
                // onActivityResult reads the answer back under the same keys: REQUEST, PARAM,
                // startTime and endTime.
                Intent intent=new Intent(CampaignManagerActivity.this,ConditionActivity.class);
                intent.putExtra("REQUEST",currType);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("PARAM",currDepart);
                intent.putExtra("PUSH_MESSAGE",1);
                startActivityForResult(intent,ConstantInterface.JUMP_campaign_type);
                setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
            }
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            //用户类型为1时不显示新增按钮
            if(eaApp.getCurUser().getUserType() == 1) {
                return;
            }
            if (jumpFlag == ConstantInterface.JUMP_campaign_manager) {
                // Opens the add screen with no item, under JUMP_campaign_add, so an OK result
                // reloads the list.
                doStartActivityForResult(CampaignManagerActivity.this, AddCampaignActivity.class, ConstantInterface.JUMP_campaign_add, "REQUEST", null);
            }
        }

        @Override
        public void onRightTextClicked() {
            doStartActivity(CampaignManagerActivity.this, CampaignSearchActivity.class);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object requestResult = null;
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_LIST://获取活动列表
                GetCampaignListInfo requestParam = new GetCampaignListInfo();
                requestParam.setUserData(eaApp.getCurUser());
                // With no type chosen the id is an empty string, and the same applies to the
                // department below.
                requestParam.setTypeid(currType!=null?currType.getId():"");
                // The mode decides the status filters. Sign mode sends state "0", signed-user mode
                // sends ischeckin "1", and every other mode sends both as empty strings.
                if(jumpFlag == ConstantInterface.JUMP_campaign_sign) {
                    requestParam.setState("0");
                    requestParam.setIscheckin("");
                }else if(jumpFlag ==ConstantInterface.JUMP_campaign_sign_user) {
                    requestParam.setState("");
                    requestParam.setIscheckin("1");
                }else {
                    requestParam.setState("");
                    requestParam.setIscheckin("");
                }
                // Fixed page size of 30, paired with the current pageIndex.
                requestParam.setPagecount(30);
                requestParam.setPageindex(pageIndex);
                requestParam.setMenutype("");
                // Empty or null times are sent as empty strings, so the server always gets a value
                // for both bounds.
                if(!TextUtils.isEmpty(startTime)) {
                    requestParam.setMintime(startTime);
                }else {
                    requestParam.setMintime("");
                }
                if(!TextUtils.isEmpty(endTime)) {
                    requestParam.setMaxtime(endTime);
                }else {
                    requestParam.setMaxtime("");
                }
                requestParam.setOrganizerid(currDepart!=null?currDepart.getDepartid():"");
                requestParam.setSearch("");
                requestResult = action.getActiveList(requestParam);
                break;
            case WebMethodUtil.DELETE_ACTIVE://删除活动
                GetCampaignDetailInfo getCampaignDetailInfo = new GetCampaignDetailInfo();
                getCampaignDetailInfo.setUserData(eaApp.getCurUser());
                // currCampaign is non-null here only because this code is sent solely from the
                // delete popup, which opens after a long press sets it.
                getCampaignDetailInfo.setActiveid(currCampaign.getId());
                requestResult = action.deleteActive(getCampaignDetailInfo);
                break;
        }
        return requestResult;
    }
    @Override
    public void onSuccess(int requestCode, Object resultObj) {
        super.onSuccess(requestCode, resultObj);
        // A null result is ignored, so neither the list nor the adapter changes.
        if(resultObj !=null){
            switch (requestCode) {
                case WebMethodUtil.GET_ACTIVE_LIST://获取活动列表返回
                    GetCampaignListRetInfo getListResult = (GetCampaignListRetInfo) resultObj;
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // gives pageIndex 1: the list is cleared and 30 items are added. A load-more
                    // then gives pageIndex 2, and the next 30 are appended for 60 in all.
                    if(pageIndex == 1) {
                        campaginList.clear();
                    }
                    campaginList.addAll(getListResult.getData());
                    adapter.replaceData(campaginList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, getListResult, adapter);
                    break;
                case WebMethodUtil.DELETE_ACTIVE://删除活动
                    CommonAsyncTaskRetInfoVO deleteResult = (CommonAsyncTaskRetInfoVO) resultObj;
                    if (deleteResult.isSucc()) {
                        dismissProgressDialog(deleteResult.getMsg());
                        // Removes the stored item locally instead of reloading, so the rest of the
                        // loaded pages stay as they are.
                        campaginList.remove(currCampaign);
                        adapter.replaceData(campaginList);
                    } else {
                        // On a failed delete the progress dialog closes with the server's message
                        // and the list is left unchanged.
                        dismissProgressDialog(deleteResult.getMsg());
                    }
                    break;
            }
        }
    }
    @Override
    public void onFailure(int requestCode, int errorCode, Object resultObj) {
        super.onFailure(requestCode, errorCode, resultObj);
        if(requestCode == WebMethodUtil.GET_ACTIVE_LIST) {
            // Undoes the increment from onLoadMore. For example, a failed load of page 3 sets
            // pageIndex back to 2, and the next load-more asks for page 3 again. Page 1 is never
            // lowered.
            if(pageIndex > 1) {
                pageIndex--;
            }
            // Both loading states are ended because the failing request may have come from a
            // refresh or from a load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request because doInBackground reads pageIndex when it builds the
        // query.
        pageIndex++;
        request(WebMethodUtil.GET_ACTIVE_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_ACTIVE_LIST, true);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled screen leaves the filters and list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == ConstantInterface.JUMP_campaign_type) {
                // All four filters are overwritten together. A missing extra becomes null or an
                // empty time, which clears that filter in the next query.
                startTime =  data.getStringExtra("startTime");
                endTime =  data.getStringExtra("endTime");
                currType=(GetCategoryRetInfo.CategoryItemInfo)data.getSerializableExtra("REQUEST");
                currDepart=(GetDepartListRetInfo.DepartItemInfo)data.getSerializableExtra("PARAM");
                refreshLayout.autoRefresh();
            }else if (requestCode == ConstantInterface.JUMP_campaign_detail || requestCode == ConstantInterface.JUMP_campaign_hy_detail) {
                refreshLayout.autoRefresh();
            } else if (requestCode == ConstantInterface.JUMP_campaign_add || requestCode == ConstantInterface.JUMP_campaign_hy_add) {
                refreshLayout.autoRefresh();
            }
        }
    }

}
