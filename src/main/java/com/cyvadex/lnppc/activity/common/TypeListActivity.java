/*
 * Shows a selectable list of categories whose source depends on the typeId extra; typeId also sets
 * the title. onRefresh issues a request with an action id, doInBackground builds the call for that
 * id, and onSuccess/onFailure handle the same five ids. Every response is read as
 * GetCategoryRetInfo and copied into typeList, and the entry whose id matches the incoming
 * currType is flagged before the adapter is refreshed. typeId 4 builds a fixed list locally
 * without any request. Tapping an item returns it as the result under "REQUEST"; back and the top
 * bar's left image return the incoming selection, if there is one.
 */
package com.cyvadex.lnppc.activity.common;

import android.app.Activity;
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
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetCategoryTypeListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetDcontactTypeListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetReportItemListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.common.TypeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TypeListActivity extends BaseActivity implements OnRefreshListener {
    private TypeListAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LnppcAction action;
    private List<GetCategoryRetInfo.CategoryItemInfo> typeList;
    /**
     * Read from "PUSH_MESSAGE" with a default of -1. Values 1–7 set a title, and onRefresh sends
     * any value other than 3–7 (including -1, 1 and 2) to GET_CATEGORY_TYPE.
     */
    private int typeId;
    /**
     * isAll defaults to true. It chooses between the two category calls, sets the contact type to
     * "1" or "0", and widens the locally built report list; isMeeting only sets the category menu
     * type.
     */
    private boolean isAll = true, isMeeting = false;
    /**
     * This is the selection passed in under "REQUEST". A tap replaces it, and it is sent back as
     * the result.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * reportTypeID feeds GET_REPORT_ITEM_LIST. reportTabID, read from "PARAM", is compared with
     * "615" and "616" in getReportTypeData.
     */
    private String reportTypeID="", reportTabID ="";
    private String meetingTypeId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler(){

    }
    private void initView() {
        this.isAll = getIntent().getBooleanExtra("isAll",true);
        this.typeId = getIntent().getIntExtra("PUSH_MESSAGE",-1);
        this.reportTypeID = getIntent().getStringExtra("reportTypeID");
        this.reportTabID = getIntent().getStringExtra("PARAM");
        this.isMeeting = getIntent().getBooleanExtra("isMeeting",false);
        this.currType = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
        this.meetingTypeId = getIntent().getStringExtra("meetingTypeId");//会议类别Id

        this.topBar = new TopBarViewHolder(this);
        // A typeId outside 1–7 leaves the top bar title unset.
        if(typeId == 1){
            this.topBar.setTitleContent(R.string.campaign_manager_type_txt);
        }else if(typeId == 2){
            this.topBar.setTitleContent(R.string.resumption_manager_type_txt);
        }else if(typeId == 3){
            this.topBar.setTitleContent(R.string.campaign_add_themeatic_list_title);
        }else if(typeId == 4){
            this.topBar.setTitleContent(R.string.report_research_type);
        }else if(typeId == 5){
            this.topBar.setTitleContent(R.string.add_report_research_relation2);
        }else if(typeId == 6){
            this.topBar.setTitleContent(R.string.connection_list_type_title);
        }else if(typeId == 7){
            this.topBar.setTitleContent(R.string.meeting_detail_content_type2);
        }
        this.topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        this.recyclerView = findViewById(R.id.recyclerView);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout.setOnRefreshListener(this);
        this.adapter = new TypeListAdapter();
        this.adapter.setOnItemClickListener(onItemClickListener);
        this.recyclerView.setAdapter(adapter);

        this.action = new LnppcAction(this);
        typeList = new ArrayList<>();
        // typeList is created before autoRefresh, because the refresh triggers onRefresh, which
        // fills it.
        this.refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int actionId, String parameters) throws HttpException {
        switch (actionId) {
            case WebMethodUtil.GET_CATEGORY_TYPE: { //GetCategoryType
                GetCategoryTypeListInfo params = new GetCategoryTypeListInfo();
                params.setUserData(eaApp.getCurUser());
                params.setTeamid(eaApp.getCurUser().getTeamid());
                params.setType(typeId);
                // The meeting menu type is sent only when isMeeting is set; otherwise an empty
                // string is sent.
                if(isMeeting){
                    params.setMenutype("menu_hyhd");
                }else{
                    params.setMenutype("");
                }
                // getCategoryTypeList is used when isAll is true, and getCategoryType otherwise,
                // with the same parameters.
                if(isAll){
                    return action.getCategoryTypeList(params);
                }else{
                    return action.getCategoryType(params);
                }
            }
            case WebMethodUtil.GET_REPORT_ITEM_LIST: { //GetReportItemList
                GetReportItemListInfo params = new GetReportItemListInfo();
                params.setUserData(eaApp.getCurUser());
                params.setTypeid(reportTypeID);
                return action.getReportItemList(params);
            }
            case WebMethodUtil.GET_DCONTACT_TYPE: { //GetDcontactType
                GetDcontactTypeListInfo params = new GetDcontactTypeListInfo();
                params.setUserData(eaApp.getCurUser());
                if(isAll){
                    params.setType("1");
                }else{
                    params.setType("0");
                }
                return action.getDcontactType(params);
            }
            case WebMethodUtil.GET_ZTC: { //GetZtc
                CommonUserAsyncTaskInfoVO params = new CommonUserAsyncTaskInfoVO();
                params.setUserData(eaApp.getCurUser());
                return action.getZtc(params);
            }
            case WebMethodUtil.GET_CHILD_MEETING_CATEGORY: { //GetChildMeetingCategory
                // The child meeting call reuses the report-item request type, with meetingTypeId
                // as its typeid.
                GetReportItemListInfo params = new GetReportItemListInfo();
                params.setUserData(eaApp.getCurUser());
                params.setTypeid(meetingTypeId);
                return action.getChildMeetingCategory(params);
            }
            default:
                break;
        }
        // An unhandled action id yields null, which onSuccess skips.
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object data) {
        super.onSuccess(actionId, data);
        if(data != null){
            if (actionId == WebMethodUtil.GET_CATEGORY_TYPE || actionId == WebMethodUtil.GET_REPORT_ITEM_LIST || actionId == WebMethodUtil.GET_DCONTACT_TYPE || actionId == WebMethodUtil.GET_ZTC ||
                    actionId == WebMethodUtil.GET_CHILD_MEETING_CATEGORY) {
                // All five calls are read as the same response type, so each endpoint must return
                // GetCategoryRetInfo data.
                GetCategoryRetInfo retInfo = (GetCategoryRetInfo) data;
                this.typeList.clear();
                this.typeList.addAll(retInfo.getData());
                // Matching is by id, so a freshly loaded item equal to the incoming selection is
                // flagged. For example, if currType has id "x", the loaded item with id "x" gets
                // flag true.
                if(currType != null){
                    for(GetCategoryRetInfo.CategoryItemInfo vo : this.typeList){
                        if(vo.getId().equals(currType.getId())){
                            vo.setFlag(true);
                        }
                    }
                }
                this.adapter.replaceData(this.typeList);
                // The adapter already has the data at this point; CommonMethod receives the
                // response to finish the refresh state.
                CommonMethod.refreshListSucc(this.recyclerView,this.refreshLayout,retInfo,this.adapter);
            }
        }
    }

    @Override
    public void onFailure(int actionId,int responseCode, Object data) {
        super.onFailure(actionId,responseCode, data);
        if (actionId == WebMethodUtil.GET_CATEGORY_TYPE || actionId == WebMethodUtil.GET_REPORT_ITEM_LIST || actionId == WebMethodUtil.GET_DCONTACT_TYPE || actionId == WebMethodUtil.GET_ZTC || actionId == WebMethodUtil.GET_CHILD_MEETING_CATEGORY) {
            // Both refresh and load-more are ended with a failed state, so the layout does not
            // stay in its loading animation.
            this.refreshLayout.finishRefresh(false);
            this.refreshLayout.finishLoadMore(false);
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(typeId == 3){
            request(WebMethodUtil.GET_ZTC,true);
        }else if(typeId == 4){
            getReportTypeData();
        }else if(typeId == 5){
            request(WebMethodUtil.GET_REPORT_ITEM_LIST,true);
        }else if(typeId == 6){
            request(WebMethodUtil.GET_DCONTACT_TYPE,true);
        }else if(typeId == 7){
            request(WebMethodUtil.GET_CHILD_MEETING_CATEGORY,true);
        } else{
            request(WebMethodUtil.GET_CATEGORY_TYPE,true);
        }
    }

    /**
     * Builds the report type list from the current user's type and team id. For example, with
     * isAll false, user type 1 and team id 1, the first two entries are added and the tab entries
     * are skipped. With isAll false, user type 2 and reportTabID "615", the first and third
     * entries are added. With isAll true, a leading entry with an empty id comes first, then every
     * entry, plus the one tab entry matching reportTabID.
     */
    private void getReportTypeData(){
        UserVo userVo = eaApp.getCurUser();
        typeList.clear();
        if(isAll){
            GetCategoryRetInfo.CategoryItemInfo vo0 = new GetCategoryRetInfo.CategoryItemInfo();
            vo0.setId("");
            vo0.setName("全部");
            typeList.add(vo0);
        }
        int userType = userVo.getUserType();
        if(isAll || userType!=1 || userVo.getTeamid()==1){
            GetCategoryRetInfo.CategoryItemInfo vo1 = new GetCategoryRetInfo.CategoryItemInfo();
            vo1.setId("Sxzhd01");
            vo1.setName("代表小组活动记录");
            typeList.add(vo1);
        }
        if(isAll || userType==1 || userType==4){
            GetCategoryRetInfo.CategoryItemInfo vo2 = new GetCategoryRetInfo.CategoryItemInfo();
            vo2.setId("Sgrscdy01");
            vo2.setName("代表持证视察或调研");
            typeList.add(vo2);
        }
        if(isAll || userType!=1){
            // At most one of these two entries is added, because reportTabID can equal only one of
            // the two values.
            if("615".equals(reportTabID)){
                GetCategoryRetInfo.CategoryItemInfo vo3 = new GetCategoryRetInfo.CategoryItemInfo();
                vo3.setId("Sscdykc01");
                vo3.setName("视察");
                typeList.add(vo3);
            }
            if("616".equals(reportTabID)){
                GetCategoryRetInfo.CategoryItemInfo vo4 = new GetCategoryRetInfo.CategoryItemInfo();
                vo4.setId("Sscdykc02");
                vo4.setName("调研");
                typeList.add(vo4);
            }
        }
        if(currType != null){
            for(GetCategoryRetInfo.CategoryItemInfo itemInfo : typeList){
                if(itemInfo.getId().equals(currType.getId())){
                    itemInfo.setFlag(true);
                }
            }
        }
        this.adapter.replaceData(typeList);
        // No request is made here, so the refresh and load-more states are closed directly.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onBackPressed() {
        // When no selection was passed in, the activity finishes without setting a result.
        if(currType != null){
            Intent intent = new Intent();
            intent.putExtra("REQUEST",currType);
            setResult(Activity.RESULT_OK, intent);
        }
        doFinish();
    }

    /**
     * BaseQuickAdapter的adapter监听事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position indexes typeList, which is the list last handed to the adapter through
            // replaceData.
            currType = typeList.get(position);
            Intent intent = new Intent();
            intent.putExtra("REQUEST",currType);
            setResult(Activity.RESULT_OK, intent);
            doFinish();
        }
    };
    /**
     * 顶部titleBar点击事件监听器
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Returns the same way as onBackPressed, so a back press and the top bar's back image
            // give the same result.
            if(currType != null){
                Intent intent = new Intent();
                intent.putExtra("REQUEST",currType);
                setResult(Activity.RESULT_OK, intent);
            }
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

        }
        @Override
        public void onRightTextClicked() {

        }
    };
}
