/*
 * Shows one liaison station's details: a header with contact fields and a statistics pie chart,
 * followed by the list of its members, each of whom can be phoned. Loading runs through the
 * refresh layout. initView triggers autoRefresh, onRefresh issues GET_HOME_DETAIL, doInBackground
 * builds the query from the station item and type id in the launching intent, and onSuccess fills
 * the header, draws the chart and replaces the member rows. initView must run before the first
 * load, because it creates the header views, the color list and the action that the later steps
 * use. Tapping the telephone field or a member row goes through call, which opens the dialer.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetHomeDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHomeDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.DelegateLiaisonStationDetailAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DelegateStationDetailActivity extends BaseActivity implements OnRefreshListener {
    private TextView txt_title;
    private TextView txt_time;
    private TextView txt_city;
    private TextView txt_tele;
    private TextView txt_fax;
    private TextView txt_email;
    private TextView txt_zipcode;
    private TextView txt_address;
    private LinearLayout linear_delegate;
    private LinearLayout linear_personal;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DelegateLiaisonStationDetailAdapter adapter;

    private int typeid;
    /**
     * Only the telephone view is registered with this listener. Tapping it dials whatever text the
     * view currently shows, which is the station's telephone once a load has succeeded.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()){
                case R.id.txt_tele:
                    call(txt_tele.getText().toString());
                    break;
            }
        }
    };

    private LayoutInflater layoutInflater;
    private PieChart mPieChart;
    private LnppcAction action;

    /**
     * The station item taken from the intent's "REQUEST" serializable extra. Its id keys the
     * detail request, so the item must be present before the first refresh.
     */
    private GetNpchomeListRetInfo.NpchomeItem currNpchome;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        // typeid is read from the "PUSH_MESSAGE" int extra and is 1 when that extra is absent. The
        // top bar title is read from the "title" string extra.
        typeid = this.getIntent().getIntExtra("PUSH_MESSAGE",1);
        currNpchome = (GetNpchomeListRetInfo.NpchomeItem)this.getIntent().getSerializableExtra("REQUEST");
        title = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DelegateLiaisonStationDetailAdapter();
        adapter.setOnDelegationLiaisonStationDetailListener(detailListener);
        recyclerView.setAdapter(adapter);

        layoutInflater = LayoutInflater.from(this);
        // The info-and-chart panel is inflated with the RecyclerView as its parent for layout
        // params but is not attached to it. Adding it as the adapter's header later makes it
        // scroll above the member rows.
        View view = layoutInflater.inflate(R.layout.view_deletate_station_detail_view,recyclerView,false);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_city = (TextView) view.findViewById(R.id.txt_city);
        txt_tele = (TextView) view.findViewById(R.id.txt_tele);
        txt_fax = (TextView) view.findViewById(R.id.txt_fax);
        txt_email = (TextView) view.findViewById(R.id.txt_email);
        txt_zipcode = (TextView) view.findViewById(R.id.txt_zipcode);
        txt_address = (TextView) view.findViewById(R.id.txt_address);
        linear_delegate = (LinearLayout) view.findViewById(R.id.linear_delegate);
        linear_personal = (LinearLayout) view.findViewById(R.id.linear_personal);
        mPieChart = (PieChart) view.findViewById(R.id.mPieChart);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(false);

        // disable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        // Tapping a slice does not highlight it either, so together with the disabled rotation the
        // chart reacts to no touch.
        mPieChart.setHighlightPerTapEnabled(false);

        // The slice palette is built once from several ColorTemplate sets plus holo blue.
        // MPAndroidChart picks each slice's color by index modulo the list size, so if there are
        // more slices than colors the list is reused from the start.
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

        adapter.addHeaderView(view);
        adapter.openLoadAnimation();
        txt_tele.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        // Triggers onRefresh, which issues the detail request. No load-more listener is set,
        // because the whole detail arrives in one response.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_HOME_DETAIL,true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case WebMethodUtil.GET_HOME_DETAIL:
                GetHomeDetailInfo info = new GetHomeDetailInfo();
                info.setUserData(eaApp.getCurUser());
                // The station's id selects the record and typeid is sent as text. Any other
                // request code returns null.
                info.setInfoid(currNpchome.getId());
                info.setTypeid(""+typeid);
                return action.getHomeDetail(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if(object == null){
            return;
        }
        switch (requestCode){
            case WebMethodUtil.GET_HOME_DETAIL:
                GetHomeDetailRetInfo retInfo = (GetHomeDetailRetInfo)object;
                // The refresh indicator is stopped before the success flag is checked, so it also
                // stops when the server reports an error.
                refreshLayout.finishRefresh();
                if(retInfo.isSucc()){
                    GetHomeDetailRetInfo.HomeDetail itemInfo = retInfo.getData().getDetails();
                    txt_title.setText(itemInfo.getName());
                    txt_time.setText(itemInfo.getOpen());
                    txt_city.setText(itemInfo.getRegion());
                    txt_tele.setText(itemInfo.getTelephone());
                    txt_fax.setText(itemInfo.getFax());
                    txt_email.setText(itemInfo.getEmail());
                    txt_zipcode.setText(itemInfo.getPostcode());
                    txt_address.setText(itemInfo.getAddress());

                    // The statistics section is shown and charted only when at least one entry
                    // exists. Otherwise it is hidden, and the previous chart data stays in place
                    // but cannot be seen.
                    if(retInfo.getData().getStatistics() == null || retInfo.getData().getStatistics().size() == 0){
                        linear_personal.setVisibility(View.GONE);
                    }else{
                        linear_personal.setVisibility(View.VISIBLE);
                        setChatData(retInfo.getData().getStatistics());
                    }

                    // With no members the section is hidden, and the adapter's previous rows are
                    // cleared.
                    if(retInfo.getData().getMemberlist() == null || retInfo.getData().getMemberlist().size() == 0){
                        linear_delegate.setVisibility(View.GONE);
                        adapter.replaceData(new ArrayList<>());
                    }else{
                        linear_delegate.setVisibility(View.VISIBLE);
                        adapter.replaceData(retInfo.getData().getMemberlist());
                    }

                }else{
                    // On a failed result the server's message is shown as a toast, and the header
                    // and rows keep their previous contents.
                    CommonUtils.showToast(this,retInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode){
            case WebMethodUtil.GET_HOME_DETAIL:
                // Both indicators are finished with false to mark the attempt as failed. The
                // displayed fields keep their previous contents.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }



    //拨打代表电话
    private DelegateLiaisonStationDetailAdapter.OnDelegationLiaisonStationDetailListener detailListener = itemInfo -> call(itemInfo.getMobile());



    //顶部事件监听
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
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

    /**
     * 图表
     * @param chartDataList
     */
    private void setChatData(List<GetStatisticsRetInfo.StatisticsItemInfo> chartDataList) {
        // Turns each statistics item into a slice whose value is the item's value parsed as an
        // int. Its label is the object followed by that number: object "A" with value "12" gives
        // the label "A 12". A value that is not a plain integer makes Integer.parseInt throw
        // NumberFormatException.
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
         if(chartDataList.size()>0){
            for(GetStatisticsRetInfo.StatisticsItemInfo chatdata:chartDataList){
                int data = Integer.parseInt(chatdata.getValue());
                values.add(new PieEntry(data, chatdata.getObject()+" "+data));
            }
        }
        setData(values);
        // Slices grow in along the Y axis over 1400 ms after the data is set.
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        // The legend is the only place where labels and numbers appear, because entry labels are
        // turned off below and slice values are turned off in setData. It sits top-left inside the
        // chart as one vertical column with word wrap.
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(14);
        l.setFormLineWidth(8f);
        l.setFormToTextSpace(10f);
        l.setDrawInside(true);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setXOffset(0f);
        l.setTextSize(12f);
        l.setTextColor(Color.parseColor("#353535"));
        l.setWordWrapEnabled(true);
        mPieChart.getLegend().setEnabled(true);//启用图例

        // entry label styling
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);
        mPieChart.setDrawEntryLabels(false);
    }

    private ArrayList<Integer> colors;
    private void setData(ArrayList<PieEntry> values) {

        // Wraps the entries in a single data set with an empty label, a slice spacing of 3 and the
        // shared colors list. A percent formatter is attached, but values are not drawn.
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        // Redraws the chart so the new data and the cleared highlights take effect.
        mPieChart.invalidate();
    }
    //打电话
    private void call(String number){
        // A null or empty number shows an error toast instead of dialing. Otherwise ACTION_DIAL
        // opens the dialer with the number filled in and leaves the user to place the call.
        if(!TextUtils.isEmpty(number)) {
            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }
}
