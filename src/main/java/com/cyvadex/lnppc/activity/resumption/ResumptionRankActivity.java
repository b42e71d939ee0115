/*
 * Shows a paged ranking list whose first entry on page 1 is moved out into a separate header row.
 * Pull-to-refresh resets pageIndex to 1 and load-more raises it; both send GET_RESUMPTION_RANK,
 * which doInBackground builds from the current user and pageIndex. onSuccess fills the header from
 * page 1 and passes the remaining entries to the adapter. Tapping a list row, or the header for
 * users whose type is not 1, opens StatisticsDelegateActivity with that entry's name and user id,
 * and loading starts from the autoRefresh at the end of initView.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.ResumptionRankAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 履职排行
 */

public class ResumptionRankActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private ImageView img_common_top_leftImg;
    private TextView txt_common_top_titleTv;
    private LinearLayout linear_top;
    private TextView txt_my;
    private CircleImageView img_header;
    private TextView txt_name, txt_unit, txt_scord;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Screen title taken from the REQUEST extra and shown in the top bar.
     */
    private String title;
    private LnppcAction action;
    /**
     * Page number sent with each request; reset to 1 by refresh, raised by load-more, lowered
     * again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Entries of all loaded pages except the header entry, in the order shown.
     */
    private List<GetResumptionRankListRetInfo.ResumptionRankItemInfo> rankList;
    private ResumptionRankAdapter adapter;
    /**
     * First entry of page 1, shown in the header row; null until the first page loads.
     */
    private GetResumptionRankListRetInfo.ResumptionRankItemInfo currUserRank;

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_rank);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("REQUEST");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Status bar changes are applied only when the layout has a toolbar.
        if (toolbar != null) {
            StatusBarUtil.immersive(this);
            StatusBarUtil.setPaddingSmart(this, toolbar);
        }
        img_common_top_leftImg = findViewById(R.id.img_common_top_leftImg);
        txt_common_top_titleTv = findViewById(R.id.txt_common_top_titleTv);
        txt_common_top_titleTv.setText(title);
        linear_top = findViewById(R.id.linear_top);
        txt_my = findViewById(R.id.txt_my);
        img_header = findViewById(R.id.img_header);
        txt_name = findViewById(R.id.txt_name);
        txt_unit = findViewById(R.id.txt_unit);
        txt_scord = findViewById(R.id.txt_scord);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rankList = new ArrayList<>();
        adapter = new ResumptionRankAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        linear_top.setOnClickListener(v -> {
            // Only users whose type is not 1 can open statistics from their own header row. It
            // does nothing until the first page load sets currUserRank.
            if (eaApp.getCurUser().getUserType() != 1 && currUserRank != null) {
                SingleButton.ondelay(v);
                RowTitleInfo rowInfo = new RowTitleInfo();
                rowInfo.setRowName(currUserRank.getRealname());
                rowInfo.setRowId(currUserRank.getUserid());
                doStartActivity(this, StatisticsDelegateActivity.class, "PUSH_MESSAGE", rowInfo);
            }
        });
        action = new LnppcAction(this);
        img_common_top_leftImg.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            doFinish();
        });
        // Starts the first load; via onRefresh this requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex += 1;
        request(WebMethodUtil.GET_RESUMPTION_RANK, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_RESUMPTION_RANK, true);
    }

    @Override
    public Object doInBackground(int requestCode, String url) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_RESUMPTION_RANK:
                GetCommonListInfo rank = new GetCommonListInfo();
                rank.setUserData(eaApp.getCurUser());
                // Fixed page size of 30; only pageIndex changes between requests.
                rank.setPagecount(30);
                rank.setPageindex(pageIndex);
                return action.getResumptionRank(rank);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null && requestCode == WebMethodUtil.GET_RESUMPTION_RANK) {
            GetResumptionRankListRetInfo list = (GetResumptionRankListRetInfo) result;
            // A refresh drops all earlier entries before the page is added.
            if (pageIndex == 1) {
                rankList.clear();
            }
            rankList.addAll(list.getData());
            // On page 1 the first entry is moved into the header: entries A, B, C put A in the
            // header and leave B, C in the list. Later pages are appended whole.
            if (pageIndex == 1) {
                currUserRank = rankList.get(0);
                rankList.remove(0);
                txt_my.setText(currUserRank.getRank());
                txt_scord.setText(currUserRank.getTotal());
                txt_name.setText(currUserRank.getRealname());
                txt_unit.setText(currUserRank.getDepartname());
                Glide.with(this).load(currUserRank.getPortrait())
                        .centerCrop().placeholder(R.mipmap.common_default_header).into(img_header);
            }
            // The adapter always gets the full accumulated list.
            adapter.replaceData(rankList);
            CommonMethod.refreshMoreListSuccNoEmpty(refreshLayout, list);
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        if (requestCode == WebMethodUtil.GET_RESUMPTION_RANK) {
            // Undo load-more's increment so a retry asks for the same page: failing on page 2 sets
            // pageIndex back to 1, and the next load-more asks for 2 again. Both finish calls stop
            // whichever indicator is running.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            RowTitleInfo rowInfo = new RowTitleInfo();
            // Position indexes rankList, which excludes the header entry, so row 0 is the second
            // entry of page 1.
            rowInfo.setRowName(rankList.get(position).getRealname());
            rowInfo.setRowId(rankList.get(position).getUserid());
            doStartActivity(ResumptionRankActivity.this, StatisticsDelegateActivity.class, "PUSH_MESSAGE", rowInfo);
        }
    };
}
