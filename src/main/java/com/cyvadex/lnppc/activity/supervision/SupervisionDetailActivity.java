/*
 * Shows the detail of one proposal, which is passed in the intent under "REQUEST". The screen puts
 * the proposal title on screen, then fetches its detail tabs with request code 4007. onSuccess
 * replaces tabList and calls addTab, which builds a ViewPager adapter and links the TabLayout to
 * it. Results returned under request codes 1 and 2 carry an organizer record, and sendMsg forwards
 * it as a Message to the fragment on the current page. A progress dialog stays up from the request
 * until a non-null reply arrives.
 */
package com.cyvadex.lnppc.activity.supervision;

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
import com.cyvadex.lnppc.adapter.supervision.SupervisionTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

//建议详情
public class SupervisionDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
   private TextView txt_title;
   /**
    * Only the left image button acts: it closes the screen through doFinish.
    */
   private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
    private LnppcAction action;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private SupervisionTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    /**
     * Last organizer record returned through onActivityResult. It is stored here and also passed
     * on directly to sendMsg.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        initView();
    }

    private void initView() {
        // currProposal is required: its title is shown immediately, and doInBackground uses its id
        // for the request.
        currProposal= (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_title=(TextView)findViewById(R.id.txt_title);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        action = new LnppcAction(this);
        txt_title.setText(currProposal.getTitle());
        tabList=new ArrayList<>();
        // The dialog is closed in onSuccess, with an empty message on success or the server's
        // message on failure.
        showProgressDialog("");
        request(4007,true);
    }

    private void addTab() {
        // With no tabs nothing is built and the pager has no adapter. The TabLayout is made
        // visible only for two or more tabs, so with one tab its visibility stays as the layout
        // sets it.
        if(tabList.size()>0){
            if(tabList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new SupervisionTabListAdapter(this, tabList,currProposal);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // A limit equal to the tab count keeps every page's fragment alive, which sendMsg
            // relies on when it reaches into the adapter's fragments array.
            mViewPager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 4007:
                GetProposalDetailInfo getProposalDetailInfo=new GetProposalDetailInfo();
                getProposalDetailInfo.setUserData(eaApp.getCurUser());
                getProposalDetailInfo.setInfoid(currProposal.getId());
                return action.getProposalConciseDeatilsTab(getProposalDetailInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if(data==null)return;
        switch (requestCode){
            case 4007:
                GetProposalDetailTabRetInfo getProposalDetailTabRetInfo=(GetProposalDetailTabRetInfo)data;
                if(getProposalDetailTabRetInfo.isSucc()){
                    dismissProgressDialog("");
                    // Clearing before addAll makes a repeated reply replace the tabs instead of
                    // appending to them.
                    tabList.clear();
                    tabList.addAll(getProposalDetailTabRetInfo.getData());
                    addTab();
                }else{
                    dismissProgressDialog(getProposalDetailTabRetInfo.getMsg());
                }
                break;
        }
    }

    private void sendMsg(int what, GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo){
        // Only the fragment on the visible page receives the message. This needs addTab to have
        // run, because mTabListAdapter is created there.
        int currentItem=mViewPager.getCurrentItem();
        Message msg=new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        // The organizer travels in the bundle under "handlerInfo", and the message's what tells
        // the fragment which event it is.
        bundle.putSerializable("handlerInfo", handlerInfo);
        msg.setData(bundle);
        mTabListAdapter.fragments[currentItem].onStateChanged(msg);
    }

    @Override
    public void onChanged(Message data) {

    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy and then set to null, so a second call
        // skips the release.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 forwards the returned organizer as a reply event, and code 2 forwards it as an
        // evaluation event. Both read the organizer from the result intent under "REQUEST".
        // Results other than RESULT_OK are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo)data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_reply, handlerInfo);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo)data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_evluation, handlerInfo);
                }
                break;
        }

    }
}
