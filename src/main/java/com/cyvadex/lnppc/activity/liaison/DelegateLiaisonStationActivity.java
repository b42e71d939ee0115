/*
 * Shows a paged, searchable list of liaison stations filtered by type, city and district, and
 * opens a station's detail screen when an item is tapped. Pull-to-refresh, the search bar and the
 * city popup all reload from page 1 through autoRefresh, while load-more moves on to the next
 * page. Each path calls request with GET_NPCHOME_LIST, and doInBackground builds the query from
 * the shared fields pageIndex, typeId, cityInfo, areaInfo and searchContent. onSuccess merges the
 * returned page into npchomeList and hands it to the adapter, while onFailure stops the indicators
 * and steps the page back.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNpchomeListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCityAreaRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.DelegateLiaisonStationAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.CityListPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表联络站
 */
public class DelegateLiaisonStationActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    //搜索栏
    private TopBarSearchViewHolder topSearchBar;
    /**
     * Holds the last submitted search word, which is sent with every page request. It starts empty
     * and is replaced only by onSearch.
     */
    private String searchContent = "";

    private TextView txt_title;
    private RelativeLayout linear_city;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The 1-based page number that doInBackground reads. onRefresh and onSearch reset it to 1,
     * onLoadMore raises it, and onFailure lowers it again, so it names the page most recently
     * requested.
     */
    private int pageIndex = 1;
    private DelegateLiaisonStationAdapter adapter;
    private LnppcAction action;
    /**
     * Collects the rows of every page loaded since the last page-1 response, and is handed whole
     * to the adapter after each load.
     */
    private List<GetNpchomeListRetInfo.NpchomeItem> npchomeList;
    private int typeId;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liaison_station_list);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        // The type id comes from the "REQUEST" int extra and is 1 when that extra is absent. The
        // title comes from the "PUSH_MESSAGE" string extra. Both are forwarded to the detail
        // screen when an item is clicked.
        typeId = this.getIntent().getIntExtra("REQUEST",1);
        title = this.getIntent().getStringExtra("PUSH_MESSAGE");

        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.delegate_liaison_station_search_hint);
        linear_city = (RelativeLayout) findViewById(R.id.linear_campaign_type);
        txt_title = (TextView) findViewById(R.id.txt_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        //设置 RecyclerView 样式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //刷新监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Until a city is picked the header shows "全部"; cityListener later replaces it with the
        // text "city-district".
        txt_title.setText("全部");
        Drawable drawable = getResources().getDrawable(R.mipmap.liaison_station_address_icon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size first.
        drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        txt_title.setCompoundDrawables(drawable, null,null,null);
        // cityListPopup is created further down, but this lambda only reads it on click, by which
        // time initView has assigned it. The window is dimmed to half alpha before the popup is
        // shown at the bottom of the content view.
        linear_city.setOnClickListener((View v)->{
            SingleButton.ondelay(v);
            setWindowAlpha(0.5f);
            cityListPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
        });

        cityListPopup = new CityListPopup(this);
        cityListPopup.setOnCheckCityListener(cityListener);
        cityListPopup.setOnDismissListener(onDismissListener);
        npchomeList = new ArrayList<>();
        adapter = new DelegateLiaisonStationAdapter();
        adapter.setOnDelegationLiaisonStationListListener(listListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        //刚进页面马上自动刷新一次
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page; onSuccess then appends rather than clears, because pageIndex is
        // above 1.
        pageIndex ++;
        request(WebMethodUtil.GET_NPCHOME_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh and every autoRefresh call (initial load, city pick, search) end up here
        // and restart from page 1, so onSuccess discards the old rows.
        pageIndex = 1;
        request(WebMethodUtil.GET_NPCHOME_LIST,true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Builds the query from the fields as they are when this runs: 30 rows per page, the page
        // number, and the type id as text. It adds the selected city and district ids, or empty
        // strings when none is selected, plus the search word. Any other request code returns
        // null.
        switch (requestCode){
            case WebMethodUtil.GET_NPCHOME_LIST:
                GetNpchomeListInfo npchomeInfo = new GetNpchomeListInfo();
                npchomeInfo.setUserData(eaApp.getCurUser());
                npchomeInfo.setPagecount(30);
                npchomeInfo.setPageindex(pageIndex);
                npchomeInfo.setTypeid(""+typeId);
                if(cityInfo != null){
                    npchomeInfo.setCityid(cityInfo.getId());
                }else{
                    npchomeInfo.setCityid("");
                }
                if(areaInfo != null){
                    npchomeInfo.setDistrictid(areaInfo.getId());
                }else{
                    npchomeInfo.setDistrictid("");
                }

                npchomeInfo.setSerachword(searchContent);
                return action.getNpchomeList(npchomeInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        // A null result leaves the list and the refresh indicators as they were.
        if(object == null){
            return;
        }
        switch (requestCode){
            case WebMethodUtil.GET_NPCHOME_LIST:
                GetNpchomeListRetInfo retInfo = (GetNpchomeListRetInfo)object;
                // Page 1 replaces the list and later pages append to it. For example, after pages
                // 1 and 2 with 30 rows each the adapter holds 60 rows, and the next refresh brings
                // it back to page 1's rows only.
                if(pageIndex == 1){
                    npchomeList.clear();
                }
                npchomeList.addAll(retInfo.getData());
                adapter.replaceData(npchomeList);
                CommonMethod.refreshMoreListSucc(recyclerView,refreshLayout,retInfo,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode){
            case WebMethodUtil.GET_NPCHOME_LIST:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more steps the page back so the same page is asked for again.
                if(pageIndex > 1){
                    pageIndex --;
                }
                break;
        }
    }

    //进入联络站详情
    private DelegateLiaisonStationAdapter.OnDelegationLiaisonStationListListener listListener = new DelegateLiaisonStationAdapter.OnDelegationLiaisonStationListListener(){

        @Override
        public void onItemClick(GetNpchomeListRetInfo.NpchomeItem npchomeItem) {
            doStartActivityForResult(DelegateLiaisonStationActivity.this,DelegateStationDetailActivity.class,typeId,npchomeItem,"title",title);
        }
    };

    private CityListPopup cityListPopup;

    private CityListPopup.OnCheckCityListener cityListener = new CityListPopup.OnCheckCityListener(){
        @Override
        public void onSelected(GetCityAreaRetInfo.CityItemInfo itemInfo,GetCityAreaRetInfo.CityItemInfo item) {
            // Stores the chosen city and district for doInBackground, shows them in the header and
            // reloads from page 1. Both arguments have their names read here, so neither may be
            // null.
            cityListPopup.dismiss();
            cityInfo = itemInfo;
            areaInfo = item;
            txt_title.setText(itemInfo.getName()+"-"+item.getName());
            refreshLayout.autoRefresh();
        }
    };

    private GetCityAreaRetInfo.CityItemInfo cityInfo;
    private GetCityAreaRetInfo.CityItemInfo areaInfo;


    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String searchContent) {
            //点击了搜索按钮
            DelegateLiaisonStationActivity.this.searchContent = searchContent;
            pageIndex=1;
            refreshLayout.autoRefresh();
        }
    };

}
