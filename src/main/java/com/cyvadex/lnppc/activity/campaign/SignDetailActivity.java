/*
 * Shows sign-in details for one campaign, given as a list item under the "REQUEST" extra. initView
 * reads that item, wires the click handlers, shows a progress dialog and sends GET_ACTIVE_INFO at
 * once. doInBackground queries by the item's id, and onSuccess fills the fields, the attendance
 * counts and the QR image, keeping the result in campaginInfo. The three attendance rows open
 * CampaignDelegationListActivity with an attendState code. The QR image opens a picture viewer,
 * and the scan icon opens the scanner screen only once camera permission is held.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDetailInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.activity.mine.MoSaoActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;

public class SignDetailActivity extends BaseActivity {
    private TextView txt_name, txt_type,// 活动名称，活动类型
            txt_organization,// 组织单位
            txt_start, txt_end, txt_deadline,// 开始时间，结束时间，签到截止时间
            txt_address,// 活动地址
            txt_content,// 活动内容
            txt_yingdao, txt_shidao, txt_weidao;// 应签到，实到，未到
    private ImageView img_qrcode;
    /**
     * The item passed in by the caller; its id drives the detail request, and it is forwarded
     * unchanged to the scanner and attendance-list screens.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    /**
     * Null until GET_ACTIVE_INFO succeeds; the QR click handler checks for null so that it does
     * nothing before the data has loaded.
     */
    private GetCampaignDetailRetInfo.CampaginInfo campaginInfo;
    private ImageView img_sao;
    private LnppcAction action;
    private RelativeLayout linear_yingdao;
    private RelativeLayout linear_shidao;
    private RelativeLayout linear_weidao;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_yingdao:
                    // The codes do not follow display order: the expected row sends "0", the
                    // attended row "2" and the absent row "1", each with its own title string.
                    goPersonalActivity("0",getResources().getString(R.string.sign_detail_yingdao));
                    break;
                case R.id.linear_shidao:
                    goPersonalActivity("2",getResources().getString(R.string.sign_detail_shidao));
                    break;
                case R.id.linear_weidao:
                    goPersonalActivity("1",getResources().getString(R.string.sign_detail_weidao));
                    break;
                case R.id.img_qrcode:
                    // Tapping the QR image before the details arrive, or after a failed load, is
                    // ignored.
                    if (campaginInfo == null) {
                        break;
                    }
                    // The QR image URL is wrapped in a one-element list and passed under "REQUEST"
                    // with request code 0.
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(campaginInfo.getQrcode());
                    doStartActivityForResult(SignDetailActivity.this, ScanPictureActivity.class, 0,"REQUEST", picList);
                    break;
                case R.id.img_sao:
                    String[] PERMISSIONS = {Manifest.permission.CAMERA};
                    // 权限缺少时去申请
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity(PERMISSIONS);
                    } else {
                        doStartActivity(SignDetailActivity.this, MoSaoActivity.class, "REQUEST", currCampaign);
                    }
                    break;
            }
        }
    };
    private PermissionsChecker mPermissionsChecker;

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        initView();
    }

    private void initView() {
        // A precondition is that the caller supplies this extra, because doInBackground calls
        // getId on it without a null check.
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_name = findViewById(R.id.txt_name);
        txt_type = findViewById(R.id.txt_type);
        txt_organization = findViewById(R.id.txt_organization);
        txt_start = findViewById(R.id.txt_start);
        txt_end = findViewById(R.id.txt_end);
        txt_deadline = findViewById(R.id.txt_deadline);
        txt_address = findViewById(R.id.txt_address);
        txt_content = findViewById(R.id.txt_content);
        linear_yingdao = findViewById(R.id.linear_yingdao);
        txt_yingdao = findViewById(R.id.txt_yingdao);
        linear_shidao = findViewById(R.id.linear_shidao);
        txt_shidao = findViewById(R.id.txt_shidao);
        linear_weidao = findViewById(R.id.linear_weidao);
        txt_weidao = findViewById(R.id.txt_weidao);

        img_qrcode = findViewById(R.id.img_qrcode);
        img_sao = findViewById(R.id.img_sao);
        mPermissionsChecker = new PermissionsChecker(this);
        linear_yingdao.setOnClickListener(onClickListener);
        linear_shidao.setOnClickListener(onClickListener);
        linear_weidao.setOnClickListener(onClickListener);
        img_qrcode.setOnClickListener(onClickListener);
        img_sao.setOnClickListener(onClickListener);
        action = new LnppcAction(this);
        // The dialog is dismissed in onSuccess on both the success and the error branch; a failed
        // response carries the server message into the dismiss call.
        showProgressDialog("");
        request(WebMethodUtil.GET_ACTIVE_INFO, true);
    }

    @Override
    public Object doInBackground(int requestCode, String taskName) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_INFO:
                GetCampaignDetailInfo info = new GetCampaignDetailInfo();
                info.setUserData(eaApp.getCurUser());
                info.setActiveid(currCampaign.getId());
                return action.getActiveInfo(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_ACTIVE_INFO:
                    GetCampaignDetailRetInfo info = (GetCampaignDetailRetInfo) result;
                    // When isSucc is false, the fields keep their layout defaults and campaginInfo
                    // stays null.
                    if (info.isSucc()) {
                        dismissProgressDialog("");
                        campaginInfo = info.getData();
                        txt_name.setText(campaginInfo.getTitle());
                        // The chain assumes the server always returns a non-null type and
                        // department; if either is null, this line throws.
                        txt_type.setText(campaginInfo.getType().getName());
                        txt_organization.setText(campaginInfo.getDepartment().getDepartname());
                        txt_start.setText(campaginInfo.getStarttime());
                        txt_end.setText(campaginInfo.getEndtime());
                        txt_deadline.setText(campaginInfo.getDeadline());
                        txt_address.setText(campaginInfo.getAddress());
                        // The content field holds HTML markup, so it is rendered through
                        // Html.fromHtml rather than shown as raw text.
                        txt_content.setText(Html.fromHtml(campaginInfo.getContent()));
                        // Each count is shown with the "人" suffix appended, so a value of 12
                        // displays as "12人".
                        txt_yingdao.setText(campaginInfo.getMustattendsum()+"人");
                        txt_shidao.setText(campaginInfo.getAttendsum()+"人");
                        txt_weidao.setText(campaginInfo.getNonattendsum()+"人");

                        // Glide shows the default image until the QR code URL finishes loading,
                        // then center-crops it into the view.
                        Glide.with(this).load(campaginInfo.getQrcode()).centerCrop()
                                .placeholder(R.mipmap.common_default_img)
                                .into(img_qrcode);
                    } else {
                        dismissProgressDialog(info.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Sends the campaign, the fixed PARAM flag true, the row's title and its attendState code in
     * one bundle to the attendance list screen.
     */
    private void goPersonalActivity(String attendState, String title) {
        Intent intent = new Intent(this, CampaignDelegationListActivity.class);
        Bundle bundle= new Bundle();
        bundle.putSerializable("REQUEST", currCampaign);
        bundle.putBoolean("PARAM", true);
        bundle.putString("title", title);
        bundle.putString("attendState", attendState);
        intent.putExtras(bundle);
        startActivity(intent);
        // Called after startActivity so that the right-to-left transition applies to this launch.
        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    @Override
    protected void initMessageHandler() {

    }
}
