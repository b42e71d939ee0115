/*
 * Shows the login ranking: a paged list of ranked users below a header with the current user's own
 * rank, name, department, score and portrait. Pull-to-refresh and load-more both set pageIndex and
 * call request with GET_LOGIN_RANK; doInBackground builds the paged query from pageIndex, and
 * onSuccess merges the returned page into rankList before handing it to the adapter. pageIndex is
 * the state these steps share: the listeners set it, the response overwrites it with the server's
 * page number, and onFailure walks back a failed load-more. The first load starts itself through
 * autoRefresh at the end of initView.
 */
package com.cyvadex.lnppc.activity.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.login.LoginRankAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录类排行榜
 */
public class LoginRankActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    //标题栏左侧图片按钮
    private ImageView img_common_top_leftImg;
    //标题栏标题
    private TextView txt_common_top_titleTv;
    //自己的排名
    private TextView txt_my;
    private CircleImageView img_header;
    private TextView txt_name;
    private TextView txt_unit;
    private TextView txt_scord;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Page number of the pending or last request; it starts at 1 and every refresh resets it to 1.
     */
    private int pageIndex = 1;
    private LnppcAction action;
    private LoginRankAdapter adapter;
    private List<GetLoginRankListRetInfo.LoginRankItemInfo> rankList;

    /**
     * The first entry of a first page, kept out of rankList and shown in the header views.
     */
    private GetLoginRankListRetInfo.LoginRankItemInfo currUserRank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rank);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            StatusBarUtil.immersive(this);
            StatusBarUtil.setPaddingSmart(this, toolbar);
        }
        img_common_top_leftImg = (ImageView) findViewById(R.id.img_common_top_leftImg);
        txt_common_top_titleTv = (TextView) findViewById(R.id.txt_common_top_titleTv);
        txt_common_top_titleTv.setText(R.string.login_rank_title);//标题名称
        txt_my = (TextView) findViewById(R.id.txt_my);
        img_header = (CircleImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_scord = (TextView) findViewById(R.id.txt_scord);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        rankList = new ArrayList<GetLoginRankListRetInfo.LoginRankItemInfo>();
        adapter = new LoginRankAdapter();
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        img_common_top_leftImg.setOnClickListener(v -> doFinish());//关闭页面

        // Called last in initView because autoRefresh leads to onRefresh, which needs the
        // listeners, list, adapter and action set above.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so doInBackground asks for the following page; onFailure
        // lowers it again if the request fails.
        pageIndex++;
        request(WebMethodUtil.GET_LOGIN_RANK, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_LOGIN_RANK, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == WebMethodUtil.GET_LOGIN_RANK) {//登陆排行榜
            GetCommonListInfo info = new GetCommonListInfo();
            info.setUserData(eaApp.getCurUser());
            // Each request asks for 30 entries of page pageIndex for the current user.
            info.setPagecount(30);
            info.setPageindex(pageIndex);
            return action.getLoginRank(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        if (requestCode == WebMethodUtil.GET_LOGIN_RANK) {//登陆排行榜
            GetLoginRankListRetInfo ret = (GetLoginRankListRetInfo) result;

            // When pageIndex is 1, as after a refresh, the old rows are dropped; a load-more
            // appends to them instead.
            if (pageIndex == 1)
                rankList.clear();
            rankList.addAll(ret.getData());

            // The server's page number replaces the local one, so the next load-more counts on
            // from the page actually returned.
            pageIndex = ret.getPageindex();

            // The first entry of page 1 is the current user's own standing: it is taken out of the
            // list and shown in the header. Example: a refresh returning [me, A, B] puts me in the
            // header and [A, B] in the list; a page 2 of [C, D] then makes the list [A, B, C, D].
            if (pageIndex == 1) {//第一页时需获取自己的排名信息
                currUserRank = rankList.get(0);
                rankList.remove(0);

                txt_my.setText(currUserRank.getRank() + "");
                txt_scord.setText(currUserRank.getScore());
                txt_unit.setText(currUserRank.getDepartname());
                txt_name.setText(currUserRank.getRealname());

                // Glide loads the portrait center-cropped into the round header image and shows
                // the default header drawable until it arrives.
                Glide.with(this)
                        .load(currUserRank.getPortrait())
                        .centerCrop()
                        .placeholder(R.mipmap.common_default_header)
                        .into(img_header);
            }
            adapter.replaceData(rankList);
            CommonMethod.refreshMoreListSuccNoEmpty(refreshLayout, ret);
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object result) {
        super.onFailure(requestCode, errorNo, result);
        if (requestCode == WebMethodUtil.GET_LOGIN_RANK) {
            // The same failure path serves both a refresh and a load-more, so both states are
            // ended as failed.
            refreshLayout.finishRefresh(false);//刷新失败
            refreshLayout.finishLoadMore(false);//加载失败
            // A failed load-more gives back its page; a failed refresh is already at 1.
            if (pageIndex > 1)
                pageIndex--;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

}
