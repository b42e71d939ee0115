/*
 * Shows the detail of one proposal picked from a list, under one detail tab, and loads it only
 * once the fragment has a view and is visible to the user. setTabData must supply the proposal and
 * tab before that load, because doInBackground reads the proposal id and the tab's function name.
 * Request code 4008 loads the detail, and onSuccess spreads it over the basic fields, an optional
 * company block, a return-reason row, HTML content in a WebView, a picture grid and a video entry.
 * Request code 4014 deletes the proposal after the popup is confirmed, and on success closes the
 * host activity with RESULT_OK. All clicks go through one listener that switches on the view id.
 */
package com.cyvadex.lnppc.activity.supervision;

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

public class SupervisionDetailFragment extends BaseFragment {

    private View rootView;

    /**
     * Set to true when the view is inflated and cleared after the first load or when the view is
     * destroyed. The detail request therefore runs once per view, from whichever of onViewCreated
     * or setUserVisibleHint first sees the fragment visible.
     */
    private boolean isFirstLoad = false;
    //点击更多UI
    private RelativeLayout linear_more;
    private TextView txt_more;
    //隐藏UI区域
    private LinearLayout linear_detail;
    //基本信息
    private TextView txt_id ;
    private TextView txt_time ;
    private TextView txt_type ;
    //企业信息
    private LinearLayout linear_production ;
    private TextView txt_business ;
    private TextView txt_contacts ;
    private TextView txt_contacts_tele ;
    private TextView txt_area ;
    private TextView txt_delegation ;
    private TextView txt_name ;
    private TextView txt_data ;
    private TextView txt_title ;
    private TextView txt_involve_type ;
    private LinearLayout linear_reason ;
    private WebView my_webView ;
    private LinearLayout linear_picture ;
    private RecyclerView recyclerView;
    /**
     * Shared by the grid layout manager and the picture adapter so that both use the same column
     * count; 4 lays the pictures out four to a row.
     */
    private int lineCount=4;
    //视频展示
    private LinearLayout linear_video ;
    private ImageView img_video ;
    private Button btn_delete;
    //action
    private LnppcAction action;
    //图片展示
    private PictureGridAdapter pictureGridAdapter;
    /**
     * Photo URLs from the last successful load; rebuilt on each load and handed whole to the
     * picture viewer when a grid item is tapped.
     */
    private ArrayList<String> pictureList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;//列表中选中的提案
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;//当前展示的页签类型
    //删除
    private AlertPopup deletePopup;
    /**
     * Null until the first successful 4008 response; the phone click checks it before reading the
     * header user.
     */
    private GetProposalConsiceDetailRetInfo.ProposalInfo proposalInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflated here; every findViewById below goes through rootView in onViewCreated, so
        // that field must be set first.
        rootView = inflater.inflate(R.layout.activity_supervision_detail_fragment, container, false);
        //加载
        isFirstLoad = true;
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        linear_more = (RelativeLayout) rootView.findViewById(R.id.linear_more);
        txt_more = (TextView) rootView.findViewById(R.id.txt_more);
        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);
        txt_id = (TextView) rootView.findViewById(R.id.txt_id);
        txt_time = (TextView) rootView.findViewById(R.id.txt_time);
        txt_type = (TextView) rootView.findViewById(R.id.txt_type);
        linear_production = (LinearLayout) rootView.findViewById(R.id.linear_production);
        txt_business = (TextView) rootView.findViewById(R.id.txt_business);
        txt_contacts = (TextView) rootView.findViewById(R.id.txt_contacts);
        txt_contacts_tele = (TextView) rootView.findViewById(R.id.txt_contacts_tele);
        txt_area = (TextView) rootView.findViewById(R.id.txt_area);
        txt_delegation = (TextView) rootView.findViewById(R.id.txt_delegation);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_data = (TextView) rootView.findViewById(R.id.txt_data);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_involve_type = (TextView) rootView.findViewById(R.id.txt_involve_type);
        linear_reason = (LinearLayout) rootView.findViewById(R.id.linear_reason);
        my_webView = (WebView) rootView.findViewById(R.id.my_webView);
        //	网页在webview中的缩放设置
        WebSettings webSettings = my_webView.getSettings();
        // Proposal content is rendered as static HTML with scripts off, and zoom works by gesture
        // only because both the built-in and the on-screen zoom controls are disabled.
        webSettings.setJavaScriptEnabled(false);

        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        // Single-column layout plus overview mode reflow wide content to fit the screen width
        // instead of scrolling sideways.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//满屏适应进行调整
        webSettings.setLoadWithOverviewMode(true);//满屏适应进行调整
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        linear_picture = (LinearLayout) rootView.findViewById(R.id.linear_picture);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), lineCount));
        linear_video = (LinearLayout) rootView.findViewById(R.id.linear_video);
        img_video = (ImageView) rootView.findViewById(R.id.img_video);
        btn_delete = (Button) rootView.findViewById(R.id.btn_delete);
        // The action, the popup and the grid all need the host activity, taken through
        // mActivity.get() as everywhere in this fragment.
        action = new LnppcAction(mActivity.get());
        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(ondeleteListener);
        // The popup's dismiss handling is delegated to the host activity's listener; the delete
        // click below dims the window before showing it.
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);
        linear_more.setOnClickListener(myOnClickListener);
        txt_name.setOnClickListener(myOnClickListener);
        linear_video.setOnClickListener(myOnClickListener);
        btn_delete.setOnClickListener(myOnClickListener);
        linear_reason.setOnClickListener(myOnClickListener);
        // The detail area starts expanded with the proposal_detail_more2 label; the linear_more
        // click toggles between this state and the collapsed one.
        linear_detail.setVisibility(View.VISIBLE);
        linear_more.setSelected(false);
        txt_more.setText(R.string.proposal_detail_more2);

        pictureList = new ArrayList<>();

        pictureGridAdapter = new PictureGridAdapter(mActivity.get(), lineCount, false);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);

        // A visibility hint that arrives before onCreateView finds isFirstLoad still false and
        // does nothing, so this check covers a fragment that is already visible when its view is
        // ready.
        if (getUserVisibleHint()) {
            getProposalDetail();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad&&isVisibleToUser){
            getProposalDetail();
            isFirstLoad = false;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String param)
            throws HttpException {
        // The request code passed to request selects the same branch here and in onSuccess: 4008
        // loads the detail, 4014 deletes.
        switch (requestCode) {
            case 4008:
                //根据id调用详情
                GetProposalDetailInfo query=new GetProposalDetailInfo();
                query.setUserData(eaApp.getCurUser());
                query.setInfoid(currProposal.getId());
                // The current tab's function name goes with the query, so the same proposal id can
                // return different detail per tab.
                return action.getProposalConciseDeatils(query,currTab.getFuncname());
            case 4014:
                //根据id删除
                GetProposalDetailInfo query3=new GetProposalDetailInfo();
                query3.setUserData(eaApp.getCurUser());
                query3.setInfoid(currProposal.getId());
                return action.deleteProposalConciseEvaluate(query3);
        }
        // Any other code yields null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns early, leaving the views as they were.
        if (result==null){
            return;
        }
        switch (requestCode) {
            case 4008:
                GetProposalConsiceDetailRetInfo retInfo1 = (GetProposalConsiceDetailRetInfo) result;
                if (retInfo1.isSucc()) {
                    mActivity.get().dismissProgressDialog("");
                    proposalInfo = retInfo1.getData();
                    txt_id.setText(proposalInfo.getNumber());
                    txt_time.setText(proposalInfo.getPeriod());
                    txt_type.setText(proposalInfo.getCategory());
                    txt_involve_type .setText(proposalInfo.getRefertype());
                    // The company block is shown only when the refer type code is "2" and hidden
                    // for every other value, including null.
                    if ("2".equals(proposalInfo.getRefertypecode())){
                        linear_production.setVisibility(View.VISIBLE);
                        txt_business.setText(proposalInfo.getCompanyName());
                        txt_contacts.setText(proposalInfo.getContactPerson());
                        txt_contacts_tele.setText(proposalInfo.getContactNumber());
                    }else {
                        linear_production.setVisibility(View.GONE);
                    }
                    // When the area or the header user is missing, these text views keep whatever
                    // text they had before.
                    if (proposalInfo.getArea()!=null){
                        txt_area.setText(proposalInfo.getArea().getName());
                    }
                    if (proposalInfo.getHeaderuser()!=null){
                        txt_delegation.setText(proposalInfo.getHeaderuser().getDepartname());
                        // Reads as the real name followed by the mobile in parentheses; tapping it
                        // dials that mobile through call.
                        txt_name.setText(proposalInfo.getHeaderuser().getRealname()+"("+proposalInfo.getHeaderuser().getMobile()+")");
                    }
                    txt_data.setText(proposalInfo.getAdvicetime());
                    // The return-reason row appears only for non-empty text; tapping it opens the
                    // reject reason screen with that text.
                    if (!TextUtils.isEmpty(proposalInfo.getReasonforreturn())){
                        linear_reason.setVisibility(View.VISIBLE);
                    }else {
                        linear_reason.setVisibility(View.GONE);
                    }
                    txt_title.setText(proposalInfo.getTitle());
                    // A null base URL renders the HTML string directly in UTF-8.
                    my_webView.loadDataWithBaseURL(null, proposalInfo.getContent(), "text/html", "UTF-8", null);
                    // Delete is offered only when isdelete is exactly "1".
                    if ("1".equals(proposalInfo.getIsdelete())){
                        btn_delete.setVisibility(View.VISIBLE);
                    }else {
                        btn_delete.setVisibility(View.GONE);
                    }
                    //设置对应图片
                    pictureList.clear();
                    // The list is cleared first so a reload does not append duplicates; one URL is
                    // added for each photo.
                    for (UploadPictureRetInfo.PictureInfo info:proposalInfo.getPhotolist()){
                        pictureList.add(info.getUrl());
                    }
                    // With no photos the section is hidden and the adapter keeps its previous
                    // data.
                    if (pictureList.size()>0){
                        linear_picture.setVisibility(View.VISIBLE);
                        pictureGridAdapter.replaceData(pictureList);
                    }else {
                        linear_picture.setVisibility(View.GONE);
                    }
                    // The video entry appears only for a non-empty URL, which the video click
                    // passes to PictureSelector.
                    if (TextUtils.isEmpty(proposalInfo.getVideourl())){
                        linear_video.setVisibility(View.GONE);
                    }else {
                        linear_video.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed response the progress dialog is dismissed with the server
                    // message.
                    mActivity.get().dismissProgressDialog(retInfo1.getMsg());
                }
                break;
            case 4014:
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if (retInfoVO.isSucc()) {
                    // A successful delete reports RESULT_OK to the activity that started the host
                    // and finishes it, so this fragment is not refreshed.
                    mActivity.get().setResult(Activity.RESULT_OK);
                    mActivity.get().doFinish();
                } else {
                    mActivity.get().dismissProgressDialog(retInfoVO.getMsg());
                }
                break;
        }

    }
    //设置全局点击事件
    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()){
                case R.id.linear_more: //展开更多
                    // Collapsing marks linear_more as selected and switches the label; expanding
                    // reverses both.
                    if (linear_detail.getVisibility()==View.VISIBLE){
                        linear_detail.setVisibility(View.GONE);
                        linear_more.setSelected(true);
                        txt_more.setText(R.string.proposal_detail_more);
                    }else {
                        linear_detail.setVisibility(View.VISIBLE);
                        linear_more.setSelected(false);
                        txt_more.setText(R.string.proposal_detail_more2);
                    }
                    break;
                case R.id.txt_name: // 电话
                    if (proposalInfo != null && proposalInfo.getHeaderuser() != null) {
                        call(proposalInfo.getHeaderuser().getMobile());
                    }
                    break;
                case R.id.linear_reason: // 退回原因
                    mActivity.get().doStartActivity(mActivity.get(), SupervisionRejectReasonActivity.class, "REQUEST", proposalInfo.getReasonforreturn());
                    break;
                case R.id.btn_delete://删除
                    // The window is dimmed to half alpha before the confirmation popup is shown
                    // centered over this view.
                    mActivity.get().setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.supervision_detail_delete));
                    deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_video://查看视频
                        PictureSelector.create(mActivity.get())
                                .externalPictureVideo(proposalInfo.getVideourl());
                    break;
            }
        }
    };

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int position, String filePath) {
            // Opens the picture viewer at the tapped position with the full URL list; onChange and
            // onDelete stay empty, so the grid here only views pictures.
            mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class, position, "REQUEST", pictureList);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String filePath) {

        }

        @Override
        public void onDelete(String filePath) {
        }
    };

    /**
     * Confirming shows a progress dialog and sends 4014; onSuccess either finishes the activity or
     * dismisses the dialog with the error.
     */
    private AlertPopup.OnAlertListener ondeleteListener = () -> {
        mActivity.get().showProgressDialog("");
        request(4014, true);
    };

    /**
     * Opens the dialer with the number filled in through a tel: URI rather than placing the call;
     * an empty or null number shows a short toast instead.
     */
    private void call(String mobile){
        if (!TextUtils.isEmpty(mobile)){
            Uri uri = Uri.parse("tel:" + mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL,uri);
            // NEW_TASK lets the dialer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            CommonUtils.showToast(mActivity.get(), "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }
    //传入值
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo currProposal,GetProposalDetailTabRetInfo.ProposalTabInfo currTab){
        // Must be called before the first load, because doInBackground reads currProposal's id and
        // currTab's function name without checking either.
        this.currProposal = currProposal;
        this.currTab = currTab;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset with the view; onCreateView sets it again, so a recreated view loads once more.
        isFirstLoad=false;
    }

    /**
     * No message handling is needed; results arrive through onSuccess.
     */
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    /**
     * The progress dialog shown here is dismissed in onSuccess on a failed response.
     */
    private void getProposalDetail() {
        //加载提案详情
        mActivity.get().showProgressDialog("");
        request(4008, true);
    }

}
