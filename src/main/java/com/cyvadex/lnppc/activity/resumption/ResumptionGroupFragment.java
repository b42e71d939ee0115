/*
 * Shows a paged, pull-to-refresh list of campaign items whose data is fetched by the host, not by
 * this fragment. Each refresh or load-more sends a Message through mCallBack with the page number
 * and the current type. The host answers through onStateChanged, which also returns the active
 * filters (type, time range, department, rank item), and the fragment keeps these for the filter
 * screen. The first load waits until the fragment is both created and visible. Deletion uses the
 * same round trip: a long press on a managed item stores it in currCampaign, the confirm popup
 * sends it out, and a successful reply removes it from the list.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignDetailActivity;
import com.cyvadex.lnppc.activity.common.ConditionActivity;
import com.cyvadex.lnppc.adapter.campaign.CampaignManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ResumptionGroupFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private GetResumptionRankListRetInfo.ResumptionRankItemInfo rankItemInfo;
    private com.cyvadex.commonlibrary.component.AlertPopup deletePopup;
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    private GetCategoryRetInfo.CategoryItemInfo currType;
    private String startTime, endTime;
    private GetDepartListRetInfo.DepartItemInfo currDepart;

    private android.widget.RelativeLayout linear_campaign_type;
    private TextView txt_title;

    /**
     * Page being requested. Page 1 is a fresh load that clears the list when the reply arrives;
     * larger values append.
     */
    private int pageIndex = 1;
    private List<GetCampaignListRetInfo.CampaginItemInfo> campaginList;
    private CampaignManagerListAdapter adapter;

    /**
     * Starts false, so a visibility hint that arrives before onCreateView does not touch the unset
     * refresh layout. onCreateView sets it true and the first visible moment clears it, so the
     * automatic first load happens once.
     */
    private boolean isFirstLoad = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_list_type_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);


        linear_campaign_type = (android.widget.RelativeLayout) rootView.findViewById(R.id.linear_campaign_type);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_title.setText(R.string.resumption_mamager_condition);
        linear_campaign_type.setVisibility(View.GONE);
        linear_campaign_type.setOnClickListener(onClickListener);

        deletePopup = new com.cyvadex.commonlibrary.component.AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        campaginList = new ArrayList<>();
        adapter = new CampaignManagerListAdapter(eaApp.getCurUser(), false);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        mRecyclerView.setAdapter(adapter);

        // If the fragment is already visible when its view is ready, it loads now; otherwise
        // setUserVisibleHint loads it once it becomes visible.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
        // Each time the fragment becomes visible it notifies the host with JUMP_report_add and an
        // empty bundle.
        if (isVisibleToUser) {
            addState();
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private void addState() {
        Message message = new Message();
        message.what = ConstantInterface.JUMP_report_add;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    /**
     * The host does the fetch. The page number and currType travel in the bundle, and the reply
     * comes back as JUMP_news_refresh_succ or JUMP_news_refresh_fail.
     */
    private void getCampaignList() {
        Message message = new Message();
        message.what = ConstantInterface.JUMP_news_refresh;
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        bundle.putSerializable("PUSH_MESSAGE", currType);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    private void deleteCampaign() {
        Message message = new Message();
        message.what = ConstantInterface.JUMP_campaign_delete;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUSH_MESSAGE", currCampaign);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request so the reply is appended; a failed reply rolls it back.
        pageIndex ++;
        getCampaignList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful reply clear the old items first.
        pageIndex = 1;
        getCampaignList();
    }

    @Override
    public void onStateChanged(Message message) {
        if (message != null) {
            // The success reply also carries the filters the host used; they are stored so the
            // filter screen opens with them. When a rank item is present, the filter bar stays
            // hidden.
            if (message.what == ConstantInterface.JUMP_news_refresh_succ) {
                Bundle bundle = message.getData();
                GetCampaignListRetInfo retInfo = (GetCampaignListRetInfo) bundle.getSerializable("PUSH_MESSAGE");
                currType = (GetCategoryRetInfo.CategoryItemInfo)bundle.getSerializable("REQUEST");
                startTime = bundle.getString("startTime");
                endTime = bundle.getString("endTime");
                currDepart = (GetDepartListRetInfo.DepartItemInfo)bundle.getSerializable("currDepart");
                rankItemInfo = (GetResumptionRankListRetInfo.ResumptionRankItemInfo) bundle.getSerializable("PARAM");
                if (rankItemInfo != null) {
                    linear_campaign_type.setVisibility(View.GONE);
                } else {
                    linear_campaign_type.setVisibility(View.VISIBLE);
                }
                // pageIndex is read when the reply arrives, so a refresh reply replaces the list
                // and a load-more reply adds to it.
                if (pageIndex == 1) {
                    campaginList.clear();
                }
                campaginList.addAll(retInfo.getData());
                adapter.replaceData(campaginList);
                CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
            } else if (message.what == ConstantInterface.JUMP_news_refresh_fail) {
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Example: a load-more moved the page from 2 to 3 and failed, so it goes back to 2
                // and the next load-more asks for page 3 again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex --;
                }
            } else if (message.what == ConstantInterface.JUMP_news_tab) {
                // The host can ask for a reload; autoRefresh runs the refresh listener, which
                // resets the page to 1.
                mRefreshLayout.autoRefresh();
            } else if (message.what == ConstantInterface.JUMP_campaign_delete) {
                Bundle bundle = message.getData();
                CommonAsyncTaskRetInfoVO campaignDetailRetInfo = (CommonAsyncTaskRetInfoVO) bundle.getSerializable("PUSH_MESSAGE");
                if (campaignDetailRetInfo.isSucc()) {
                    mActivity.get().dismissProgressDialog("");
                    // Removes the item chosen by the long press; List.remove matches with equals
                    // against the current list.
                    campaginList.remove(currCampaign);
                    adapter.replaceData(campaginList);
                } else {
                    mActivity.get().dismissProgressDialog(campaignDetailRetInfo.getMsg());
                }
            }
        }
    }

    /**
     * Confirming the popup sends currCampaign to the host for deletion.
     */
    private com.cyvadex.commonlibrary.component.AlertPopup.OnAlertListener onDeleteListener = () -> deleteCampaign();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_campaign_type:
                    //查询类型
                    Intent typeIntent = new Intent(mActivity.get(), ConditionActivity.class);
                    typeIntent.putExtra("REQUEST", currType);
                    typeIntent.putExtra("startTime", startTime);
                    typeIntent.putExtra("endTime", endTime);
                    typeIntent.putExtra("PARAM", currDepart);
                    typeIntent.putExtra("PUSH_MESSAGE", 1);
                    mActivity.get().startActivityForResult(typeIntent, ConstantInterface.JUMP_campaign_type);
                    mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // This local variable shadows the field, so opening details leaves the pending delete
            // target unchanged.
            GetCampaignListRetInfo.CampaginItemInfo currCampaign = campaginList.get(position);
            mActivity.get().doStartActivityForResult(mActivity.get(), CampaignDetailActivity.class, ConstantInterface.JUMP_campaign_detail, "REQUEST", currCampaign);
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            GetCampaignListRetInfo.CampaginItemInfo campaginItemInfo = campaginList.get(position);
            // Only items with ismanager 1 can be deleted; returning true consumes the long press
            // in every case.
            if (campaginItemInfo.getIsmanager() == 1) {
                currCampaign = campaginItemInfo;
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
            return true;
        }
    };
}
