/*
 * Lets a deputy fill in a new bill (title, content, date, seconders, public or private with a
 * reason) and submit it in two network steps. check() validates the inputs, builds addBillInfo and
 * sends the title check (CHECK_MOTION_TITLE). Its flag decides whether to save at once with
 * request 5004, ask the user through checkPopup first, or stop with the server's error. The number
 * passed to request() picks the matching case in doInBackground and onSuccess. The 5004 save reads
 * the addBillInfo that check() built, so it only works after check() has run. Seconders come back
 * from DelegationSelectListActivity as a map, which getPersonalList flattens into delegateList.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.datePicker.CustomDatePicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddBillInfo;
import com.cyvadex.datalibrary.webapi.vo.request.CheckProposalTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.DelegationSelectListActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 议案 - 新建页面
 */
public class AddBillActivity extends BaseActivity {
    /** 相关变量定义 */
    private LnppcAction action;

    private TextView txt_session, txt_deputy, txt_tele, txt_seconder, txt_data, txt_ok, txt_nok;
    private EditText edit_title, edit_content, edit_reason;
    private RelativeLayout linear_seconder, linear_data;
    private Button btn_ok;

    private CustomDatePicker mTimerPicker;

    private AddBillInfo addBillInfo; // 创建议案实体

    private String publicIndex = "1"; // 1-代表公开 2-代表 不公开

    /**
     * Selection state sent to and returned from DelegationSelectListActivity under the key
     * "hashMap". Each result replaces the whole map, and delegateList is rebuilt from it.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;

    /**
     * 选择人的信息
     */
    private ArrayList<GetDepartUsersRetInfo.DepartUserItem> delegateList;

    /**
     * 标题校验 - 弹窗
     */
    private AlertPopup checkPopup;

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_data:
                    // An empty date label opens the picker at the current time. Otherwise it opens
                    // at the shown date, so reopening starts from the last pick.
                    String beginTime = TextUtils.isEmpty(txt_data.getText().toString()) ? DateFormatUtils.long2Str(
                            System.currentTimeMillis(), true) : txt_data.getText().toString();
                    mTimerPicker.show(beginTime);
                    break;
                case R.id.linear_seconder:
                    // Passes the current selection so the list can show it. The result is handled
                    // in onActivityResult under JUMP_selection_multiple.
                    doStartActivityForResult(AddBillActivity.this, DelegationSelectListActivity.class, ConstantInterface.JUMP_selection_multiple,
                            "hashMap", selectedHashMap);
                    break;
                case R.id.txt_nok: // 私有
                    // "2" marks the bill private. getPublicIndex then reveals the reason field
                    // that check() requires in this state.
                    publicIndex = "2";
                    getPublicIndex();
                    break;
                case R.id.txt_ok: // 公开
                    publicIndex = "1";
                    getPublicIndex();
                    break;
                case R.id.btn_ok:
                    check();
                    break;
            }
        }
    };

    /**
     * 弹窗确认时的监听
     */
    private AlertPopup.OnAlertListener onCheckPopupListener = () -> {
        // The user confirmed despite the title check's warning, so the check is skipped and the
        // 5004 save runs with the addBillInfo that check() already built.
        showProgressDialog("");
        request(5004);
    };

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
        setContentView(R.layout.activity_bill_add);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.add_bill_add_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_session = (TextView) findViewById(R.id.txt_session);
        edit_title = (EditText) findViewById(R.id.edit_title);
        txt_deputy = (TextView) findViewById(R.id.txt_deputy);
        txt_tele = (TextView) findViewById(R.id.txt_tele);
        linear_seconder = (RelativeLayout) findViewById(R.id.linear_seconder);
        txt_seconder = (TextView) findViewById(R.id.txt_seconder);
        edit_content = (EditText) findViewById(R.id.edit_content);
        linear_data = (RelativeLayout) findViewById(R.id.linear_data);
        txt_data = (TextView) findViewById(R.id.txt_data);
        txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_nok = (TextView) findViewById(R.id.txt_nok);
        edit_reason = (EditText) findViewById(R.id.edit_reason);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        linear_seconder.setOnClickListener(onClickListener);
        linear_data.setOnClickListener(onClickListener);
        txt_ok.setOnClickListener(onClickListener);
        txt_nok.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);

        checkPopup = new AlertPopup(this);
        checkPopup.setOnAlertListener(onCheckPopupListener);
        checkPopup.setOnDismissListener(onDismissListener);

        selectedHashMap = new HashMap<>();
        delegateList = new ArrayList<>();

        action = new LnppcAction(this);

        // Must run after txt_ok, txt_nok and edit_reason are looked up. With the default
        // publicIndex "1" it starts in the public state with the reason hidden.
        getPublicIndex();
        initTimerPicker();
        initData();
    }

    /**
     * 初始化页面信息
     */
    private void initData() {
        // Session, name and phone come from the logged-in user and are display only. check() takes
        // the period id from the same user, not from these labels.
        txt_session.setText(eaApp.getCurUser().getYianfallduename());
        txt_deputy.setText(eaApp.getCurUser().getRealName());
        txt_tele.setText(eaApp.getCurUser().getMobile());
    }

    /**
     * 时间选择器
     */
    private void initTimerPicker() {
        // The label starts at now, and now plus 1825 days (365 * 5) is passed as the picker's end.
        // The picker's bounds therefore run from the current time to five years ahead.
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        txt_data.setText(beginTime);
        String endTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), 365 * 5));
        // The callback formats the picked millis with the same long2Str(..., true) format, so
        // txt_data always holds text the picker can be reopened with.
        mTimerPicker = new CustomDatePicker(this, time -> txt_data.setText(DateFormatUtils.long2Str(time, true)), beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * 改变公私开时的显示
     */
    private void getPublicIndex() {
        // Only "1" counts as public. Any other value selects the private toggle and shows the
        // reason field.
        if ("1".equals(publicIndex)) {
            txt_ok.setSelected(true);
            txt_nok.setSelected(false);
            edit_reason.setVisibility(View.GONE);
        } else {
            txt_ok.setSelected(false);
            txt_nok.setSelected(true);
            edit_reason.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 校验输入并提交
     */
    private void check() {
        String title = edit_title.getText().toString();
        String content = edit_content.getText().toString();
        String createTime = txt_data.getText().toString();

        // Read even when the reason field is hidden. It is only used when the bill is private.
        String reason = edit_reason.getText().toString();

        // Checks run in order: title, content, seconders, reason. The first failure shows its hint
        // toast and returns without sending anything.
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_bill_title_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_bill_content_hint), Toast.LENGTH_SHORT);
            return;
        }
        // At least 10 seconders are required. For example, 9 selected users show the seconder hint
        // and stop the submit.
        if (delegateList == null || delegateList.size() < 10) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_bill_seconder_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (!"1".equals(publicIndex)) {
            if (TextUtils.isEmpty(reason)) {
                CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_public_hint), Toast.LENGTH_SHORT);
                return;
            }
        }

        // A fresh AddBillInfo is built on every submit, so a retry after a failed check or save
        // uses the current inputs.
        addBillInfo = new AddBillInfo();
        addBillInfo.setUserData(eaApp.getCurUser());
        addBillInfo.setPeriodid(eaApp.getCurUser().getYianfalldueid());
        addBillInfo.setTitle(title);
        addBillInfo.setContent(content);
        addBillInfo.setCreatetime(createTime);

        addBillInfo.setOpenextentcode(publicIndex);
        // A public bill sends an empty private reason even if text was typed before switching back
        // to public.
        if ("1".equals(publicIndex)) {
            addBillInfo.setPrivatereason("");
        } else {
            addBillInfo.setPrivatereason(reason);
        }

        // Joins the seconders' user ids with commas, e.g. ids a, b, c become "a,b,c". This goes
        // into the resolutioner field.
        String stringSeconder = "";
        for (int i = 0; i < delegateList.size(); i++) {
            if (TextUtils.isEmpty(stringSeconder)) {
                stringSeconder += delegateList.get(i).getUserid();
            } else {
                stringSeconder = stringSeconder + "," + delegateList.get(i).getUserid();
            }
        }
        addBillInfo.setResolutioner(stringSeconder);

        // The progress dialog stays open through the title check and into the save. Each end
        // branch in onSuccess dismisses it.
        showProgressDialog("");
        request(WebMethodUtil.CHECK_MOTION_TITLE);
    }

    @Override
    public Object doInBackground(int requestType, String action) throws HttpException {
        switch (requestType) {
            case 5004:
                return this.action.updateMotionData(addBillInfo);
            case WebMethodUtil.CHECK_MOTION_TITLE:
                // The title check reads edit_title directly rather than addBillInfo. Both match
                // unless the title is edited while the request is running.
                CheckProposalTitleInfo checkInfo = new CheckProposalTitleInfo();
                checkInfo.setUserData(eaApp.getCurUser());
                checkInfo.setTitle(edit_title.getText().toString());
                return this.action.checkMotionTitle(checkInfo);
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
            case 5004:
                CommonAsyncTaskRetInfoVO saveInfo = (CommonAsyncTaskRetInfoVO) result;
                // On success the server message is shown, RESULT_OK goes back to the caller and
                // the screen closes. On failure the form stays open with the message.
                if (saveInfo.isSucc()) {
                    dismissProgressDialog(saveInfo.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(saveInfo.getMsg());
                }
                break;
            case WebMethodUtil.CHECK_MOTION_TITLE:
                CheckProposalTitleRetInfo checkInfo = (CheckProposalTitleRetInfo) result;
                if (checkInfo.isSucc()) {
                    // Flag "0" goes straight to the save with the dialog still open. Flag "1"
                    // closes the dialog and shows the server's error text in checkPopup, whose
                    // confirm starts the save. Any other flag shows the error and stops.
                    if ("0".equals(checkInfo.getData().getFlag())) {
                        request(5004);
                        return;
                    } else if ("1".equals(checkInfo.getData().getFlag())) {
                        dismissProgressDialog("");

                        checkPopup.setValue(checkInfo.getData().getError());
                        checkPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        dismissProgressDialog(checkInfo.getData().getError());
                        return;
                    }
                } else {
                    // The title check itself failed, so its message is shown and nothing is saved.
                    dismissProgressDialog(checkInfo.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int state, Object result) {
        super.onFailure(requestType, state, result);
    }

    /**
     * 接收传递过来的数据
     */
    private void getPersonalList() {
        // Rebuilt from scratch so that deselected users drop out. Null or empty groups are
        // skipped, and the order follows HashMap iteration.
        delegateList.clear();
        for (Map.Entry<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> entry : selectedHashMap.entrySet()) {
            ArrayList<GetDepartUsersRetInfo.DepartUserItem> value = entry.getValue();
            if (value != null && value.size() > 0) {
                delegateList.addAll(value);
            }
        }
        // Names are joined with "、", e.g. two users A and B show as "A、B".
        String textUser = "";
        for (GetDepartUsersRetInfo.DepartUserItem userItem : delegateList) {
            if (TextUtils.isEmpty(textUser)) {
                textUser += userItem.getRealname();
            } else {
                textUser += "、" + userItem.getRealname();
            }
        }
        txt_seconder.setText(textUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the selection keeps the previous seconders.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_selection_multiple) { // 人员的选择
                selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) data
                        .getSerializableExtra("hashMap");
                getPersonalList();
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
