/*
 * Shows a 4-column grid of feature tiles, and a tap on a tile opens the screen that matches its
 * key. initData fills the grid first from the JSON cached under "home_user_power". When nothing is
 * cached, it builds the tiles from resource arrays chosen by the user type. autoRefresh then
 * requests GET_INDEX_ITEM. A successful, non-empty response replaces the tiles and is cached under
 * the same key for the next initData. modelList is shared by the adapter setup, onSuccess and the
 * click handler.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetIndexItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.lnppc.activity.dconnection.ConnectionListActivity;
import com.cyvadex.lnppc.activity.news.BookshelfActivity;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.activity.questionnaire.QuestionnaireListActivity;
import com.cyvadex.lnppc.activity.report.ReportListActivity;
import com.cyvadex.lnppc.activity.thematic.SubjectPracticeActivity;
import com.cyvadex.lnppc.adapter.home.HomeResumptionModelAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//安山履职
public class AnshanResumptionActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;
    private HomeResumptionModelAdapter modelAdapter;
    /**
     * Tiles on display; it is reassigned from the cache and from server responses, and the click
     * handler reads it by position, so it must be the list last given to the adapter.
     */
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    /**
     * titleArray, valueArray and iconArray are parallel arrays read with the same index, so
     * valueArray and iconArray need at least as many entries as titleArray.
     */
    private String[] titleArray;
    private String[] valueArray;
    private TypedArray iconArray;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anshan_resumption);

        initView();
    }

    private void initView() {
        // The caller's "REQUEST" extra is used as the top-bar title.
        title = getIntent().getStringExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRefreshLayout.setOnRefreshListener(this);
        action = new LnppcAction(this);

        // Runs before autoRefresh so cached or default tiles show while the request is in flight,
        // and so that modelList and modelAdapter exist before onSuccess uses them.
        initData();

        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeResumptionModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(modelAdapter);


        // This reads the response JSON that onSuccess stores under the same key.
        String orgInfo = this.util.getStringValue("home_user_power");
        if (!TextUtils.isEmpty(orgInfo)) {
            // The cache holds a whole GetIndexModelListRetInfo, so getData gives the tile list
            // directly.
            GetIndexModelListRetInfo retInfo = JsonMananger.jsonToBean(orgInfo, GetIndexModelListRetInfo.class);
            modelList = retInfo.getData();
            modelAdapter.replaceData(modelList);
        } else {

            // A user type of 1 selects the user_ arrays; any other value selects the admin_
            // arrays.
            if (eaApp.getCurUser().getUserType() == 1) {
                titleArray = getResources().getStringArray(R.array.user_home_resumption_model_title_array);
                iconArray = getResources().obtainTypedArray(R.array.user_home_resumption_model_icon_array);
                valueArray = getResources().getStringArray(R.array.user_home_resumption_model_value_array);
            } else {
                titleArray = getResources().getStringArray(R.array.admin_home_resumption_model_title_array);
                iconArray = getResources().obtainTypedArray(R.array.admin_home_resumption_model_icon_array);
                valueArray = getResources().getStringArray(R.array.admin_home_resumption_model_value_array);

            }

            // Each title becomes one tile: for i = 2 the id is 2, the name is titleArray[2], the
            // key is valueArray[2], and the icon is resource 2 of iconArray, or 0 when none is
            // set.
            for (int i = 0; i < titleArray.length; i++) {
                GetIndexModelListRetInfo.IndexModelInfo modelInfo = new GetIndexModelListRetInfo.IndexModelInfo();
                modelInfo.setId(i);
                modelInfo.setKey(valueArray[i]);
                modelInfo.setName(titleArray[i]);
                modelInfo.setIconResource(iconArray.getResourceId(i, 0));
                modelList.add(modelInfo);
            }
            // The TypedArray is recycled only after the loop, since its values cannot be read
            // after recycle.
            iconArray.recycle();

            modelAdapter.replaceData(modelList);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh only fetches, and the current tiles stay on screen until onSuccess replaces
        // them.
        request(WebMethodUtil.GET_INDEX_ITEM, true);
    }

    @Override
    public Object doInBackground(int requestID, String cancelID) throws HttpException {
        switch (requestID) {
            case WebMethodUtil.GET_INDEX_ITEM:
                GetIndexItemInfo indexItemInfo = new GetIndexItemInfo();
                indexItemInfo.setUserData(eaApp.getCurUser());
                // A fixed menu-type string and the app's version code are sent with the current
                // user.
                indexItemInfo.setMenutype("0");
                indexItemInfo.setAppversion(AppUtil.getVersionCode(this));
                return action.getIndexItem(indexItemInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestID, Object obj) {
        super.onSuccess(requestID, obj);

        if (obj != null) {
            switch (requestID) {
                case WebMethodUtil.GET_INDEX_ITEM:
                    GetIndexModelListRetInfo retInfo = (GetIndexModelListRetInfo) obj;
                    // Any non-null response ends both indicators before its success flag is
                    // checked.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (retInfo.isSucc()) {
                        // An empty list neither replaces the tiles nor overwrites the cache: a
                        // response with 0 items leaves the current grid as it was.
                        if (retInfo.getData().size() > 0) {
                            util.saveStringValue("home_user_power", JsonMananger.beanToJson(retInfo));
                            modelList.clear();
                            // modelList now points at the server's list, so click positions index
                            // the same data that is passed to the adapter.
                            modelList = retInfo.getData();
                            modelAdapter.replaceData(modelList);
                        }

                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestID, int failReason, Object errorObj) {
        super.onFailure(requestID, failReason, errorObj);
        switch (requestID) {
            case WebMethodUtil.GET_INDEX_ITEM:
                // Both indicators are finished with a false result; the tiles and the cache stay
                // as they were.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetIndexModelListRetInfo.IndexModelInfo modelInfo = modelList.get(position);

            // The tap is routed by key string; a key that matches no case does nothing. Most user_
            // and manage_ pairs share a target, and most cases pass the tile name under "title".
            switch (modelInfo.getKey()) {
                case "user_lzjl":// 履职记录
                    doStartActivity(AnshanResumptionActivity.this, ResumptionManagerActivity.class, "title", modelInfo.getName());
                    break;
                case "manage_lzgl":// 履职管理
                    doStartActivity(AnshanResumptionActivity.this, ResumptionRecordActivity2.class);
                    break;
                case "user_hdtz":// 活动通知
                case "manage_hdgl":// 活动管理
                    // The campaign screen gets a fixed jump constant under "REQUEST" along with
                    // the title.
                    doStartActivity(AnshanResumptionActivity.this, CampaignManagerActivity.class, "REQUEST", ConstantInterface.JUMP_campaign_manager, "title", modelInfo.getName());
                    break;
                case "user_zqzz":
                case "manage_zqzz":
                    // The three news-list tiles differ only in the fixed string sent under
                    // "REQUEST".
                    doStartActivity(AnshanResumptionActivity.this, NewsListFragmentActivity.class, "REQUEST", "246", "title", modelInfo.getName());
                    break;
                case "user_dbxuexi":// 代表学习
                case "manage_dbxuexi":// 代表学习管理
                    doStartActivity(AnshanResumptionActivity.this, NewsListFragmentActivity.class, "REQUEST", "254", "title", modelInfo.getName());
                    break;
                case "user_wjdc":// 问卷调查
                case "manage_wjdc":// 问卷调查
                    // This target and the connection list receive no extras.
                    doStartActivity(AnshanResumptionActivity.this, QuestionnaireListActivity.class);
                    break;
                case "user_dbbg":
                case "manage_dbbg":
                    doStartActivity(AnshanResumptionActivity.this, ReportListActivity.class, "title", modelInfo.getName());
                    break;
                case "manage_ztsj":// 专题实践
                case "user_ztsj":// 专题实践
                    doStartActivity(AnshanResumptionActivity.this, SubjectPracticeActivity.class, "title", modelInfo.getName());
                    break;
                case "manage_slx":// 双联系
                case "user_slx":// 双联系
                    doStartActivity(AnshanResumptionActivity.this, ConnectionListActivity.class);
                    break;
                case "user_rdqk":// 人大期刊
                case "manage_rdqk":// 人大期刊
                    doStartActivity(AnshanResumptionActivity.this, BookshelfActivity.class, "title", modelInfo.getName());
                    break;
                case "user_gxq":// 共享圈
                case "manage_gxq":// 共享圈
                    doStartActivity(AnshanResumptionActivity.this, SharedSpaceActivity.class, "title", modelInfo.getName());
                    break;
                case "user_tztb":// 台账填报
                case "manage_tztb":// 台账填报
                    doStartActivity(AnshanResumptionActivity.this, NewsListFragmentActivity.class, "REQUEST", "267", "title", modelInfo.getName());
                    break;

            }
        }
    };

    /**
     * Only the left image acts, finishing the screen; the other top-bar callbacks are empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
