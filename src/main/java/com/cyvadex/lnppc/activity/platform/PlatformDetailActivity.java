/*
 * Detail screen for one proposal, passed as the "REQUEST" extra. It shows the proposal's title,
 * fetches its tab list with request 5002, and builds a ViewPager of per-tab pages linked to a
 * TabLayout. Results from activities started with request codes 1 and 2 are forwarded as Messages
 * to the fragment on the currently selected page. The TabLayoutHelper made while building tabs is
 * released in onDestroy.
 */
package com.cyvadex.lnppc.activity.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    private TextView txt_title;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private PlatformTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    private LnppcAction action;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Organizer returned by the last successful result from request code 1 or 2.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        initView();
    }

    private void initView() {
        // The proposal must be present; its title and id are used immediately and in
        // doInBackground.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_title = findViewById(R.id.txt_title);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        action = new LnppcAction(this);
        txt_title.setText(currProposal.getTitle());
        tabList = new ArrayList<>();
        // The dialog stays up until onSuccess handles 5002: it is dismissed plainly on success or
        // with the server message otherwise.
        showProgressDialog("");
        request(5002, true);
    }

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
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };


    private void addTab() {
        // With no tabs, no adapter is created and the pager stays empty. The TabLayout is made
        // visible only for two or more tabs, so a single tab shows its page without being switched
        // on.
        if (tabList.size() > 0) {
            if (tabList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }

            mTabListAdapter = new PlatformTabListAdapter(PlatformDetailActivity.this, tabList, currProposal);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // Keeps every tab's page in memory instead of recreating it on swipe; with 4 tabs the
            // limit is 4.
            mViewPager.setOffscreenPageLimit(tabList.size());
            // Runs after the adapter is set so the tabs are created from the adapter's pages, then
            // selects the first one.
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requesCode, String id) throws HttpException {
        switch (requesCode) {
            case 5002:
                GetProposalDetailInfo getProposalDetailInfo = new GetProposalDetailInfo();
                getProposalDetailInfo.setUserData(eaApp.getCurUser());
                getProposalDetailInfo.setInfoid(currProposal.getId());
                return action.getProposalVoiceDeatilsTab(getProposalDetailInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requesCode, Object result) {
        super.onSuccess(requesCode, result);
        if (result == null) return;
        switch (requesCode) {
            case 5002:
                GetProposalDetailTabRetInfo proposalDetailTabRetInfo = (GetProposalDetailTabRetInfo) result;
                // Only a successful reply replaces tabList and rebuilds the pager. A failed reply
                // keeps the old tabs and shows its message through the dialog.
                if (proposalDetailTabRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    tabList.clear();
                    tabList.addAll(proposalDetailTabRetInfo.getData());
                    addTab();
                } else {
                    dismissProgressDialog(proposalDetailTabRetInfo.getMsg());
                }
                break;
        }
    }

    /**
     * Wraps the code and organizer (key "handlerInfo") in a Message and delivers it directly to
     * the fragment at the selected index, e.g. the second tab reaches fragments[1].
     * mTabListAdapter must already exist, so this works only after the tabs have loaded.
     */
    private void sendMsg(int code, GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo) {
        int currentItem = mViewPager.getCurrentItem();
        Message msg = new Message();
        msg.what = code;
        Bundle data = new Bundle();
        data.putSerializable("handlerInfo", handlerInfo);
        msg.setData(data);
        mTabListAdapter.fragments[currentItem].onStateChanged(msg);
    }


    @Override
    public void onDestroy() {
        // The helper is released and cleared before the base class tears the activity down.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 1 forwards the organizer as a reply message and code 2
        // as an evaluation message, each read from the "REQUEST" extra of the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_reply, handlerInfo);
                    break;
                case 2:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_evluation, handlerInfo);
                    break;
            }
        }
    }

    @Override
    public void onChanged(Message msg) {

    }
}
