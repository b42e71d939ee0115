/*
 * Shows statistics for one menu item as a pie chart placed as the header of a RecyclerView list.
 * It loads on first visibility and again on pull-to-refresh or when a department change arrives
 * from ListenerManager. onViewCreated builds the header, styles the chart, creates one color
 * palette shared by the chart and the list adapter, and draws an empty chart. On refresh,
 * doInBackground chooses between two LnppcAction queries by category. onSuccess stores the
 * response rows for the list and the showrows for the pie, then redraws the chart, the column
 * titles and the list. setTabData must be called before the first refresh.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetStatisticsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.DelegateStatisticsAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements OnRefreshListener {
    private LnppcAction action;
    private LayoutInflater layoutInflater;
    private RelativeLayout linear_chat;
    private PieChart mPieChart;
    private TextView txt_title_one,txt_title_two,txt_title_three,txt_title_four;
    private RecyclerView mRecyclerView;
    private DelegateStatisticsAdapter adapter;
    private RefreshLayout mRefreshLayout;
    /**
     * One palette shared by the pie data set and the list adapter, so both use the same sequence
     * of colors.
     */
    private ArrayList<Integer> colors;
    /**
     * Rows shown in the list; replaced as a whole on each successful load.
     */
    private List<GetStatisticsRetInfo.StatisticsItemInfo> statisticalList;
    /**
     * Rows drawn as pie slices, taken from showrows rather than rows.
     */
    private List<GetStatisticsRetInfo.StatisticsItemInfo> statisticalDrawList;

    /**
     * Starts false so a visibility hint that arrives before onCreateView does nothing; it is set
     * in onCreateView and cleared once the first load starts or the view is destroyed.
     */
    private boolean isFirstLoad = false;
    private View rootView;
    private GetStatisticsMenuRetInfo.StatisticsMenuInfo menuInfo;
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private String category;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment_nofoot, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onStateChanged(Message redirectMsg) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated with the RecyclerView as parent but not attached; it is added to the adapter as
        // its header view further down.
        View headView = layoutInflater.inflate(R.layout.view_delegate_statistics_chat, mRecyclerView, false);

        linear_chat = headView.findViewById(R.id.linear_chat);
        WindowManager wm = (WindowManager) mActivity.get().getSystemService(mActivity.get().WINDOW_SERVICE);
        // Makes the chart container a square four fifths of the display width, e.g. 864 by 864
        // pixels on a 1080-pixel-wide screen.
        int width = wm.getDefaultDisplay().getWidth() * 4 / 5;
        linear_chat.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        mPieChart = headView.findViewById(R.id.mPieChart);
        txt_title_one = headView.findViewById(R.id.txt_title_one);
        txt_title_two = headView.findViewById(R.id.txt_title_two);
        txt_title_three = headView.findViewById(R.id.txt_title_three);
        txt_title_four = headView.findViewById(R.id.txt_title_four);
        action = new LnppcAction(mActivity.get());


        // With percent values on, each slice shows its share of the total rather than the raw
        // count. For example, values 30 and 10 are shown as 75% and 25% through the
        // PercentFormatter set in setData.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        // Extra padding around the chart, in the order left, top, right, bottom.
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        //中间小盘的颜色
        mPieChart.setHoleColor(Color.WHITE);
        //小盘边上的透明圈，是按照小盘的颜色取的
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(40f);
        mPieChart.setTransparentCircleRadius(40f);
        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // With rotation off, the slices keep their start at angle 0, while a tap still highlights
        // a slice.
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        // Colors from several library templates plus holo blue; the pie data set reuses them from
        // the start when there are more slices than colors.
        colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        mPieChart.setOnChartValueSelectedListener(chartValueSelectedListener);

        statisticalList = new ArrayList<>();
        statisticalDrawList = new ArrayList<>();
        // The adapter gets the same palette list that setData passes to the chart.
        adapter = new DelegateStatisticsAdapter(colors);
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // Added after setAdapter, which makes the chart the first item of the list.
        adapter.addHeaderView(headView);
        adapter.openLoadAnimation();
        // Draws an empty chart with the current center text, because statisticalDrawList is still
        // empty at this point.
        initChatData();
        // Registered here and unregistered only in onDestroy, so department changes arrive for as
        // long as the instance lives.
        ListenerManager.getInstance().registerListtener(uiListenner);

        // Handles a fragment that is already visible when its view is built; autoRefresh shows the
        // header and invokes onRefresh.
        if (getUserVisibleHint()) {
            this.mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load when the fragment becomes visible after its view exists; the flag
        // is cleared so this happens once.
        if (isFirstLoad && isVisibleToUser) {
            this.mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must come before the first refresh; category "5" changes both the department sent and the
     * endpoint used.
     */
    public void setTabData(GetStatisticsMenuRetInfo.StatisticsMenuInfo menuInfo, GetDepartListRetInfo.DepartItemInfo currDepart, String category){
        this.menuInfo = menuInfo;
        this.category = category;
        this.currDepart = currDepart;
    }

    private void initChatData() {
        // The center text is the menu name, or empty if setTabData has not run yet.
        mPieChart.setCenterText(generateCenterSpannableText());
        setChatData();
    }

    private SpannableString generateCenterSpannableText() {
        String centerText = "";
        if (menuInfo != null) {
            centerText = menuInfo.getName();
        }
        SpannableString s = new SpannableString(centerText);
        return s;
    }

    private void setChatData() {

        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        // Each value must be an integer string, since Integer.parseInt throws otherwise; the row's
        // object text becomes the slice label.
        if(statisticalDrawList.size() > 0){
            for (GetStatisticsRetInfo.StatisticsItemInfo itemInfo:statisticalDrawList) {
                int result = Integer.parseInt(itemInfo.getValue());
                yVals1.add(new PieEntry(result,itemInfo.getObject()));
            }
        }

        // New data is set before the animation, so the slices animate in over 1400 ms along the Y
        // axis.
        setData(yVals1);
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        // The legend is configured, but it is disabled below, so only the slice labels name the
        // entries.
        Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);
    }

    //设置饼状图每个分块所占的比例数据，及扇形标题
    private void setData(ArrayList<PieEntry> yVals1) {
        // The data set label is the menu name, or empty without menuInfo.
        String title = "";
        if (menuInfo != null) {
            title = menuInfo.getName();
        }
        PieDataSet dataSet = new PieDataSet(yVals1, title);

        // Leaves a 3 dp gap between slices, and a selected slice moves outward by 5 dp.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        // Clears any earlier highlight so a selection made on old data does not carry over;
        // invalidate then redraws with the new data.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * Fills at most four header text views, by position. Extra titles are ignored, views with no
     * matching title keep their earlier text, and null changes nothing.
     */
    private void setListTitle(String[] titleArr){
        if(titleArr != null){
            for(int i = 0;i < titleArr.length; i++){
                if(i == 0){
                    txt_title_one.setText(titleArr[i]);
                }else if(i == 1){
                    txt_title_two.setText(titleArr[i]);
                }else if(i == 2){
                    txt_title_three.setText(titleArr[i]);
                }else if(i ==3){
                    txt_title_four.setText(titleArr[i]);
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Called by autoRefresh and by pull-to-refresh; the result arrives in onSuccess or
        // onFailure.
        request(WebMethodUtil.GET_STATISTICS_INFO, true);
    }

    @Override
    public Object doInBackground(int id, String url) throws HttpException {
        switch (id) {
            case WebMethodUtil.GET_STATISTICS_INFO:

                GetStatisticsInfo param = new GetStatisticsInfo();
                param.setUserData(eaApp.getCurUser());
                // For category "5" the current user's pdepartid is sent; otherwise the selected
                // department's id, or an empty id when none was set.
                String lookdepartid = "";
                if("5".equals(category)){
                    lookdepartid = eaApp.getCurUser().getPdepartid();
                }else{
                    if(currDepart != null){
                        lookdepartid = currDepart.getDepartid();
                    }
                }
                param.setLookdepartid(lookdepartid);
                // menuInfo is read without a null check, so setTabData must have run before this.
                param.setTypeid(menuInfo.getId());
                param.setDiccode(menuInfo.getDiccode());
                param.setName(menuInfo.getName());
                param.setZeroselect(menuInfo.getZeroselect());
                // Category "5" goes to getNewStatisticsinfo and every other category to
                // getStatisticsInfo.
                if("5".equals(category)){
                    return action.getNewStatisticsinfo(param);
                }else{
                    return action.getStatisticsInfo(param);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int id, Object params) {
        super.onSuccess(id, params);
        if (null == params) {
            return;
        }
        switch (id) {
            case WebMethodUtil.GET_STATISTICS_INFO: {
                GetStatisticsRetInfo info = (GetStatisticsRetInfo) params;
                if (info.isSucc()) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Cleared here too, so a later visibility change cannot start a second
                    // automatic load.
                    isFirstLoad = false;
                    // Both lists are cleared and refilled before setChatData and replaceData read
                    // them, so the chart and the list show only this response.
                    statisticalList.clear();
                    statisticalDrawList.clear();
                    statisticalList.addAll(info.getData().getRows());
                    statisticalDrawList.addAll(info.getData().getShowrows());
                    mPieChart.setCenterText(generateCenterSpannableText());
                    setChatData();
                    // The column titles come from the response's columns array, and at most four
                    // are used.
                    setListTitle(info.getData().getColumns());
                    adapter.replaceData(statisticalList);
                } else {
                    // When the server reports a failure, the old chart and list stay and the
                    // message is shown in a toast.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    CommonUtils.showToast(mActivity.get(), info.getMsg(), Toast.LENGTH_SHORT);
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int id, int type, Object params) {
        super.onFailure(id, type, params);
        switch (id) {
            case WebMethodUtil.GET_STATISTICS_INFO:
                // Passing false marks the refresh as failed; the data shown stays from the
                // previous load.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, a later department notification reloads directly.
        isFirstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {}
        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo currDepart) {}
        @Override
        public void notifyContactsUIActivity() {}
        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo currDepart) {
            // The new department is stored even when no refresh follows, so a pending first load
            // picks it up.
            StatisticsFragment.this.currDepart = currDepart;
            // Reloads at once only after the first load has been used up; otherwise the pending
            // first load uses the stored department.
            if(!isFirstLoad){
                if (mRefreshLayout != null){
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    };

    private OnChartValueSelectedListener chartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {

        }

        @Override
        public void onNothingSelected() {

        }
    };
}
