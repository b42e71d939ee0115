/*
 * Shows one child meeting's details as the header of a list of attendee categories, with footer
 * actions to enroll, cancel an enrollment, ask for leave, view the sign-in QR code and scan. The
 * host must call setChildMeeting before the content loads, because every request built in
 * doInBackground reads childMeeting, and the person request also reads currMeeting. Content loads
 * once per created view: in onViewCreated if the page is already visible, otherwise in
 * setUserVisibleHint the first time it becomes visible. Each request code given to request is
 * built in doInBackground and its result handled by the matching case in onSuccess. A successful
 * enroll or cancel finishes the host activity with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.meeting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.BmChildMeetingInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetMeetingInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingPersonInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignDelegationListActivity;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.activity.mine.MoSaoActivity;
import com.cyvadex.lnppc.adapter.meeting.MeetingPersonListAdapter;
import com.cyvadex.lnppc.component.CampaignReceiptPopup;
import com.cyvadex.lnppc.component.EnrollPopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 会议详情
 */
public class MeetingContentFragment extends BaseFragment {
    // region 成员变量
    private View rootView;
    private RecyclerView mRecyclerView;
    private PermissionsChecker mPermissionsChecker;
    private ImageView img_sao;

    private ImageView img_qrcode;
    private TextView txt_title;
    private TextView txt_themeatic;
    private TextView txt_type;
    private TextView txt_unit;
    private TextView txt_start_time;
    private TextView txt_end_time;
    private TextView txt_deadline;
    private TextView txt_address;
    private TextView txt_content;
    private LinearLayout linear_btn;
    private LinearLayout linear_enroll;
    private Button btn_enroll;
    private Button btn_leave;
    private Button btn_unenroll;

    private MeetingPersonListAdapter personListAdapter;
    /**
     * Fragment-owned list that is cleared and refilled on each person-list response, then handed
     * to the adapter.
     */
    private List<GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonInfo> personInfo;

    private EnrollPopup enrollPopup;
    private AlertPopup tipPopup;
    private CampaignReceiptPopup receiptPopup;

    private LnppcAction action;
    private LayoutInflater layoutInflater;
    /**
     * Stays null until the first successful GET_CHILD_MEETING_INFO response; the QR-code click and
     * person-item click return early while it is null.
     */
    private GetChildMeetingInfoRetInfo.ChildMeetingInfo meetingInfo;
    /**
     * Set by setChildMeeting; its id is the meeting id in all three requests.
     */
    private GetChildMeetingListRetInfo.ChildMeetingItemInfo childMeeting;
    private GetTopFiveMeetingListRetInfo.MeetingItemInfo currMeeting;
    /**
     * Holds the sendEnroll arguments until doInBackground reads them for BM_CHILD_MEETING.
     */
    private String actions;
    private String receipt;
    /**
     * Starts false, so a setUserVisibleHint call that arrives before the view exists does not load
     * anything; onCreateView arms it.
     */
    private boolean isFirstLoad = false;
    // 是懒加载
    // endregion

    // region 生命周期
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_meeting_content, container, false);
        // Re-armed on every view creation, so a recreated view loads its content again the next
        // time it becomes visible.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        img_sao = rootView.findViewById(R.id.img_sao);

        layoutInflater = LayoutInflater.from(mActivity.get());
        // The header and footer are inflated against the RecyclerView but not attached; the
        // adapter adds them as its header and footer below.
        View headerView = layoutInflater.inflate(R.layout.activity_meeting_content_top, mRecyclerView, false);
        View footerView = layoutInflater.inflate(R.layout.activity_meeting_content_bottom, mRecyclerView, false);

        txt_title = headerView.findViewById(R.id.txt_title);
        txt_themeatic = headerView.findViewById(R.id.txt_themeatic);
        txt_type = headerView.findViewById(R.id.txt_type);
        txt_unit = headerView.findViewById(R.id.txt_unit);
        txt_start_time = headerView.findViewById(R.id.txt_start_time);
        txt_end_time = headerView.findViewById(R.id.txt_end_time);
        txt_deadline = headerView.findViewById(R.id.txt_deadline);
        txt_address = headerView.findViewById(R.id.txt_address);
        txt_content = headerView.findViewById(R.id.txt_content);

        img_qrcode = footerView.findViewById(R.id.img_qrcode);
        linear_btn = footerView.findViewById(R.id.linear_btn);
        linear_enroll = footerView.findViewById(R.id.linear_enroll);
        btn_enroll = footerView.findViewById(R.id.btn_enroll);
        btn_leave = footerView.findViewById(R.id.btn_leave);
        btn_unenroll = footerView.findViewById(R.id.btn_unenroll);

        img_qrcode.setOnClickListener(onClickListener);
        btn_enroll.setOnClickListener(onClickListener);
        btn_leave.setOnClickListener(onClickListener);
        btn_unenroll.setOnClickListener(onClickListener);
        img_sao.setOnClickListener(onClickListener);

        // Each of the three popups gets the activity's onDismissListener; the click handlers dim
        // the window to 0.5 alpha before showing a popup.
        enrollPopup = new EnrollPopup(mActivity.get());
        enrollPopup.setOnDismissListener(mActivity.get().onDismissListener);

        receiptPopup = new CampaignReceiptPopup(mActivity.get());
        receiptPopup.setOnCampaignReceiptListener(receiptListener);
        receiptPopup.setOnDismissListener(mActivity.get().onDismissListener);

        tipPopup = new AlertPopup(mActivity.get());
        tipPopup.setOnAlertListener(onTipListener);
        tipPopup.setOnDismissListener(mActivity.get().onDismissListener);

        action = new LnppcAction(mActivity.get());
        personInfo = new ArrayList<>();
        personListAdapter = new MeetingPersonListAdapter();
        personListAdapter.setOnMeetingPersonListListener(personListListener);
        mRecyclerView.setAdapter(personListAdapter);
        // The header holds the meeting fields and the footer holds the QR code and buttons, so the
        // person items appear between them.
        personListAdapter.addHeaderView(headerView);
        personListAdapter.addFooterView(footerView);

        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        // The scan icon is hidden for user type 1, the same type that gets the enroll buttons in
        // onSuccess.
        if (eaApp.getCurUser().getUserType() == 1) {
            img_sao.setVisibility(View.GONE);
        }
        //非懒加载
        if (getUserVisibleHint()) {
            getContent();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible transition after view creation; clearing the flag first
        // stops later visibility changes from reloading the page.
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            getContent();
        }
    }
    // endregion

    public void setChildMeeting(GetChildMeetingListRetInfo.ChildMeetingItemInfo meeting,
                             GetTopFiveMeetingListRetInfo.MeetingItemInfo currMeeting) {
        // Must be called before the content loads, because doInBackground dereferences both
        // values.
        this.childMeeting = meeting;
        this.currMeeting = currMeeting;
    }

    /**
     * description：获取内容
     */
    private void getContent() {
        // One progress dialog covers both requests, but only the meeting-info case in onSuccess
        // dismisses it.
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.GET_CHILD_MEETING_INFO, true);
        request(WebMethodUtil.GETCHILDMEETINGPERSONINFO, true);
    }

    /**
     * Builds the request for each code and runs it through LnppcAction; an unknown code returns
     * null, which onSuccess then ignores.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_CHILD_MEETING_INFO: {
                GetErrorInfo errorInfo = new GetErrorInfo();
                errorInfo.setUserData(eaApp.getCurUser());
                // The child meeting id goes in as infoid on a GetErrorInfo object, which serves
                // here as the request for the meeting info.
                errorInfo.setInfoid(childMeeting.getId());
                return action.getChildMeetingInfo(errorInfo);
            }

            case WebMethodUtil.GETCHILDMEETINGPERSONINFO: {
                GetMeetingInfo personInfo = new GetMeetingInfo();
                personInfo.setUserData(eaApp.getCurUser());
                personInfo.setMeetingid(childMeeting.getId());
                // The type id comes from the parent meeting passed in setChildMeeting, not from
                // the child meeting.
                personInfo.setTypeid(currMeeting.getType().getId());
                return action.getChildMeetingPersonInfo(personInfo);
            }

            case WebMethodUtil.BM_CHILD_MEETING: {
                BmChildMeetingInfo bmChildMeetingInfo = new BmChildMeetingInfo();
                bmChildMeetingInfo.setUserData(eaApp.getCurUser());
                bmChildMeetingInfo.setInfoid(childMeeting.getId());
                // actions and receipt hold whatever the most recent sendEnroll stored.
                bmChildMeetingInfo.setAction(actions);
                bmChildMeetingInfo.setReceipt(receipt);
                return action.bmChildMeeting(bmChildMeetingInfo);
            }

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object r) {
        super.onSuccess(requestCode, r);
        // A null result returns before any case runs, so the progress dialog stays up in that
        // case.
        if (r == null) {
            return;
        }

        switch (requestCode) {
            case WebMethodUtil.GET_CHILD_MEETING_INFO:
                GetChildMeetingInfoRetInfo meetingRetInfo = (GetChildMeetingInfoRetInfo) r;
                // Dismissed before the success check, so it also closes when the server returns an
                // error message.
                mActivity.get().dismissProgressDialog("");
                if (meetingRetInfo.isSucc()) {
                    meetingInfo = meetingRetInfo.getData();

                    txt_title.setText(meetingInfo.getTitle());
                    if (meetingInfo.getTheme() != null) {
                        txt_themeatic.setText(meetingInfo.getTheme().getName());
                    }
                    if (meetingInfo.getType() != null) {
                        txt_type.setText(meetingInfo.getType().getName());
                    }
                    if (meetingInfo.getDepartment() != null) {
                        txt_unit.setText(meetingInfo.getDepartment().getDepartname());
                    }
                    txt_start_time.setText(meetingInfo.getStarttime());
                    txt_end_time.setText(meetingInfo.getEndtime());
                    txt_deadline.setText(meetingInfo.getDeadline());
                    txt_address.setText(meetingInfo.getAddress());
                    txt_content.setText(meetingInfo.getContent());
                    Glide.with(this)
                            .load(meetingInfo.getQrcode())
                            .centerCrop()
                            .placeholder(R.mipmap.common_default_img)
                            .into(img_qrcode);

                    if (eaApp.getCurUser().getUserType() == 1) {// 用户类型为1时显示报名按钮
                        String isapply = meetingInfo.getIsapply();
                        // For user type 1 the footer buttons depend on isapply and on
                        // compare_date(now, deadline) returning -1. With isapply "0" the enroll
                        // and leave row shows. With isapply "1" only the cancel button shows. Any
                        // other isapply value, or any other compare result, hides the whole bar.
                        // For other user types the bar keeps its layout state.
                        if ("0".equals(isapply) && DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), meetingInfo.getDeadline()) == -1) {
                            linear_btn.setVisibility(View.VISIBLE);
                            linear_enroll.setVisibility(View.VISIBLE);
                            btn_unenroll.setVisibility(View.GONE);
                        } else if ("1".equals(isapply) && DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), meetingInfo.getDeadline()) == -1) {
                            linear_btn.setVisibility(View.VISIBLE);
                            linear_enroll.setVisibility(View.GONE);
                            btn_unenroll.setVisibility(View.VISIBLE);
                        } else {
                            linear_btn.setVisibility(View.GONE);
                        }
                    }
                } else {
                    CommonUtils.showToast(mActivity.get(), meetingRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;

            case WebMethodUtil.GETCHILDMEETINGPERSONINFO:
                GetChildMeetingPersonInfoRetInfo personInfoRetInfo = (GetChildMeetingPersonInfoRetInfo) r;
                if (personInfoRetInfo.isSucc()) {
                    // Clear and addAll keep the same list instance, so the adapter and this field
                    // stay in step after replaceData.
                    personInfo.clear();
                    personInfo.addAll(personInfoRetInfo.getData());
                    personListAdapter.replaceData(personInfo);
                }
                break;

            case WebMethodUtil.BM_CHILD_MEETING:
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) r;
                mActivity.get().dismissProgressDialog("");
                if (retInfoVO.isSucc()) {
                    // Success ends the detail screen with RESULT_OK instead of refreshing this
                    // page.
                    mActivity.get().setResult(Activity.RESULT_OK);
                    mActivity.get().doFinish();
                } else {
                    CommonUtils.showToast(mActivity.get(), retInfoVO.getMsg(), Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object r) {
        super.onFailure(requestCode, state, r);
    }

    @Override
    public void onStateChanged(Message message) {
        // Only JUMP_meeting_person is handled; it refetches just the person list, without showing
        // a progress dialog.
        if (message != null) {
            switch (message.what) {
                case ConstantInterface.JUMP_meeting_person:
                    request(WebMethodUtil.GETCHILDMEETINGPERSONINFO, true);
                    break;
                default:
                    break;
            }
        }
    }

    // region 内部类
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Routes clicks from the footer controls and the scan icon by view id.
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.img_qrcode: // 签到
                    if (meetingInfo == null) {
                        break;
                    }
                    ArrayList<String> imgList = new ArrayList<>();
                    // The single-element list holds the QR code URL and is passed under the key
                    // "REQUEST".
                    imgList.add(meetingInfo.getQrcode());
                    mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class, 0, "REQUEST", imgList);
                    break;

                case R.id.btn_enroll: // 报名
                    // With no receipt text, enrolling sends actions "1" and receipt "0" directly.
                    // Otherwise the receipt popup shows the text, and its choice decides the
                    // receipt value in receiptListener.
                    if (TextUtils.isEmpty(meetingInfo.getReceipt())) {
                        sendEnroll("1", "0");
                    } else {
                        mActivity.get().setWindowAlpha(0.5f);
                        receiptPopup.setContent(meetingInfo.getReceipt());
                        receiptPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                    break;

                case R.id.btn_leave: // 请假
                    mActivity.get().setWindowAlpha(0.5f);
                    // The leave popup is only shown with a fixed string; no leave request is sent
                    // from this fragment.
                    enrollPopup.setContent(getResources().getString(R.string.meeting_detail_content_leave_content));
                    enrollPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;

                case R.id.btn_unenroll: // 取消报名
                    mActivity.get().setWindowAlpha(0.5f);
                    // Confirming this alert runs onTipListener, which sends the cancellation.
                    tipPopup.setValue(getResources().getString(R.string.meeting_detail_content_unenroll_content));
                    tipPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;

                case R.id.img_sao: // 签到
                    String[] PERMISSIONS = { // 判断权限
                            Manifest.permission.CAMERA
                    };

                    // When the camera permission is missing, this click only starts the permission
                    // request; the user has to tap again to open the scanner.
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        mActivity.get().startPermissionsActivity(PERMISSIONS);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), MoSaoActivity.class, "PARAM", meetingInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private MeetingPersonListAdapter.OnMeetingPersonListListener personListListener = new MeetingPersonListAdapter.OnMeetingPersonListListener() {
        // Opens the delegation list for the tapped item, passing its item title and state, the
        // category's invite type, and whether compare_date(now, deadline) returned -1. Because it
        // uses the fragment's startActivityForResult, a RESULT_OK reaches
        // MeetingDetailActivity.onActivityResult, which reloads the person list through
        // onStateChanged.
        @Override
        public void onItemClick(GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonInfo person,
                                GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonItemInfo info) {
            if (meetingInfo == null) {
                return;
            }
            Intent intent = new Intent(mActivity.get(), CampaignDelegationListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("meetingInfo", meetingInfo);
            bundle.putBoolean("PARAM", false);
            bundle.putString("title", info.getItem());
            bundle.putString("attendState", info.getState());
            bundle.putString("invitetype", person.getType());
            bundle.putBoolean("deadline", DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()),meetingInfo.getDeadline()) == -1);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
            mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }
    };

    private CampaignReceiptPopup.OnCampaignReceiptListener receiptListener = new CampaignReceiptPopup.OnCampaignReceiptListener() {
        @Override
        public void onReceipt(int value) {
            if (value == 0) {
                sendEnroll("1", "2");
            } else {
                sendEnroll("1", "1");
            }
            receiptPopup.dismiss();
        }
    };

    /**
     * Cancelling an enrollment sends actions "0" and receipt "0".
     */
    private AlertPopup.OnAlertListener onTipListener = () -> sendEnroll("0", "0");

    /**
     * description：发送报名
     * @param actions 1-报名 0-取消报名
     * @param receipt 回执
     */
    private void sendEnroll(String actions, String receipt) {
        // Both values are kept in fields because doInBackground reads them when the
        // BM_CHILD_MEETING request runs, not at this call.
        this.actions = actions;
        this.receipt = receipt;
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.BM_CHILD_MEETING, true);
    }
    // endregion
}
