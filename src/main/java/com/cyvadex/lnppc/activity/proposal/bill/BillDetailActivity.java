/*
 * Shows one proposal's detail as tabs. The list item passed under "REQUEST" supplies the title and
 * id, request 5006 fetches the tab list, and addTab builds the pager and tab strip from it.
 * Results returned to this activity (codes 1, 2 and 909) are forwarded as Messages to the fragment
 * on the current page. Fragments call back through onChanged to submit an evaluation. When it
 * names an image, the file is uploaded first and onAsyncTaskResult swaps in the server URL before
 * request 3011 saves it. A successful save tells the current fragment with message 3008.
 * addEvluationInfo is the state that onChanged, the upload callbacks and doInBackground share.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.PostFileAsyncTask;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ProposalAddEvluationInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.bill.BillTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/**
 * 议案 - 详情页面
 */
public class BillDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    /** 相关变量定义 */
    private LnppcAction action;

    private TextView txt_title;

    private TabLayout mTabLayout;

    private TabLayoutHelper mTabLayoutHelper;

    private ViewPager mViewPager;

    /**
     * tab 页适配器
     */
    private BillTabListAdapter mTabListAdapter;

    /** 上个页面传递过来的值 */
    private GetProposalListRetInfo.ProposalItemInfo currProposal; // 当前列表项

    /**
     * Holds the organizer info last returned for request code 1 or 2, which is also forwarded to
     * the current fragment.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo; // 返回的办理信息

    /**
     * tab 列表
     */
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    /**
     * Set in onChanged, then read by the upload callback and the 3011 request. A new evaluation
     * overwrites the previous one.
     */
    private ProposalAddEvluationInfo addEvluationInfo; // 评价页交来的评价

    /**
     * 顶部操作
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Expects a serializable ProposalItemInfo under "REQUEST". Its title fills the header and
        // its id drives the 5006 request.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_title = (TextView) findViewById(R.id.txt_title);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        action = new LnppcAction(this);

        txt_title.setText(currProposal.getTitle());

        tabList = new ArrayList<>();

        showProgressDialog("");
        request(5006, true);
    }

    @Override
    public Object doInBackground(int requestType, String action) throws HttpException {
        switch (requestType) {
            case 5006:
                GetProposalDetailInfo tabInfo = new GetProposalDetailInfo();
                tabInfo.setUserData(eaApp.getCurUser());
                tabInfo.setInfoid(currProposal.getId());
                return this.action.getMotionDeatilsTab(tabInfo);
            case 3011:
                return this.action.updateProposalEvaluate(addEvluationInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        super.onSuccess(requestType, result);
        if (null == result) {
            return;
        }
        switch (requestType) {
            case 5006:
                GetProposalDetailTabRetInfo tabInfo = (GetProposalDetailTabRetInfo) result;
                if (tabInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Clearing before addAll makes a repeated load replace the tabs instead of
                    // appending to them.
                    tabList.clear();
                    tabList.addAll(tabInfo.getData());
                    addTab();
                } else {
                    dismissProgressDialog(tabInfo.getMsg());
                }
                break;
            case 3011:
                CommonAsyncTaskRetInfoVO saveInfo = (CommonAsyncTaskRetInfoVO) result;
                dismissProgressDialog(saveInfo.getMsg());
                if (saveInfo.isSucc()) {
                    sendMsg(3008, null);
                }
                break;
        }
    }

    /**
     * viewPager添加tab
     */
    private void addTab() {
        // With no tabs the pager gets no adapter. The tab strip is only made visible when there is
        // more than one tab, so a single tab shows just its page.
        if (tabList.size() > 0) {
            if (tabList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new BillTabListAdapter(this, tabList, currProposal);
            mViewPager.setAdapter(mTabListAdapter);

            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);

            // Setting the offscreen limit to the tab count keeps every page's fragment retained
            // while the user switches tabs.
            mViewPager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(mViewPager);

            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onFailure(int requestType, int state, Object result) {
        super.onFailure(requestType, state, result);
    }

    /***
     * 向当前页的 fragment 分发消息
     */
    private void sendMsg(int what, GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo) {
        // Only the fragment on the currently shown page receives the message, looked up by index
        // in the adapter's fragments array.
        int currentItem = mViewPager.getCurrentItem();

        Message msg = new Message();
        msg.what = what;
        Bundle b = new Bundle();
        // handlerInfo may be null, as in the 3008 notice after a saved evaluation.
        b.putSerializable("handlerInfo",
                handlerInfo);
        msg.setData(b);
        mTabListAdapter.fragments[currentItem]
                .onStateChanged(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 1 and 2 both read the organizer info under "REQUEST". They differ only in
                // the message sent to the fragment: reply or evaluation.
                case 1:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data
                            .getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_reply, handlerInfo);
                    break;
                case 2:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data
                            .getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_evluation, handlerInfo);
                    break;
                case 909: // 评价图片：只取第一张
                    // Only the first picked item is used. Its compressed path is preferred when
                    // the media was compressed.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        Message msg = new Message();
                        msg.what = ConstantInterface.JUMP_proposal_detail_evluation_img;
                        // getData() on a new Message creates and stores an empty Bundle, so the
                        // path written here travels with the message.
                        msg.getData().putString("PUSH_MESSAGE", media.isCompressed() ? media.getCompressPath() : media.getPath());
                        mTabListAdapter.fragments[mViewPager.getCurrentItem()].onStateChanged(msg);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 1068 carries the evaluation from BillEvaluationFragment under "REQUEST": a picked picture is
     * uploaded first and its server URL replaces the local path, then 3011 saves the evaluation.
     */
    @Override
    public void onChanged(Message message) {
        if (message != null && message.what == ConstantInterface.JUMP_proposal_detail_evluation_add) {
            addEvluationInfo = (ProposalAddEvluationInfo) message.getData().getSerializable("REQUEST");
            showProgressDialog("");
            // At this point imgurl holds a local file path. A non-empty path means the picture
            // must be uploaded before the save.
            if (!TextUtils.isEmpty(addEvluationInfo.getImgurl())) {
                List<File> files = new ArrayList<>();
                files.add(new File(addEvluationInfo.getImgurl()));
                // The result arrives in onAsyncTaskResult or onAsyncTaskFail, and the progress
                // dialog stays open until then.
                new PostFileAsyncTask(this, files, "/api/ResourceFile").execute("");
            } else {
                request(3011, true);
            }
        }
    }

    @Override
    public void onAsyncTaskResult(String url, String str) {
        super.onAsyncTaskResult(url, str);
        // Matches on the upload path so that results from other async tasks reaching this callback
        // are ignored here.
        if (url.contains("/api/ResourceFile")) {
            UploadPictureRetInfo uploaded = JsonMananger.jsonToBean(str, UploadPictureRetInfo.class);
            if (uploaded.isSucc()) {
                // The first uploaded entry's URL replaces the local path, so the saved evaluation
                // points to the server copy and not the device file.
                addEvluationInfo.setImgurl(uploaded.getData().get(0).getUrl());
                request(3011, true);
            } else {
                dismissProgressDialog(uploaded.getMsg());
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String url, String str) {
        super.onAsyncTaskFail(url, str);
        // Any async failure closes the dialog with its message, and the evaluation is not saved.
        dismissProgressDialog(str);
    }
}
