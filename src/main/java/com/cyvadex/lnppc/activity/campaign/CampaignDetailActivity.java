/*
 * Shows one campaign or meeting in detail and lets the current user sign up for it, or lets a
 * manager change its state, delete it or edit it. Start-up reads the list item from the intent and
 * requests full details; every server call goes through request(), which builds a request in
 * doInBackground and handles its reply in onSuccess, both switching on the same WebMethodUtil
 * code. The loaded campaginInfo then drives which buttons show and supplies the id for every later
 * call. Join, state change and delete close the screen with RESULT_OK when they succeed, while a
 * RESULT_OK return from a child screen reloads the details unless the child asked to close.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.request.JoinCampaignInfo;
import com.cyvadex.datalibrary.webapi.vo.request.UpdateCampaignStateInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.component.CampaignReceiptPopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.Date;

public class CampaignDetailActivity extends BaseActivity {
    private TextView txt_name;
    private RelativeLayout linear_themeatic;
    private TextView txt_themeatic;
    private TextView txt_type;
    private TextView txt_organization;
    private TextView txt_start;
    private TextView txt_end;
    private TextView txt_deadline;
    private TextView txt_address;
    private TextView txt_content;
    private LinearLayout linear_personnel;
    private RelativeLayout linear_yibaoming;
    private TextView txt_yibaoming;
    private RelativeLayout linear_weibaoming;
    private TextView txt_weibaoming;
    private RelativeLayout linear_yingyao;
    private TextView txt_yingyao;
    private RelativeLayout linear_yiqiandao;
    private TextView txt_yiqiandao;
    private RelativeLayout linear_weiqiandao;
    private TextView txt_weiqiandao;
    private RelativeLayout linear_qingjia;
    private TextView txt_qingjia;
    private ImageView img_sign;
    private Button btn_join;
    private Button btn_complete;
    private Button btn_delete;
    private RelativeLayout linear_file;
    private TextView txt_file;
    private RelativeLayout linear_report;
    private RelativeLayout linear_resumption;
    /**
     * List item passed in by the caller; only its id is used to fetch details, and it is forwarded
     * unchanged to child screens.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    /**
     * Full details from GET_ACTIVE_INFO; null until the first successful reply, then the source of
     * the id for delete, state and join requests.
     */
    private GetCampaignDetailRetInfo.CampaginInfo campaginInfo;

    private CampaignReceiptPopup receiptPopup;
    /**
     * Receipt value sent with a join; it stays "0" unless the receipt popup reports a choice.
     */
    private String receiptFlag = "0";

    private LnppcAction action;
    private AlertPopup deletePopup;
    /**
     * Screen variant from the intent; it selects the title and which modify request code the edit
     * screen is opened with.
     */
    private int flag;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        initView();
    }

    private void initView() {
        // Both extras come from the launching screen; without "PUSH_MESSAGE" the variant falls
        // back to JUMP_campaign_detail.
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("REQUEST");
        flag = getIntent().getIntExtra("PUSH_MESSAGE", ConstantInterface.JUMP_campaign_detail);
        topBar = new TopBarViewHolder(this);
        // Only the JUMP_campaign_hy_detail variant gets the meeting title; every other value shows
        // the campaign title.
        if(flag == ConstantInterface.JUMP_campaign_hy_detail){
            topBar.setTitleContent(R.string.campaign_meeting_detail_title);
        }else{
            topBar.setTitleContent(R.string.campaign_detail_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) findViewById(R.id.txt_name);
        linear_themeatic = (RelativeLayout) findViewById(R.id.linear_themeatic);
        txt_themeatic = (TextView) findViewById(R.id.txt_themeatic);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_organization = (TextView) findViewById(R.id.txt_organization);
        txt_start = (TextView) findViewById(R.id.txt_start);
        txt_end = (TextView) findViewById(R.id.txt_end);
        txt_deadline = (TextView) findViewById(R.id.txt_deadline);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_content = (TextView) findViewById(R.id.txt_content);
        linear_personnel = (LinearLayout) findViewById(R.id.linear_personnel);
        linear_yibaoming = (RelativeLayout) findViewById(R.id.linear_yibaoming);
        txt_yibaoming = (TextView) findViewById(R.id.txt_yibaoming);
        linear_weibaoming = (RelativeLayout) findViewById(R.id.linear_weibaoming);
        txt_weibaoming = (TextView) findViewById(R.id.txt_weibaoming);
        linear_yingyao = (RelativeLayout) findViewById(R.id.linear_yingyao);
        txt_yingyao = (TextView) findViewById(R.id.txt_yingyao);
        linear_yiqiandao = (RelativeLayout) findViewById(R.id.linear_yiqiandao);
        txt_yiqiandao = (TextView) findViewById(R.id.txt_yiqiandao);
        linear_weiqiandao = (RelativeLayout) findViewById(R.id.linear_weiqiandao);
        txt_weiqiandao = (TextView) findViewById(R.id.txt_weiqiandao);
        linear_qingjia = (RelativeLayout) findViewById(R.id.linear_qingjia);
        txt_qingjia = (TextView) findViewById(R.id.txt_qingjia);
        btn_join = (Button) findViewById(R.id.btn_join);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        img_sign = (ImageView) findViewById(R.id.img_sign);
        linear_file = (RelativeLayout) findViewById(R.id.linear_file);
        txt_file = (TextView) findViewById(R.id.txt_file);
        linear_report = (RelativeLayout) findViewById(R.id.linear_report);
        linear_resumption = (RelativeLayout) findViewById(R.id.linear_resumption);

        // All clickable rows and buttons share one listener, which tells them apart by view id.
        linear_yibaoming.setOnClickListener(onClickListener);
        linear_weibaoming.setOnClickListener(onClickListener);
        linear_yingyao.setOnClickListener(onClickListener);
        linear_yiqiandao.setOnClickListener(onClickListener);
        linear_weiqiandao.setOnClickListener(onClickListener);
        linear_qingjia.setOnClickListener(onClickListener);
        btn_join.setOnClickListener(onClickListener);
        btn_complete.setOnClickListener(onClickListener);
        btn_delete.setOnClickListener(onClickListener);
        linear_file.setOnClickListener(onClickListener);
        linear_report.setOnClickListener(onClickListener);
        linear_resumption.setOnClickListener(onClickListener);

        // Both popups dim the window when shown and share onDismissListener, so dismissing either
        // one should restore the window.
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        receiptPopup = new CampaignReceiptPopup(this);
        receiptPopup.setOnCampaignReceiptListener(receiptListener);
        receiptPopup.setOnDismissListener(onDismissListener);

        action = new LnppcAction(this);
        // The first detail request starts once the popups and action exist, because the reply
        // handler and click handlers rely on them.
        showProgressDialog("");
        request(WebMethodUtil.GET_ACTIVE_INFO, true);
    }

    /**
     * Each count row opens the person list with a state code: "0" for yingyao, "1" for weiqiandao,
     * "2" for yiqiandao, "3" for yibaoming, "4" for qingjia, "5" for weibaoming.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()){
                case R.id.linear_qingjia://请假列表
                    goPersonalActivity("4",getResources().getString(R.string.campaign_detail_person_qingjia));
                    break;
                case R.id.linear_weibaoming://未报名列表
                    goPersonalActivity("5",getResources().getString(R.string.campaign_detail_person_weibaoming));
                    break;
                case R.id.linear_weiqiandao://未签到列表
                    goPersonalActivity("1",getResources().getString(R.string.campaign_detail_person_weiqiandao));
                    break;
                case R.id.linear_yibaoming://已报名列表
                    goPersonalActivity("3",getResources().getString(R.string.campaign_detail_person_yibaoming));
                    break;
                case R.id.linear_yingyao://应邀列表
                    goPersonalActivity("0",getResources().getString(R.string.campaign_detail_person_yingyao));
                    break;
                case R.id.linear_yiqiandao://已签到列表
                    goPersonalActivity("2",getResources().getString(R.string.campaign_detail_person_yiqiandao));
                    break;
                case R.id.btn_join://参与报名
                    // Joining is allowed only when compare_date returns -1 for the formatted
                    // current time against the deadline; any other result shows the join hint
                    // toast instead. This reads campaginInfo, so it needs the details to have
                    // loaded.
                    if(DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), campaginInfo.getDeadline()) == -1){
                        // Campaigns that need a receipt go through the popup, whose listener sends
                        // the join; others send it at once with receipt "0".
                        if("1".equals(campaginInfo.getIsneedreceipt())){
                            setWindowAlpha(0.5f);
                            receiptPopup.setContent(campaginInfo.getReceiptcontent());
                            receiptPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }else{
                            // Reset so that a value left over from an earlier popup choice is not
                            // sent with a join that needs no receipt.
                            receiptFlag = "0";
                            showProgressDialog("");
                            request(WebMethodUtil.JOIN_ACTIVE);
                        }
                    }else{
                        CommonUtils.showToast(CampaignDetailActivity.this,getResources().getString(R.string.campaign_detail_join_hint),Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.btn_complete://取消/完成
                    // The same button both completes and reverts; doInBackground picks the new
                    // state from the current one.
                    showProgressDialog("");
                    request(WebMethodUtil.UPDATE_ACTIVE_STATE);
                    break;
                case R.id.btn_delete://删除
                    // Deletion waits for confirmation; only onDeleteListener sends DELETE_ACTIVE.
                    setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                    deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_file://相关文件
                    doStartActivity(CampaignDetailActivity.this, ProposalFileListActivity.class,"PUSH_MESSAGE",currCampaign);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the chosen receipt as a string, for example receipt 1 becomes "1", closes the popup,
     * then sends the join that doInBackground builds with this value.
     */
    private CampaignReceiptPopup.OnCampaignReceiptListener receiptListener = new CampaignReceiptPopup.OnCampaignReceiptListener() {
        @Override
        public void onReceipt(int receipt) {
            receiptFlag = "" + receipt;
            receiptPopup.dismiss();
            showProgressDialog("");
            request(WebMethodUtil.JOIN_ACTIVE);
        }
    };

    /**
     * Confirm action of the delete popup; the reply is handled in onSuccess under DELETE_ACTIVE.
     */
    private AlertPopup.OnAlertListener onDeleteListener = () -> {
        showProgressDialog("");
        request(WebMethodUtil.DELETE_ACTIVE, true);
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
           doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Only managers can open the edit screen; the request code follows the screen variant,
            // and onActivityResult checks only JUMP_campaign_modify for the delete flag.
            if(campaginInfo.getIsmanager() == 1){
                if(flag == ConstantInterface.JUMP_campaign_hy_detail){
                    doStartActivityForResult(CampaignDetailActivity.this, AddCampaignActivity.class, ConstantInterface.JUMP_campaign_hy_modify,currCampaign,"detailInfo",campaginInfo);
                }else{
                    doStartActivityForResult(CampaignDetailActivity.this, AddCampaignActivity.class, ConstantInterface.JUMP_campaign_modify,currCampaign,"detailInfo",campaginInfo);
                }
            }
        }

        @Override
        public void onTitleClicked() {

        }
    };

    /**
     * Runs the network call for the given code and returns its reply object, which becomes the
     * data argument of onSuccess. Every request carries the current user.
     */
    @Override
    public Object doInBackground(int status, String requestStr) throws HttpException {
        switch (status){
            case WebMethodUtil.GET_ACTIVE_INFO://会议详情
                GetCampaignDetailInfo campaignInfo = new GetCampaignDetailInfo();
                campaignInfo.setUserData(eaApp.getCurUser());
                // The first load uses the list item's id because campaginInfo is not there yet;
                // the other cases use the loaded details' id.
                campaignInfo.setActiveid(currCampaign.getId());
                return action.getActiveInfo(campaignInfo);
            case WebMethodUtil.DELETE_ACTIVE://删除会议
                GetCampaignDetailInfo deleteInfo = new GetCampaignDetailInfo();
                deleteInfo.setUserData(eaApp.getCurUser());
                deleteInfo.setActiveid(campaginInfo.getId());
                return action.deleteActive(deleteInfo);
            case WebMethodUtil.UPDATE_ACTIVE_STATE://会议状态（取消/完成）
                UpdateCampaignStateInfo stateInfo = new UpdateCampaignStateInfo();
                stateInfo.setUserData(eaApp.getCurUser());
                stateInfo.setActiveid(campaginInfo.getId());
                // Flips the state: "0" sends "1"; any other value, including null, sends "0".
                stateInfo.setState("0".equals(campaginInfo.getState()) ? "1" : "0");
                return action.updateActiveState(stateInfo);
            case WebMethodUtil.JOIN_ACTIVE://参与会议
                JoinCampaignInfo joinCampaignInfo = new JoinCampaignInfo();
                joinCampaignInfo.setUserData(eaApp.getCurUser());
                joinCampaignInfo.setActiveid(campaginInfo.getId());
                // The join always sends action "0" with an empty reason; only the receipt value
                // varies.
                joinCampaignInfo.setAction("0");
                joinCampaignInfo.setReason("");
                joinCampaignInfo.setReceipt(receiptFlag);
                return action.joinActive(joinCampaignInfo);
        }
        // An unknown code yields null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int status, Object data) {
        super.onSuccess(status, data);
        // A null reply stops here, so none of the view updates or result handling below run.
        if(data == null){
            return;
        }
        switch (status){
            case WebMethodUtil.GET_ACTIVE_INFO://会议详情
                GetCampaignDetailRetInfo retInfo = (GetCampaignDetailRetInfo) data;
                if(retInfo.isSucc()){
                    // Dismissed with an empty message on success; the failure branch passes the
                    // server message instead.
                    dismissProgressDialog("");
                    campaginInfo = retInfo.getData();
                    txt_name.setText(campaginInfo.getTitle());
                    // Type and department are optional; when missing, the previous text of those
                    // views stays.
                    if(campaginInfo.getType() != null){
                        txt_type.setText(campaginInfo.getType().getName());
                    }
                    if(campaginInfo.getDepartment() != null){
                        txt_organization.setText(campaginInfo.getDepartment().getDepartname());
                    }
                    txt_start.setText(campaginInfo.getStarttime());
                    txt_end.setText(campaginInfo.getEndtime());
                    txt_deadline.setText(campaginInfo.getDeadline());
                    txt_address.setText(campaginInfo.getAddress());
                    // Content is rendered as HTML, so tags in it become formatting rather than
                    // literal text.
                    txt_content.setText(Html.fromHtml(campaginInfo.getContent()));
                    // Each count is the number followed by the same escaped suffix character.
                    txt_yibaoming.setText(campaginInfo.getApplysum() + "\u4eba");
                    txt_weibaoming.setText(campaginInfo.getNotresponsesum() + "\u4eba");
                    txt_yingyao.setText(campaginInfo.getMustattendsum() + "\u4eba");
                    txt_yiqiandao.setText(campaginInfo.getAttendsum() + "\u4eba");
                    txt_weiqiandao.setText(campaginInfo.getNonattendsum() + "\u4eba");
                    txt_qingjia.setText(campaginInfo.getAskforleavesum() + "\u4eba");

                    // The sign image appears only when ischeckin is exactly "1"; any other value,
                    // including null, hides it.
                    if("1".equals(campaginInfo.getIscheckin())){
                        img_sign.setVisibility(View.VISIBLE);
                    }else{
                        img_sign.setVisibility(View.GONE);
                    }

                    if(campaginInfo.getTheme() != null){
                        linear_themeatic.setVisibility(View.VISIBLE);
                        txt_themeatic.setText(campaginInfo.getTheme().getName());
                    }else{
                        linear_themeatic.setVisibility(View.GONE);
                    }
                    // The file row needs a non-empty count that is not "0"; for example "3" shows
                    // the row with text 3.
                    if(!TextUtils.isEmpty(campaginInfo.getFilesnumber()) && !"0".equals(campaginInfo.getFilesnumber())){
                        linear_file.setVisibility(View.VISIBLE);
                        txt_file.setText(campaginInfo.getFilesnumber());
                    }else{
                        linear_file.setVisibility(View.GONE);
                    }
                    String state = campaginInfo.getState();
                    // User type 1 may only join; any other type gets the manager controls, and
                    // only when ismanager is 1.
                    if(eaApp.getCurUser().getUserType() == 1){
                        // The join button needs isapply "0" and compare_date returning -1. This
                        // branch and the manager branch only make buttons visible, so a reload
                        // never hides btn_join or btn_complete that an earlier load showed; only
                        // btn_delete is set both ways.
                        if("0".equals(campaginInfo.getIsapply()) && DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), campaginInfo.getDeadline()) == -1){
                            btn_join.setText(R.string.campaign_detail_join_btn);
                            btn_join.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(campaginInfo.getIsmanager() == 1){//是否管理员
                            if("0".equals(state)){
                                // The modify text appears only for source "2" in state "0", while
                                // onRightTextClicked checks ismanager alone.
                                if("2".equals(campaginInfo.getSource())){
                                    topBar.setRightTextContent(R.string.modify);
                                }
                                // A non-empty reportid hides the delete button; without one it
                                // shows.
                                if(!TextUtils.isEmpty(campaginInfo.getReportid())){
                                    btn_delete.setVisibility(View.GONE);
                                }else{
                                    btn_delete.setVisibility(View.VISIBLE);
                                }
                                btn_complete.setText(R.string.campaign_detail_complete_btn);
                                btn_complete.setVisibility(View.VISIBLE);
                            }else if("1".equals(state)){//已完成
                                btn_complete.setText(R.string.campaign_detail_complete_cancel_btn);
                                btn_complete.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
            case WebMethodUtil.DELETE_ACTIVE://删除会议
                CommonAsyncTaskRetInfoVO deleteRetInfoVO = (CommonAsyncTaskRetInfoVO) data;
                // Both outcomes show the server message; success also returns RESULT_OK so the
                // caller can react before this screen closes.
                if(deleteRetInfoVO.isSucc()) {
                    dismissProgressDialog(deleteRetInfoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(deleteRetInfoVO.getMsg());
                }
                break;
            case WebMethodUtil.UPDATE_ACTIVE_STATE://会议状态（取消/完成）
                CommonAsyncTaskRetInfoVO completeRetInfoVO = (CommonAsyncTaskRetInfoVO) data;
                if(completeRetInfoVO.isSucc()) {
                    dismissProgressDialog(completeRetInfoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(completeRetInfoVO.getMsg());
                }
                break;
            case WebMethodUtil.JOIN_ACTIVE://参与会议
                CommonAsyncTaskRetInfoVO joinRetInfoVO = (CommonAsyncTaskRetInfoVO) data;
                if(joinRetInfoVO.isSucc()) {
                    dismissProgressDialog(joinRetInfoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(joinRetInfoVO.getMsg());
                }
                break;
        }
    }

    /**
     * Opens the person list for one attend state, passing the list item, a fixed false for
     * "PARAM", the title and whether compare_date returns -1 for the deadline. The result comes
     * back with request code 0.
     */
    private void goPersonalActivity(String attendState,String title) {
        Intent intent = new Intent(CampaignDetailActivity.this, CampaignDelegationListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST",currCampaign);
        bundle.putBoolean("PARAM",false);
        bundle.putString("title",title);
        bundle.putString("attendState",attendState);
        // The bundle is filled first, but nothing launches until the details are loaded, so a tap
        // before the first reply does nothing.
        if(campaginInfo == null){
            return;
        }
        // This gives the list the same deadline test that gates joining here, worked out at launch
        // time.
        bundle.putBoolean("deadline",DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), campaginInfo.getDeadline()) == -1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == ConstantInterface.JUMP_campaign_modify){
                // A null intent counts as no delete flag, so the details reload.
                if(data != null ? data.getBooleanExtra("deleteFlag", false) : false){
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    showProgressDialog("");
                    request(WebMethodUtil.GET_ACTIVE_INFO, true);
                }
            }else if(requestCode == 100){
                request(WebMethodUtil.GET_ACTIVE_INFO, true);
            }else{
                request(WebMethodUtil.GET_ACTIVE_INFO, true);
            }
        }
    }
}
