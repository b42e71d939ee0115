/*
 * Shows the details of one proposal inside a tab, loading them only once the tab first becomes
 * visible. The host must call setTabData first, because the background step reads the stored
 * proposal and tab. The load runs as tag 5003 through request, doInBackground and onSuccess.
 * onSuccess then fills the text fields, web content, photo grid, video row and delete button.
 * Deleting goes the same way: the confirmation popup fires a delete request, and on success the
 * host activity finishes with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalConsiceDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;

public class PlatformDetailFragment extends BaseFragment {

    /*--------------Begin 定义变量区域----------*/
    private PictureGridAdapter pictureGridAdapter;
    /**
     * 提案相关数据
     */
    private GetProposalConsiceDetailRetInfo.ProposalInfo proposalInfo;
    /**
     * 业务逻辑辅助类
     */
    private LnppcAction action;
    /**
     * Photo URLs from the last successful detail load. The list is cleared and refilled on each
     * load, and the same list is handed to ScanPictureActivity when a grid item asks to add.
     */
    private ArrayList<String> pictureList;
    /**
     * Set only through setTabData and null until then. doInBackground dereferences both, so
     * setTabData must run before the first load.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * True from onCreateView until the first detail request is fired, so each created view loads
     * at most once. onDestroyView clears it so that a visibility change without a view does
     * nothing.
     */
    private boolean isFirstLoad = false;
    /**
     * 每行显示数
     */
    private int lineCount = 4;
    /**
     * Confirmation popup for deletion, built in onViewCreated, whose confirm callback is
     * ondeleteListener.
     */
    private AlertPopup deletePopup;
    private View rootView;
    private Button btn_delete;
    private LinearLayout linear_detail;
    private RelativeLayout linear_more;
    private TextView txt_more;
    private TextView txt_id;
    private TextView txt_session;
    private TextView txt_type;
    private TextView txt_area;
    private TextView txt_delegation;
    private TextView txt_name;
    private TextView txt_data;
    private TextView txt_public;
    private TextView txt_title;
    private TextView txt_involve_type;
    private WebView my_webView;
    private LinearLayout linear_picture;
    private RecyclerView recyclerView;
    private LinearLayout linear_video;
    private ImageView img_video;
    /*--------------End 定义变量区域----------*/
    View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 防重复点击
            SingleButton.ondelay(v);
            // SingleButton.ondelay runs before the dispatch so that rapid repeat taps on any of
            // the four views are throttled.
            switch (v.getId()) {
                case R.id.linear_more:  // 展开更多
                    // Toggles the detail block: when collapsed, linear_more is selected and shows
                    // the "more" text; when expanded, it matches the initial state set in
                    // onViewCreated.
                    if (linear_detail.getVisibility() == View.VISIBLE) {
                        linear_detail.setVisibility(View.GONE);
                        linear_more.setSelected(true);
                        txt_more.setText(R.string.proposal_detail_more);
                    } else {
                        linear_detail.setVisibility(View.VISIBLE);
                        linear_more.setSelected(false);
                        txt_more.setText(R.string.proposal_detail_more2);
                    }
                    break;
                case R.id.txt_name:  // 委员电话
                    if (proposalInfo != null && proposalInfo.getHeaderuser() != null) {
                        call(proposalInfo.getHeaderuser().getMobile());
                    }
                    break;
                case R.id.linear_video :
                    // Hands the video URL to PictureSelector's external video player. The row is
                    // made visible only after a load whose video URL is non-empty.
                    PictureSelector.create(mActivity.get()).externalPictureVideo(proposalInfo.getVideourl());
                    break;
                case R.id.btn_delete:  // 删除调研
                    // Dims the host window to half alpha before showing the popup centred on the
                    // root view. The activity's onDismissListener, attached in onViewCreated, runs
                    // when the popup closes.
                    mActivity.get().setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources()
                            .getString(
                                    R.string.supervision_detail_delete));
                    deletePopup.showAtLocation(rootView, Gravity.CENTER, 0,
                            0);
                    break;
            }
        }

    };
    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {

        // Only adding is handled; change and delete callbacks from the grid are ignored.
        @Override
        public void onChange(int pos, Bitmap bmp, String path) {

        }

        @Override
        public void onDelete(String path) {

        }

        @Override
        public void onAdd(int pid, String path) {
            // Starts ScanPictureActivity with pid as the request code, passing the current
            // pictureList under the "REQUEST" key.
            mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class, pid, "REQUEST", pictureList);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_platform_detail_fragment,container,false);
        // Marks that a view now exists and has not loaded yet; both load paths check or clear this
        // flag.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_more = rootView.findViewById(R.id.linear_more);
        txt_more = rootView.findViewById(R.id.txt_more);
        linear_detail = rootView.findViewById(R.id.linear_detail);
        txt_id = rootView.findViewById(R.id.txt_id);   // 文件编号
        txt_session = rootView.findViewById(R.id.txt_session);   // 所属届别
        txt_type = rootView.findViewById(R.id.txt_type);   // 指令分类
        txt_area = rootView.findViewById(R.id.txt_area);   // 行政区
        txt_delegation = rootView.findViewById(R.id.txt_delegation);   // 所属代表团
        txt_name = rootView.findViewById(R.id.txt_name);   // 提交人
        txt_data = rootView.findViewById(R.id.txt_data);   // 交办时间
        txt_public = rootView.findViewById(R.id.txt_public);   // 管理公开情况
        txt_title = rootView.findViewById(R.id.txt_title);   // 标题
        txt_involve_type = rootView.findViewById(R.id.txt_involve_type);   // 涉及调研类型
        my_webView = rootView.findViewById(R.id.my_webView);  // 内容
        // JavaScript is enabled and the layout is single-column with overview mode, so HTML
        // content fits the width. Pinch zoom is allowed without on-screen zoom buttons.
        WebSettings my_webViewSettings = my_webView.getSettings();
        my_webViewSettings.setJavaScriptEnabled(true);// 启用js功能
        my_webViewSettings.setUseWideViewPort(false);
        my_webViewSettings.setSupportZoom(true);// 设置支持缩放
        my_webViewSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        my_webViewSettings.setDisplayZoomControls(false);
        my_webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        my_webViewSettings.setLoadWithOverviewMode(true);
        my_webViewSettings.setNeedInitialFocus(false);
        my_webViewSettings.setSaveFormData(false);
        linear_picture = rootView.findViewById(R.id.linear_picture);  // 图片
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The grid uses lineCount columns (4), the same count passed to PictureGridAdapter below
        // so that cell sizing matches.
        recyclerView.setLayoutManager(new GridLayoutManager(
                mActivity.get(), lineCount));
        linear_video = rootView.findViewById(R.id.linear_video);  // 视频
        img_video =  rootView.findViewById(R.id.img_video);
        btn_delete = rootView.findViewById(R.id.btn_delete);  //删除调研

        // Helper whose methods doInBackground calls for the detail and delete requests.
        action = new LnppcAction(mActivity.get());

        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(ondeleteListener);// 设置监听
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        linear_more.setOnClickListener(myOnClickListener);
        txt_name.setOnClickListener(myOnClickListener);
        linear_video.setOnClickListener(myOnClickListener);
        btn_delete.setOnClickListener(myOnClickListener);


        // Starts expanded, the same state the "else" branch of the toggle produces.
        linear_detail.setVisibility(View.VISIBLE);
        linear_more.setSelected(false);
        txt_more.setText(R.string.proposal_detail_more2);

        pictureList = new ArrayList<>();
        pictureGridAdapter = new PictureGridAdapter(mActivity.get(), lineCount, false);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        // setUserVisibleHint can fire before the view exists, when isFirstLoad is still false, so
        // a fragment that is already visible loads here instead. Otherwise the later
        // setUserVisibleHint(true) triggers the load.
        if (getUserVisibleHint()) {
            getProposalDetail();
            isFirstLoad = false;
        }
    }
    /*
        ondeleteListener ---> 监听器
     */
    private AlertPopup.OnAlertListener ondeleteListener = () -> {
        // 执行删除调研
        mActivity.get().showProgressDialog("");
        // Runs only on confirmation: shows progress, then queues the delete tag handled by
        // doInBackground and onSuccess.
        request(WebMethodUtil.DELETE_PROPOSAL_VOICE, true);
    };

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only if a view exists that has not loaded yet and the tab is now visible. Clearing
        // the flag stops reloading when the user swipes back to this tab.
        if (isFirstLoad && isVisibleToUser) {
            getProposalDetail();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetProposalListRetInfo.ProposalItemInfo proposal, GetProposalDetailTabRetInfo.ProposalTabInfo tab) {
        // Stores the selected proposal and tab; no request is made here.
        currProposal = proposal;
        currTab = tab;
    }

    /**
     * 获取调研详情数据
     */
    private void getProposalDetail() {
        mActivity.get().showProgressDialog("");
        // Tag 5003 selects the detail branch in doInBackground and onSuccess.
        request(5003, true);
    }
    /**
     * 异步执行任务
     *
     * @param data    要传递的数据
     */
    @Override
    public Object doInBackground(int tag, String data) throws HttpException {
        switch (tag) {

            case 5003: {
                // Builds the request from the current user and proposal id. The tab's funcname is
                // passed alongside, so the same call serves different detail tabs.
                GetProposalDetailInfo requestInfo = new GetProposalDetailInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setInfoid(currProposal.getId());
                return action.getProposalVoiceDeatils(requestInfo, currTab.getFuncname());
            }
            case WebMethodUtil.DELETE_PROPOSAL_VOICE: {
                // Delete uses the same request type and id as the detail load, without the tab
                // name.
                GetProposalDetailInfo requestInfo = new GetProposalDetailInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setInfoid(currProposal.getId());
                return action.deleteProposalVoice(requestInfo);
            }
        }
        // Any other tag yields null, which onSuccess returns on without touching the views.
        return null;
    }

    /**
     * 成功回调函数
     *
     * @param tag    任务标识
     * @param object 成功返回的数据
     */
    @Override
    public void onSuccess(int tag, Object object) {
        super.onSuccess(tag, object);
        if (object == null) {
            return;
        }
        switch (tag) {
            case 5003: {
                GetProposalConsiceDetailRetInfo retInfo = (GetProposalConsiceDetailRetInfo) object;
                if (retInfo.isSucc()) {
                    // On success the progress dialog is dismissed with an empty message; on
                    // failure, the server message is passed instead.
                    mActivity.get().dismissProgressDialog("");
                    proposalInfo = retInfo.getData();

                    txt_id.setText(proposalInfo.getNumber());
                    txt_session.setText(proposalInfo.getPeriod());
                    txt_type.setText(proposalInfo.getCategory());
                    txt_involve_type.setText(proposalInfo.getRefertype());
                    // Area and header user are only applied when present; otherwise the fields
                    // keep their previous text. For example, real name "A" and mobile "123"
                    // display as "A(123)".
                    if (proposalInfo.getArea() != null) {
                        txt_area.setText(proposalInfo.getArea().getName());
                    }
                    if (proposalInfo.getHeaderuser() != null) {
                        txt_delegation.setText(proposalInfo.getHeaderuser().getDepartname());
                        txt_name.setText(proposalInfo.getHeaderuser().getRealname() + "(" + proposalInfo.getHeaderuser().getMobile() + ")");
                    }
                    txt_data.setText(proposalInfo.getAdvicetime());
                    txt_public.setText(proposalInfo.getOpenextent());
                    txt_title.setText(proposalInfo.getTitle());
                    // The HTML body is loaded as UTF-8 with a null base URL, so relative links in
                    // it have no base to resolve against.
                    my_webView.loadDataWithBaseURL(null, proposalInfo.getContent(), "text/html","UTF-8", null);

                    // The delete button appears only when isdelete is exactly "1"; null or any
                    // other value hides it.
                    if("1".equals(proposalInfo.getIsdelete())){//显示删除按钮
                        btn_delete.setVisibility(View.VISIBLE);
                    }else{
                        btn_delete.setVisibility(View.GONE);
                    }
                    // Clearing first keeps repeated loads from appending duplicate URLs.
                    pictureList.clear();
                    for (UploadPictureRetInfo.PictureInfo pictureInfo : proposalInfo.getPhotolist()) {
                        pictureList.add(pictureInfo.getUrl());
                    }
                    // An empty photo list hides the section and leaves the adapter's previous data
                    // untouched.
                    if (pictureList.size() > 0) {
                        linear_picture.setVisibility(View.VISIBLE);
                        pictureGridAdapter.replaceData(pictureList);
                    } else {
                        linear_picture.setVisibility(View.GONE);
                    }
                    //视频显示判断
                    if (TextUtils.isEmpty(proposalInfo.getVideourl())) {
                        linear_video.setVisibility(View.GONE);
                    } else {
                        linear_video.setVisibility(View.VISIBLE);
                    }

                } else {
                    mActivity.get().dismissProgressDialog(retInfo.getMsg());
                }
            }
            break;
            // The delete response is read as the generic result VO, which carries only success and
            // message.
            case WebMethodUtil.DELETE_PROPOSAL_VOICE:{
                CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) object;
                if (retInfo.isSucc()) {
                    // A successful delete reports RESULT_OK to the host activity and finishes it,
                    // rather than updating this fragment.
                    mActivity.get().setResult(Activity.RESULT_OK);
                    mActivity.get().doFinish();
                } else {
                    mActivity.get().dismissProgressDialog(retInfo.getMsg());
                }
            }
        }
    }

    /**
     * 拨打电话
     */
    private void call(String phone) {
        // A null or empty number shows a toast instead. Otherwise ACTION_DIAL opens the dialer
        // with the number filled in without placing the call, and NEW_TASK is added to the intent.
        if (!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(mActivity.get(), "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view gone, a later visibility change must not load into destroyed widgets; the
        // next onCreateView sets the flag again.
        isFirstLoad = false;
    }
}
