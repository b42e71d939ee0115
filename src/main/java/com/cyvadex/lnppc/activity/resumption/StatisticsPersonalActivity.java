/*
 * Lists one duty type's records for a chosen user and year. initView reads the row (under
 * "REQUEST") and the user id (under "PUSH_MESSAGE") from the intent, shows the current year in the
 * top bar, and starts the auto-refresh. That refresh sends GET_USER_RECORD_CATEGORY_INFO. The
 * request is built from the row's invite, module and id, plus currYear and selectuserid. Picking a
 * different year in the popup updates currYear and refreshes again, so the request always uses the
 * year shown in the top bar.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetUserRecordCategoryListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordCategoryListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.RecordPersonalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.StatisticsYearPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人某种履职类型个人统计
 */
public class StatisticsPersonalActivity extends BaseActivity implements OnRefreshListener {
    private LnppcAction action;

    /**
     * Years offered in the popup, newest first, built once by getYearList.
     */
    private List<Integer> yearList;
    /**
     * Year sent with every request. It starts at the current year and is changed only by the
     * popup.
     */
    private int currYear;
    /**
     * Oldest year that the popup offers.
     */
    private int minYear = 2018;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecordPersonalListAdapter adapter;

    /**
     * Vertical position where the year popup is shown: the R.dimen.size_140 dimension plus the
     * status bar height.
     */
    private int barHight;
    private StatisticsYearPopup popup;

    private RowTitleInfo rowInfo;
    private String selectuserid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_personal);
        initView();
    }

    private void initView() {
        // rowInfo is dereferenced immediately below, so the intent must carry it.
        rowInfo = (RowTitleInfo) getIntent().getSerializableExtra("REQUEST");
        selectuserid = getIntent().getStringExtra("PUSH_MESSAGE");

        //顶部标题栏
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(rowInfo.getRowName());

        currYear = DateCalculate.getYear();
        topBar.setRightTextContent(currYear + "", getResources().getDrawable(R.drawable.statistics_year_bg));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Auto load-more is switched on, but only onRefresh is implemented, and it reloads the
        // full list.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new RecordPersonalListAdapter();
        adapter.setOnRecordPersonalListListener(listListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        //年份下拉弹窗
        popup = new StatisticsYearPopup(this);
        popup.setOnStatisticsYearListListener(yearListListener);
        popup.setOnDismissListener(onDismissListener);
        barHight = getResources().getDimensionPixelOffset(R.dimen.size_140) + StatusBarUtil.getStatusBarHeight(this);

        refreshLayout.autoRefresh();

        // Called after autoRefresh. This order is fine because yearList is only read when the year
        // text is tapped.
        getYearList();
    }

    @Override
    protected void initMessageHandler() {

    }

    //获取年份集合
    private void getYearList() {
        int nowYear = DateCalculate.getYear();
        yearList = new ArrayList<>();
        // Counts down from the current year to minYear, inclusive. For example, if the current
        // year is minYear + 3, the list holds four years ending at minYear. If the current year
        // were before minYear, the list would be empty.
        for (int i = 0; i <= nowYear - minYear; i++) {
            yearList.add(nowYear - i);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_USER_RECORD_CATEGORY_INFO, true);
    }

    @Override
    public Object doInBackground(int requestId, String id) throws HttpException {
        switch (requestId) {
            case WebMethodUtil.GET_USER_RECORD_CATEGORY_INFO:
                GetUserRecordCategoryListInfo recordCategoryListInfo = new GetUserRecordCategoryListInfo();
                recordCategoryListInfo.setUserData(eaApp.getCurUser());
                recordCategoryListInfo.setInvite(rowInfo.getInvite());
                recordCategoryListInfo.setModule(rowInfo.getModule());
                recordCategoryListInfo.setTypeid(rowInfo.getRowId());
                // currYear is read when the request is built, so a refresh started after a year
                // change queries the new year.
                recordCategoryListInfo.setYear(currYear + "");
                recordCategoryListInfo.setSelectuserid(selectuserid);
                return action.getUserRecordCategoryInfo(recordCategoryListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (null != result) {
            switch (requestId) {
                case WebMethodUtil.GET_USER_RECORD_CATEGORY_INFO:
                    GetUserRecordCategoryListRetInfo retInfo = (GetUserRecordCategoryListRetInfo) result;
                    // The list is replaced before CommonMethod.refreshListSucc receives the views,
                    // the reply and the adapter.
                    adapter.replaceData(retInfo.getData());
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int error, Object msg) {
        super.onFailure(requestId, error, msg);
        switch (requestId) {
            case WebMethodUtil.GET_USER_RECORD_CATEGORY_INFO:
                // Failure ends both refresh and load-more as failed, and the previous list is
                // kept.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Record taps are received but do nothing.
     */
    private RecordPersonalListAdapter.OnRecordPersonalListListener listListener =
            resumptionItemInfo -> {
            };

    private StatisticsYearPopup.OnStatisticsYearListListener yearListListener =
            new StatisticsYearPopup.OnStatisticsYearListListener() {
                @Override
                public void onSelected(int year) {
                    // Choosing the year already shown is ignored, so no extra request is sent.
                    if (currYear != year) {
                        currYear = year;
                        // Updates the label first, then refreshes; the new request reads the
                        // updated currYear.
                        topBar.setRightTextContent(currYear + "");

                        //更新数据
                        refreshLayout.autoRefresh();
                    }
                }
            };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTextClicked() {
            // The year text is marked selected while the popup is open. onDismissListener clears
            // this again.
            topBar.setRightTextSelected(true);
            popup.setData(yearList);
            // The popup is aligned with the left edge of the year text and placed barHight pixels
            // down.
            popup.showAtLocation(mContentView, Gravity.NO_GRAVITY,
                    topBar.getRightTextView().getLeft(), barHight);
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    public PopupWindow.OnDismissListener onDismissListener = () -> {
        // Resets the window alpha to fully opaque and unselects the year text when the popup
        // closes.
        setWindowAlpha(1f);
        topBar.setRightTextSelected(false);
    };
}
