/*
 * Form screen for creating a proposal. initView wires the toggles, pickers and popups, then starts
 * the 3003 request that loads the period, meeting category, advice time and lead deputy. Each
 * choice is held as a string code in a field and copied onto its pair of toggle views by the
 * matching get...Index method. Submitting runs check, then save, which builds an AddProposalInfo
 * from those fields and asks the server to check the title. Only after the title check passes, or
 * the user confirms its warning, does the 3004 request send the proposal; success closes the
 * screen with result code 1.
 */
package com.cyvadex.lnppc.activity.proposal;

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
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddProposalInfo;
import com.cyvadex.datalibrary.webapi.vo.request.CheckProposalTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalCreateDatalRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.DelegationSelectListActivity;
import com.cyvadex.lnppc.component.CommonListPopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加提案
 *
 */
public class AddProposalActivity extends BaseActivity {
    private TextView txt_time, txt_close, txt_open, txt_deputy, txt_seconder, txt_tele, txt_data,
            txt_ok, txt_nok, txt_survey, txt_year, txt_yes, txt_no, txt_yes2, txt_no2, txt_work_no, txt_work_yes;
    private EditText edit_title, edit_content, edit_reason, edit_remark;
    private RelativeLayout linear_seconder, linear_data, linear_survey, linear_year;
    private Button btn_ok;
    private LnppcAction action;
    /**
     * Server defaults from the 3003 request; stays null until that request succeeds, and save will
     * not build a proposal without it.
     */
    private GetProposalCreateDatalRetInfo.ProposalCreateDataInfo createDataInfo;

    // 1公开 2关闭
    private String typeIndex = "1";
    // 1同意公开 2不同意公开
    private String publicIndex = "1";
    // 1是 0否
    private String communicationIndex = "1";
    // 1是 0否
    private String replyIndex = "0";
    // 1是 0否
    private String workIndex = "1";
    // 列表选中位置加1，1为专题调研
    private String surveyIndex = "1";
    // 列表选中位置加1，未选择时为空
    private String yearIndex = "";
    private CommonListPopup surveyPopup,yearPopup;
    private AlertPopup seconderPopup, checkPopup;
    /**
     * Built by save and read by the 3004 case of doInBackground, so it must exist before that
     * request is made.
     */
    private AddProposalInfo addProposalInfo;
    /**
     * Flat list of chosen seconders, rebuilt from selectedHashMap by getPersonalList; save joins
     * their user ids.
     */
    private ArrayList<GetDepartUsersRetInfo.DepartUserItem> delegateList;
    /**
     * Selection returned by DelegationSelectListActivity, and handed back to it under the
     * "hashMap" key each time it is reopened.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_add);

        initView();
        initData();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.add_proposal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_time = findViewById(R.id.txt_time);
        txt_close = findViewById(R.id.txt_close);
        txt_open = findViewById(R.id.txt_open);
        edit_title = findViewById(R.id.edit_title);
        txt_deputy = findViewById(R.id.txt_deputy);
        linear_seconder = findViewById(R.id.linear_seconder);
        txt_seconder = findViewById(R.id.txt_seconder);
        txt_tele = findViewById(R.id.txt_tele);
        edit_content = findViewById(R.id.edit_content);
        linear_data = findViewById(R.id.linear_data);
        txt_data = findViewById(R.id.txt_data);
        txt_ok = findViewById(R.id.txt_ok);
        txt_nok = findViewById(R.id.txt_nok);
        edit_reason = findViewById(R.id.edit_reason);
        linear_survey = findViewById(R.id.linear_survey);
        txt_survey = findViewById(R.id.txt_survey);
        linear_year = findViewById(R.id.linear_year);
        txt_year = findViewById(R.id.txt_year);
        txt_yes = findViewById(R.id.txt_yes);
        txt_no = findViewById(R.id.txt_no);
        txt_yes2 = findViewById(R.id.txt_yes2);
        txt_no2 = findViewById(R.id.txt_no2);
        edit_remark = findViewById(R.id.edit_remark);
        txt_work_no = findViewById(R.id.txt_work_no);
        txt_work_yes = findViewById(R.id.txt_work_yes);
        btn_ok = findViewById(R.id.btn_ok);

        txt_close.setOnClickListener(myOnClickListener);
        txt_open.setOnClickListener(myOnClickListener);
        linear_seconder.setOnClickListener(myOnClickListener);
        txt_ok.setOnClickListener(myOnClickListener);
        txt_nok.setOnClickListener(myOnClickListener);
        linear_survey.setOnClickListener(myOnClickListener);
        linear_year.setOnClickListener(myOnClickListener);
        txt_yes.setOnClickListener(myOnClickListener);
        txt_no.setOnClickListener(myOnClickListener);
        txt_yes2.setOnClickListener(myOnClickListener);
        txt_no2.setOnClickListener(myOnClickListener);
        txt_work_no.setOnClickListener(myOnClickListener);
        txt_work_yes.setOnClickListener(myOnClickListener);
        btn_ok.setOnClickListener(myOnClickListener);

        seconderPopup = new AlertPopup(this);
        seconderPopup.setOnAlertListener(onSeconderListener);
        seconderPopup.setOnDismissListener(onDismissListener);

        checkPopup = new AlertPopup(this);
        checkPopup.setOnAlertListener(onCheckPopupListener);
        checkPopup.setOnDismissListener(onDismissListener);

        surveyPopup = new CommonListPopup(this);
        surveyPopup.setOnListListener(surveyListener);
        surveyPopup.setOnDismissListener(onDismissListener);

        yearPopup = new CommonListPopup(this);
        yearPopup.setOnListListener(yearListener);
        yearPopup.setOnDismissListener(onDismissListener);

        selectedHashMap = new HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>();
        delegateList = new ArrayList<GetDepartUsersRetInfo.DepartUserItem>();
        action = new LnppcAction(this);
        // Loads the creation defaults at once; onSuccess closes the progress dialog when they
        // arrive.
        showProgressDialog("");
        request(3003, true);
    }

    private void initData() {
        // Paints every toggle from its default code before any server data arrives; typeIndex is
        // painted again when the 3003 response comes back.
        getTypeIndex();
        getPublicIndex();
        getCommunicationIndex();
        getReplyIndex();
        getWorkIndex();
        // Label shown to match the default surveyIndex of "1".
        txt_survey.setText("专题调研");
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.txt_close:
                    // Meeting category codes are "2" for closed and "1" for open, sent as-is
                    // through setMeetingcategory.
                    typeIndex = "2";
                    getTypeIndex();
                    break;
                case R.id.txt_open:
                    typeIndex = "1";
                    getTypeIndex();
                    break;
                case R.id.linear_seconder:
                    // The current selection map goes to the selector; the new one comes back
                    // through onActivityResult.
                    doStartActivityForResult(AddProposalActivity.this, DelegationSelectListActivity.class, ConstantInterface.JUMP_selection_multiple, "hashMap", selectedHashMap);
                    break;
                case R.id.txt_ok:
                    publicIndex = "1";
                    getPublicIndex();
                    break;
                case R.id.txt_nok:
                    publicIndex = "2";
                    getPublicIndex();
                    break;
                case R.id.linear_survey:
                    // The window is dimmed before each list popup is shown.
                    setWindowAlpha(0.5f);
                    surveyPopup.setData(getResources().getString(R.string.add_proposal_survey_title), getResources().getStringArray(R.array.proposal_mode));
                    surveyPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_year:
                    setWindowAlpha(0.5f);
                    yearPopup.setData(getResources().getString(R.string.add_proposal_year_title), getResources().getStringArray(R.array.proposal_year));
                    yearPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.txt_yes:
                    communicationIndex = "1";
                    getCommunicationIndex();
                    break;
                case R.id.txt_no:
                    communicationIndex = "0";
                    getCommunicationIndex();
                    break;
                case R.id.txt_yes2:
                    replyIndex = "1";
                    getReplyIndex();
                    break;
                case R.id.txt_no2:
                    replyIndex = "0";
                    getReplyIndex();
                    break;
                case R.id.txt_work_no:
                    workIndex = "0";
                    getWorkIndex();
                    break;
                case R.id.txt_work_yes:
                    workIndex = "1";
                    getWorkIndex();
                    break;
                case R.id.btn_ok:
                    check();
                    break;
            }
        }
    };

    private CommonListPopup.OnListListener surveyListener = new CommonListPopup.OnListListener() {
        @Override
        public void onSave(String content, int index) {
            txt_survey.setText(content);
            // Stores the 1-based position; picking the third entry (index 2) gives "3".
            surveyIndex = "" + (index + 1);
            surveyPopup.dismiss();
        }
    };

    private CommonListPopup.OnListListener yearListener = new CommonListPopup.OnListListener() {
        @Override
        public void onSave(String content, int index) {
            txt_year.setText(content);
            // Same 1-based coding as the survey picker; until a year is picked, yearIndex stays
            // empty and is sent empty.
            yearIndex = "" + (index + 1);
            yearPopup.dismiss();
        }
    };

    /**
     * Confirming the no-seconder warning goes on to save, so a proposal can be sent without
     * seconders.
     */
    private AlertPopup.OnAlertListener onSeconderListener = () -> {
        save();
    };

    /**
     * Confirming the title warning sends the proposal directly, with no second title check.
     */
    private AlertPopup.OnAlertListener onCheckPopupListener = () -> {
        showProgressDialog("");
        request(3004);
    };

    @Override
    public Object doInBackground(int what, String method) throws HttpException {
        switch (what) {
            case 3003:
                CommonUserAsyncTaskInfoVO vo = new CommonUserAsyncTaskInfoVO();
                vo.setUserData(eaApp.getCurUser());

                return action.getCreateProposalData(vo);
            case 3004:
                // Sends the payload that save put in addProposalInfo.
                return action.updateProposalData(addProposalInfo);
            case WebMethodUtil.CHECK_PROPOSAL_TITLE:
                CheckProposalTitleInfo checkProposalTitleInfo = new CheckProposalTitleInfo();
                checkProposalTitleInfo.setUserData(eaApp.getCurUser());
                // The title is read from the field again here, not from addProposalInfo.
                checkProposalTitleInfo.setTitle(edit_title.getText().toString());

                return action.checkProposalTitle(checkProposalTitleInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object data) {
        super.onSuccess(what, data);
        if (data != null) {
            switch (what) {
                case 3003:
                    GetProposalCreateDatalRetInfo proposalCreateDatalRetInfo = (GetProposalCreateDatalRetInfo) data;
                    if (proposalCreateDatalRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        createDataInfo = proposalCreateDatalRetInfo.getData();
                        txt_time.setText(createDataInfo.getPeriod());

                        // The server's meeting category overwrites any open or closed choice the
                        // user made before this response arrived.
                        typeIndex = createDataInfo.getMeetingcategory();
                        getTypeIndex();

                        txt_data.setText(createDataInfo.getAdvicetime());
                        txt_deputy.setText(createDataInfo.getHeaderuser().getRealname());
                        txt_tele.setText(createDataInfo.getHeaderuser().getMobile());
                    } else {
                        dismissProgressDialog(proposalCreateDatalRetInfo.getMsg());
                    }
                    break;
                case 3004:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) data;
                    if (commonAsyncTaskRetInfoVO.isSucc()) {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        // Result code 1 tells the calling screen that a proposal was added, before
                        // this screen closes.
                        setResult(1);
                        doFinish();
                    } else {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
                case WebMethodUtil.CHECK_PROPOSAL_TITLE:
                    CheckProposalTitleRetInfo checkProposalTitleRetInfo = (CheckProposalTitleRetInfo) data;
                    if (checkProposalTitleRetInfo.isSucc()) {
                        // Flag "0" means the title is accepted, so the submit request follows
                        // while the progress dialog stays open. Flag "1" shows the server's error
                        // in checkPopup and waits for confirmation. Any other flag ends with that
                        // error text.
                        if ("0".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                            request(3004);
                        } else if ("1".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                            dismissProgressDialog("");
                            checkPopup.setValue(checkProposalTitleRetInfo.getData().getError());
                            checkPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        } else {
                            dismissProgressDialog(checkProposalTitleRetInfo.getData().getError());
                        }
                    } else {
                        dismissProgressDialog(checkProposalTitleRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int what, int arg1, Object obj) {
        // Only passes the failure on to BaseActivity; this screen adds no handling of its own.
        super.onFailure(what, arg1, obj);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button acts; it closes the screen without setting a result.
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Selects open when typeIndex is "1" and closed for any other value, including a server
     * category that is neither "1" nor "2".
     */
    private void getTypeIndex() {
        if ("1".equals(typeIndex)) {
            txt_close.setSelected(false);
            txt_open.setSelected(true);
        } else {
            txt_close.setSelected(true);
            txt_open.setSelected(false);
        }
    }

    /**
     * Any value other than "1" counts as not public and shows edit_reason, which check then
     * requires.
     */
    private void getPublicIndex() {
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

    /**
     * Only "0" selects no; any other value selects yes.
     */
    private void getReplyIndex() {
        if ("0".equals(replyIndex)) {
            txt_yes2.setSelected(false);
            txt_no2.setSelected(true);
        } else {
            txt_yes2.setSelected(true);
            txt_no2.setSelected(false);
        }
    }

    /**
     * Same rule as getReplyIndex, applied to the communication toggle.
     */
    private void getCommunicationIndex() {
        if ("0".equals(communicationIndex)) {
            txt_yes.setSelected(false);
            txt_no.setSelected(true);
        } else {
            txt_yes.setSelected(true);
            txt_no.setSelected(false);
        }
    }

    /**
     * Same rule again: only "0" selects the no option for the work toggle.
     */
    private void getWorkIndex() {
        if ("0".equals(workIndex)) {
            txt_work_no.setSelected(true);
            txt_work_yes.setSelected(false);
        } else {
            txt_work_no.setSelected(false);
            txt_work_yes.setSelected(true);
        }
    }

    /**
     * Validates the title, then the content, then the reason when not public, and stops with a
     * toast at the first empty field. Text of only spaces passes, because only emptiness is
     * tested. An empty seconder field does not block: it shows seconderPopup, whose confirm calls
     * save, while a filled field calls save directly.
     */
    private void check() {
        String s_title = edit_title.getText().toString();
        String s_seconder = txt_seconder.getText().toString();
        String s_content = edit_content.getText().toString();
        if (TextUtils.isEmpty(s_title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_title_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(s_content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_content_hint), Toast.LENGTH_SHORT);
            return;
        }
        // The branches differ only in the reason check; both then handle the seconder field the
        // same way.
        if (!"1".equals(publicIndex)) {
            if (TextUtils.isEmpty(edit_reason.getText().toString())) {
                CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_public_hint), Toast.LENGTH_SHORT);
                return;
            } else {
                if (TextUtils.isEmpty(s_seconder)) {
                    setWindowAlpha(0.5f);
                    seconderPopup.setValue(getResources().getString(R.string.add_proposal_seconder_hint));
                    seconderPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    return;
                } else {
                    save();
                }
            }
        } else {
            if (TextUtils.isEmpty(s_seconder)) {
                setWindowAlpha(0.5f);
                seconderPopup.setValue(getResources().getString(R.string.add_proposal_seconder_hint));
                seconderPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                return;
            } else {
                save();
            }
        }
    }

    private void save() {
        // Without creation data there is no period id, so the defaults are requested again and the
        // user must submit once more after they arrive.
        if (createDataInfo == null) {
            showProgressDialog("");
            request(3003, true);
            return;
        }
        String s_title = edit_title.getText().toString();
        String s_content = edit_content.getText().toString();
        String s_reason = edit_reason.getText().toString();
        String s_remark = edit_remark.getText().toString();

        addProposalInfo = new AddProposalInfo();
        addProposalInfo.setUserData(eaApp.getCurUser());
        addProposalInfo.setPeriodid(createDataInfo.getPeriodid());
        addProposalInfo.setMeetingcategory(typeIndex);
        addProposalInfo.setTitle(s_title);
        addProposalInfo.setContent(s_content);
        addProposalInfo.setAdvicetime(createDataInfo.getAdvicetime());
        addProposalInfo.setOpenextentcode(publicIndex);
        // The reason is sent only when the proposal is not public; otherwise an empty string is
        // sent, even if text was typed before switching back.
        if ("2".equals(publicIndex)) {
            addProposalInfo.setPrivatereason(s_reason);
        } else {
            addProposalInfo.setPrivatereason("");
        }
        addProposalInfo.setResearchcode(surveyIndex);
        addProposalInfo.setFormation(workIndex);
        addProposalInfo.setAnnualcode(yearIndex);
        addProposalInfo.setNeedcommunicate(communicationIndex);
        addProposalInfo.setNeedwrittenreply(replyIndex);
        addProposalInfo.setHandleexplain(s_remark);

        // Joins seconder user ids with commas; ids 12 and 40 give "12,40", and no seconders give
        // an empty string.
        String resolutioner = "";
        for (int i = 0; i < delegateList.size(); i++) {
            if (TextUtils.isEmpty(resolutioner)) {
                resolutioner = "" + delegateList.get(i).getUserid();
            } else {
                resolutioner += "," + delegateList.get(i).getUserid();
            }
        }
        addProposalInfo.setResolutioner(resolutioner);

        // Submission starts with the title check; onSuccess decides whether the 3004 request
        // follows.
        showProgressDialog("");
        request(WebMethodUtil.CHECK_PROPOSAL_TITLE);
    }

    /**
     * 处理页面返回事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ConstantInterface.JUMP_selection_multiple:
                if (resultCode == RESULT_OK) {
                    // The returned map replaces the previous selection, then the list and label
                    // are rebuilt. Any other result code leaves both unchanged.
                    selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) data.getSerializableExtra("hashMap");
                    getPersonalList();
                }
                break;
        }
    }

    private void getPersonalList() {
        // Cleared first so a new selection does not pile onto the old one; null or empty groups
        // are skipped. The order follows HashMap iteration, so it need not match the order of
        // selection.
        delegateList.clear();
        for (Map.Entry<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> entry : selectedHashMap.entrySet()) {
            ArrayList<GetDepartUsersRetInfo.DepartUserItem> userListArray = entry.getValue();
            if (userListArray != null && userListArray.size() > 0) {
                delegateList.addAll(userListArray);
            }
        }
        // Names are joined with "、" for display; two names A and B give "A、B".
        String nameList = "";
        for (GetDepartUsersRetInfo.DepartUserItem item : delegateList) {
            if (TextUtils.isEmpty(nameList)) {
                nameList += item.getRealname();
            } else {
                nameList += "、" + item.getRealname();
            }
        }
        txt_seconder.setText(nameList);
    }
}
