/*
 * Shows one proposal, passed in the launching Intent under "REQUEST", as a title above a ViewPager
 * of tab pages whose list is fetched from the server with request code 3007. The same code selects
 * the branch in both doInBackground and onSuccess, and 3011 does the same for submitting an
 * evaluation. Page fragments report back through onChanged. An evaluation either goes to the
 * server at once as 3011 or, when it carries a local image path, first uploads that file to
 * "/api/ResourceFile" and then submits with the returned URL. Results from launched screens
 * (request codes 1, 2 and 909) and a successful 3011 are forwarded as Message objects to the
 * fragment of the selected page.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.cyvadex.commonlibrary.util.FileOperation;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ProposalAddEvluationInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提案详情
 */

public class ProposalDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    private TextView txt_title;//标题
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private ProposalTabListAdapter mTabListAdapter;
    private LnppcAction action;

    /**
     * Filled in place from the 3007 response; this same list object is handed to the adapter in
     * addTab.
     */
    private List<GetProposalDetailTabRetInfo.ProposalTabInfo> tabList;
    /**
     * Read from the Intent in initView and used for the title, the id in the 3007 request and
     * every tab page.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Organizer most recently returned by a screen launched with request code 1 or 2.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    /**
     * Evaluation set by onChanged; it must survive the upload round trip, because
     * onAsyncTaskResult swaps its image path for the uploaded URL before 3011 sends it.
     */
    private ProposalAddEvluationInfo addEvluationInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        initView();
    }


    private void initView() {
        // Must come first, since both the title text and the 3007 request below read currProposal.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_title = (TextView) findViewById(R.id.txt_title);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        action = new LnppcAction(this);

        txt_title.setText(currProposal.getTitle());

        // The list stays empty until the 3007 response arrives; the progress dialog shown here is
        // closed in onSuccess on either outcome.
        tabList = new ArrayList<>();
        showProgressDialog("");
        request(3007,true);
    }

    /**
     * Only the left image button acts, closing the screen through doFinish; the other top-bar
     * callbacks do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    /**
     * Builds the pager only when at least one tab came back. With one tab the TabLayout keeps its
     * layout visibility, and with two or more it is shown. The offscreen limit equals the tab
     * count, so once created every page is retained; with 3 tabs, all 3 fragments stay loaded.
     */
    private void addTab() {
        if (tabList.size() > 0) {
            if (tabList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new ProposalTabListAdapter(this, tabList, currProposal);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mViewPager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * 后台执行
     */
    @Override
    public Object doInBackground(int what, String flag) throws HttpException {
        // Runs off the main thread. 3007 builds a detail query from the current user and the
        // proposal id. 3011 sends addEvluationInfo as it stands, so its image field must already
        // hold a URL or be empty. Any other code yields null, which onSuccess ignores.
        switch (what) {
            case 3007:// 提案详情标签
                GetProposalDetailInfo getProposalInfo = new GetProposalDetailInfo();
                getProposalInfo.setUserData(eaApp.getCurUser());
                getProposalInfo.setInfoid(currProposal.getId());
                return action.getProposalDeatilsTab(getProposalInfo);
            case 3011:
                return action.updateProposalEvaluate(addEvluationInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        // A null result returns before the switch, leaving the progress dialog and the tab list as
        // they were.
        if (result == null) {
            return;
        }
        switch (what) {
            case 3007:// 提案详情标签
                GetProposalDetailTabRetInfo proposalDetailTabRetInfo = (GetProposalDetailTabRetInfo) result;
                if (proposalDetailTabRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Clearing before addAll keeps a repeated 3007 response from duplicating tabs
                    // in the shared list.
                    tabList.clear();
                    tabList.addAll(proposalDetailTabRetInfo.getData());
                    addTab();
                } else {
                    dismissProgressDialog(proposalDetailTabRetInfo.getMsg());
                }
                break;
            case 3011:
                CommonAsyncTaskRetInfoVO commonRequestRetInfo = (CommonAsyncTaskRetInfoVO) result;
                if (commonRequestRetInfo.isSucc()) {
                    dismissProgressDialog(commonRequestRetInfo.getMsg());
                    // Tells the page being shown that the evaluation was saved, using message code
                    // 3008.
                    sendMsg(3008);
                } else {
                    dismissProgressDialog(commonRequestRetInfo.getMsg());
                }
                break;
        }
    }

    /**
     * All three sendMsg overloads deliver only to the fragment at the pager's current index, so
     * addTab must have built mTabListAdapter first. This overload puts a string under
     * "PUSH_MESSAGE"; here that string is a picked image path.
     */
    private void sendMsg(final String PushMessage, final int flag) {
        int index = mViewPager.getCurrentItem();
        Message mes = new Message();
        mes.what = flag;
        Bundle bd = new Bundle();
        bd.putString("PUSH_MESSAGE", PushMessage);
        mes.setData(bd);
        mTabListAdapter.fragments[index].onStateChanged(mes);
    }

    /**
     * Puts the chosen organizer under "handlerInfo"; the parameter shadows the field of the same
     * name.
     */
    private void sendMsg(final int flag, GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo) {
        int index = mViewPager.getCurrentItem();
        Message mes = new Message();
        mes.what = flag;
        Bundle bd = new Bundle();
        bd.putSerializable("handlerInfo", handlerInfo);
        mes.setData(bd);
        mTabListAdapter.fragments[index].onStateChanged(mes);
    }

    /**
     * Sends only the code, with no Bundle payload.
     */
    private void sendMsg(final int flag) {
        int index = mViewPager.getCurrentItem();
        Message mes = new Message();
        mes.what = flag;
        mTabListAdapter.fragments[index].onStateChanged(mes);
    }


    /**
     * Handles messages from the page fragments. For an evaluation submit, a non-empty image url is
     * a local file path that must be uploaded first, so the 3011 request is deferred to
     * onAsyncTaskResult. With no image, the request is sent at once.
     */
    @Override
    public void onChanged(Message msg) {
        if (msg == null) {
            return;
        }
        Bundle bd = msg.getData();
        switch (msg.what) {
            case ConstantInterface.JUMP_proposal_detail_evluation_add:
                addEvluationInfo = (ProposalAddEvluationInfo) bd.getSerializable("REQUEST");
                if (!TextUtils.isEmpty(addEvluationInfo.getImgurl())) {
                    // Creates the app image directory if it is absent, before the upload step.
                    if (!new File(eaApp.getImgDir()).exists()) {
                        FileOperation.createDir(eaApp.getImgDir());
                    }
                    List<File> list = new ArrayList<>();
                    list.add(new File(addEvluationInfo.getImgurl()));
                    sendPicture(list);
                } else {
                    showProgressDialog("");
                    request(3011, true);
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void sendPicture(List<File> addPhotoList) {
        // The background step only hands the list back. The upload starts in onPostExecute on the
        // main thread through PostFileAsyncTask, and its outcome is matched in onAsyncTaskResult
        // by the same url.
        new AsyncTask<Void, List<File>, List<File>>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog("");
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... params) {
                return addPhotoList;
            }

            @Override
            protected void onPostExecute(List<File> photolist) {
                PostFileAsyncTask postFileAsyncTask = new PostFileAsyncTask(ProposalDetailActivity.this, photolist, "/api/ResourceFile");
                postFileAsyncTask.execute("");
                super.onPostExecute(photolist);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String url, String str) {
        super.onAsyncTaskResult(url, str);
        // Only upload results are handled here. onChanged always sends a single file, so the URL
        // of the first returned entry replaces the local path, and then the 3011 request submits
        // the evaluation.
        if (url.contains("/api/ResourceFile")) {
            UploadPictureRetInfo restult = JsonMananger.jsonToBean(str, UploadPictureRetInfo.class);
            if (restult.isSucc()) {
                addEvluationInfo.setImgurl(restult.getData().get(0).getUrl());
                showProgressDialog("");
                request(3011, true);
            } else {
                dismissProgressDialog(restult.getMsg());
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String url, String str) {
        super.onAsyncTaskFail(url, str);
        // Any failed async task closes the progress dialog and shows its message.
        dismissProgressDialog(str);
    }


    @Override
    public void onDestroy() {
        // The helper exists only if addTab ran with a non-empty tab list.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 return an organizer and forward it to the current page as a reply or an
        // evaluation message. Code 909 is a PictureSelector result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_reply, handlerInfo);
                    break;
                case 2:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializableExtra("REQUEST");
                    sendMsg(ConstantInterface.JUMP_proposal_detail_evluation, handlerInfo);
                    break;
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> addPhotoList = new ArrayList<>();
                    // Uses the compressed path when the picker compressed the image. Only the
                    // first path is forwarded, so picking three images sends only the first one.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            addPhotoList.add(selectList.get(i).getCompressPath());
                        } else {
                            addPhotoList.add(selectList.get(i).getPath());
                        }
                    }
                    if (addPhotoList.size() > 0) {
                        sendMsg(addPhotoList.get(0), ConstantInterface.JUMP_proposal_detail_evluation_img);
                    }
                    break;

            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

}
