/*
 * Loads and submits the follow-up ("look back") record for one proposal shown in a tab. The host
 * must call setTabData before the first load, because doInBackground reads currProposal and
 * currTab. Loading is lazy: onCreateView arms isFirstLoad, and whichever of onViewCreated (if the
 * tab is already visible) or setUserVisibleHint (when it becomes visible) runs first issues
 * GET_PROPOSAL_LOOK_DETAILS and clears the flag. onSuccess then shows either the entry form or the
 * read-only detail section, depending on resultstate. Saving validates the form, builds a
 * ProposalAddLookBack, submits it and reloads the details on success; a state message carrying a
 * department also reloads the details for that department.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ProposalAddLookBack;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLookBackDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

public class ProposalLookBackFragment extends BaseFragment {
    private View rootView;
    private RelativeLayout linear_unit;
    private TextView txt_unit;
    private TextView txt_solve;
    private ImageView img_unit;

    private RadioGroup reply_rg;
    private RadioGroup result_rg;
    private RadioGroup follow_rg;
    private RadioButton situation_rg_one;
    private RadioButton situation_rg_three;
    private RadioButton situation_rg_two;
    private RadioButton situation_rg_four;

    private EditText edit_result;
    private EditText edit_follow;
    private EditText edit_other;
    private CheckBox process_check_one;
    private CheckBox process_check_two;
    private CheckBox process_check_three;
    private CheckBox process_check_four;
    private CheckBox process_check_five;
    private Button btn_save;
    private LinearLayout linear_look_back_add;
    private LinearLayout linear_look_back_detail;

    private TextView txt_reply;
    private TextView txt_result;
    private TextView txt_result_hint;
    private TextView txt_follow;
    private TextView txt_follow_hint;
    private TextView txt_situation;
    private TextView txt_process;
    private TextView txt_other;

    private LnppcAction action;
    /**
     * True only between view inflation and the first detail request, and cleared again in
     * onDestroyView, so a visibility change loads once per created view and never before the views
     * exist.
     */
    private boolean isFirstLoad = false; //第一次进入，是否加载
    /**
     * The next three fields hold the tag of the radio button last checked in each group; null or
     * empty means nothing chosen, which submitLookBack rejects.
     */
    private String formOfReply;
    private String processingResult;
    private String followImportant;
    /**
     * Comma-joined tags of the checked process boxes, rebuilt by getProcessData on every save.
     */
    private String proposalProcess;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Replaced by each successful detail response; submitLookBack copies its reply and organizer
     * ids into the save request.
     */
    private GetProposalLookBackDetailRetInfo.ProposalLookBackInfo lookBackInfo;
    /**
     * Built by submitLookBack on the UI thread and read by doInBackground for
     * GET_PROPOSAL_LOOK_ADD, so it is always assigned before that request is issued.
     */
    private ProposalAddLookBack addLookBack;
    /**
     * Department chosen through onStateChanged; while null, the detail request sends an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    /**
     * Rebuilt from the handle info on every detail load and passed along when opening
     * ProposalOrganizersListActivity.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_look_back, container, false);
        // Arms the lazy load; the first request itself waits until the views are bound in
        // onViewCreated or the tab becomes visible.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        img_unit = (ImageView) rootView.findViewById(R.id.img_unit);
        txt_solve = (TextView) rootView.findViewById(R.id.txt_solve);
        linear_look_back_add = (LinearLayout) rootView.findViewById(R.id.linear_look_back_add);

        reply_rg = (RadioGroup) rootView.findViewById(R.id.reply_rg);
        result_rg = (RadioGroup) rootView.findViewById(R.id.result_rg);
        edit_result = (EditText) rootView.findViewById(R.id.edit_result);
        follow_rg = (RadioGroup) rootView.findViewById(R.id.follow_rg);
        situation_rg_one = (RadioButton) rootView.findViewById(R.id.situation_rg_one);
        situation_rg_three = (RadioButton) rootView.findViewById(R.id.situation_rg_three);
        situation_rg_two = (RadioButton) rootView.findViewById(R.id.situation_rg_two);
        situation_rg_four = (RadioButton) rootView.findViewById(R.id.situation_rg_four);
        edit_follow = (EditText) rootView.findViewById(R.id.edit_follow);
        process_check_one = (CheckBox) rootView.findViewById(R.id.process_check_one);
        process_check_two = (CheckBox) rootView.findViewById(R.id.process_check_two);
        process_check_three = (CheckBox) rootView.findViewById(R.id.process_check_three);
        process_check_four = (CheckBox) rootView.findViewById(R.id.process_check_four);
        process_check_five = (CheckBox) rootView.findViewById(R.id.process_check_five);
        edit_other = (EditText) rootView.findViewById(R.id.edit_other);
        btn_save = (Button) rootView.findViewById(R.id.btn_save);

        linear_look_back_detail = (LinearLayout) rootView.findViewById(R.id.linear_look_back_detail);
        txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_result_hint = (TextView) rootView.findViewById(R.id.txt_result_hint);
        txt_follow = (TextView) rootView.findViewById(R.id.txt_follow);
        txt_follow_hint = (TextView) rootView.findViewById(R.id.txt_follow_hint);
        txt_situation = (TextView) rootView.findViewById(R.id.txt_situation);
        txt_process = (TextView) rootView.findViewById(R.id.txt_process);
        txt_other = (TextView) rootView.findViewById(R.id.txt_other);

        linear_unit.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);

        // The checked button's tag string becomes the value sent to the server, so every button in
        // these groups needs a tag set in the layout.
        reply_rg.setOnCheckedChangeListener((group, checkedId) -> {
            formOfReply = ((RadioButton) rootView.findViewById(checkedId)).getTag().toString();
        });

        result_rg.setOnCheckedChangeListener((group, checkedId) -> {
            processingResult = ((RadioButton) rootView.findViewById(checkedId)).getTag().toString();
            // Tags "-1" and "1" require a reason, so the reason box appears only for them;
            // submitLookBack applies the same two values when it checks for an empty reason.
            if ("-1".equals(processingResult) || "1".equals(processingResult)) {
                edit_result.setVisibility(View.VISIBLE);
            } else {
                edit_result.setVisibility(View.GONE);
            }
        });

        follow_rg.setOnCheckedChangeListener((group, checkedId) -> {
            followImportant = ((RadioButton) rootView.findViewById(checkedId)).getTag().toString();
            // Only tag "1" requires tracking text, so only then is the follow box shown.
            if ("1".equals(followImportant)) {
                edit_follow.setVisibility(View.VISIBLE);
            } else {
                edit_follow.setVisibility(View.GONE);
            }
        });

        // Created before any request can run, since doInBackground calls it.
        action = new LnppcAction(mActivity.get());
        // Covers a tab that is already visible when its view is created: an earlier
        // setUserVisibleHint(true) found isFirstLoad false and did not load.
        if (getUserVisibleHint()) {
            getProposalLookBack();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the view exists (flag armed) and the tab turns visible, then disarms so
        // later tab switches do not reload.
        if (isFirstLoad && isVisibleToUser) {
            getProposalLookBack();
            isFirstLoad = false;
        }
    }

    /**
     * Must run before the first load; without it doInBackground has no proposal id or function
     * name.
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo currTab,
            GetProposalListRetInfo.ProposalItemInfo currProposal) {
        this.currTab = currTab;
        this.currProposal = currProposal;
    }

    /**
     * 获取选中的办理意见
     */
    private void getProcessData() {
        // Reset first so a repeated save does not append to the previous save's list.
        proposalProcess = "";
        // Boxes are read in fixed order one to five; e.g. with only boxes two and four checked,
        // tagged A and D, the result is "A,D".
        if (process_check_one.isChecked()) {
            getValue(process_check_one);
        }
        if (process_check_two.isChecked()) {
            getValue(process_check_two);
        }
        if (process_check_three.isChecked()) {
            getValue(process_check_three);
        }
        if (process_check_four.isChecked()) {
            getValue(process_check_four);
        }
        if (process_check_five.isChecked()) {
            getValue(process_check_five);
        }
    }

    private void getValue(CheckBox process_check) {
        String content = process_check.getTag().toString();
        // The first tag is added without a leading comma; each later tag is prefixed with one.
        if (TextUtils.isEmpty(proposalProcess)) {
            proposalProcess += content;
        } else {
            proposalProcess += "," + content;
        }
    }

    private void getProposalLookBack() {
        // onSuccess dismisses this dialog, with an empty message on success or the server message
        // on failure.
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.GET_PROPOSAL_LOOK_DETAILS, true);
    }

    private void submitLookBack() {
        addLookBack = new ProposalAddLookBack();

        addLookBack.setUserData(eaApp.getCurUser());
        addLookBack.setReplyid(lookBackInfo.getReplyid());
        addLookBack.setOrganizerid(lookBackInfo.getOrganizerid());

        // Checks run in form order: reply form, result, reason, follow-up, tracking text, process
        // boxes. The first failure shows its hint toast and returns before any request or dialog.
        if (TextUtils.isEmpty(formOfReply)) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_look_back_reply_hint),
                    Toast.LENGTH_SHORT);
            return;
        }
        addLookBack.setFormOfReply(formOfReply);

        if (TextUtils.isEmpty(processingResult)) {
            CommonUtils.showToast(mActivity.get(),
                    getResources().getString(R.string.proposal_look_back_processresult_hint),
                    Toast.LENGTH_SHORT);
            return;
        }

        // The reason is attached only for results "1" and "-1"; for other results handingSeasons
        // is left unset.
        if ("1".equals(processingResult) || "-1".equals(processingResult)) {
            String edit_resultText = edit_result.getText().toString();
            if (TextUtils.isEmpty(edit_resultText)) {
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_look_back_result_hint),
                        Toast.LENGTH_SHORT);
                return;
            }
            addLookBack.setHandingSeasons(edit_resultText);
        }
        addLookBack.setProcessingResult(processingResult);

        if (TextUtils.isEmpty(followImportant)) {
            CommonUtils.showToast(mActivity.get(),
                    getResources().getString(R.string.proposal_look_back_followimport_hint),
                    Toast.LENGTH_SHORT);
            return;
        }

        // Tracking text is attached only when followImportant is "1".
        if ("1".equals(followImportant)) {
            String edit_followText = edit_follow.getText().toString();
            if (TextUtils.isEmpty(edit_followText)) {
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_look_back_follow_hint),
                        Toast.LENGTH_SHORT);
                return;
            }
            addLookBack.setTrackResult(edit_followText);
        }
        addLookBack.setFollowImportant(followImportant);

        // At least one process box must be checked.
        getProcessData();
        if (TextUtils.isEmpty(proposalProcess)) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_look_back_process_hint),
                    Toast.LENGTH_SHORT);
            return;
        }
        addLookBack.setProposalProcess(proposalProcess);

        // The other-suggestion field is optional; an empty string is sent as it is.
        String edit_otherText = edit_other.getText().toString();
        addLookBack.setSuggestionContent(edit_otherText);
        mActivity.get().showProgressDialog("");

        request(WebMethodUtil.GET_PROPOSAL_LOOK_ADD, true);
    }

    private View.OnClickListener myOnClickListener = v -> {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.linear_unit:
                // Opens the organizer picker with request code 2 only after details have loaded
                // and more than one handling unit exists, the same condition that shows img_unit.
                if (lookBackInfo != null && lookBackInfo.getHandleinfo().getCount() > 1) {
                    mActivity.get().doStartActivityForResult(mActivity.get(), ProposalOrganizersListActivity.class,
                            2, currProposal,
                            "currOrganizers", currOrganizers);
                }
                break;
            case R.id.btn_save:
                submitLookBack();
                break;
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_LOOK_DETAILS:
                GetProposalEvaluationlInfo evaluationlInfo = new GetProposalEvaluationlInfo();
                evaluationlInfo.setUserData(eaApp.getCurUser());
                evaluationlInfo.setInfoid(currProposal.getId());
                // Sends the department picked through onStateChanged, or an empty id to get the
                // default handling unit.
                evaluationlInfo.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                return action.getProposalLookBackDeatils(evaluationlInfo, currTab.getFuncname());

            case WebMethodUtil.GET_PROPOSAL_LOOK_ADD:

                return action.updateProposalLookBack(addLookBack);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips all handling, including dismissing the progress dialog.
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_PROPOSAL_LOOK_DETAILS:
                    GetProposalLookBackDetailRetInfo infoRetInfo = (GetProposalLookBackDetailRetInfo) result;
                    if (infoRetInfo.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        lookBackInfo = infoRetInfo.getData();
                        txt_unit.setText(lookBackInfo.getHandleinfo().getDepartment());
                        txt_solve.setText(lookBackInfo.getHandleinfo().getResult());
                        // The arrow icon marks the unit row as selectable only when there is more
                        // than one handling unit.
                        if (lookBackInfo.getHandleinfo().getCount() > 1) {
                            img_unit.setVisibility(View.VISIBLE);
                        } else {
                            img_unit.setVisibility(View.GONE);
                        }
                        // Holds the currently shown department, so the picker opened from the unit
                        // row gets the current selection.
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        currOrganizers.setDepartment(lookBackInfo.getHandleinfo().getDepartment());
                        currOrganizers.setDepartmentId(lookBackInfo.getHandleinfo().getDepartmentid());

                        // Resultstate "0" shows the entry form; any other value shows the saved
                        // record read-only.
                        if (lookBackInfo.getResultstate().equals("0")) {
                            //新增回访
                            linear_look_back_add.setVisibility(View.VISIBLE);
                            linear_look_back_detail.setVisibility(View.GONE);

                            // npcYear picks the situation button: empty or "0" checks one, "1"
                            // checks two, "2" checks three, "3" checks four; any other value
                            // leaves all four as they were.
                            if (TextUtils.isEmpty(lookBackInfo.getNpcYear()) || lookBackInfo.getNpcYear().equals("0")) {
                                situation_rg_one.setChecked(true);
                            } else if ("1".equals(lookBackInfo.getNpcYear())) {
                                situation_rg_two.setChecked(true);
                            } else if ("2".equals(lookBackInfo.getNpcYear())) {
                                situation_rg_three.setChecked(true);
                            } else if ("3".equals(lookBackInfo.getNpcYear())) {
                                situation_rg_four.setChecked(true);
                            }
                        } else {
                            //回访详细
                            linear_look_back_add.setVisibility(View.GONE);
                            linear_look_back_detail.setVisibility(View.VISIBLE);
                            txt_reply.setText(lookBackInfo.getFormOfReply());
                            txt_result.setText(lookBackInfo.getProcessingResult());
                            // The reason line appears only when reason text exists and the saved
                            // handling result is "1" or "-1", matching the form rule for entering
                            // a reason.
                            if (!TextUtils.isEmpty(lookBackInfo.getHandingSeasons()) && ("1".equals(lookBackInfo.getNpcReplyHandingResult())|| "-1".equals(lookBackInfo.getNpcReplyHandingResult()))) {
                                txt_result_hint.setVisibility(View.VISIBLE);
                                txt_result_hint.setText("原因：" + lookBackInfo.getHandingSeasons());
                            } else {
                                txt_result_hint.setVisibility(View.GONE);
                            }

                            txt_follow.setText(lookBackInfo.getFollowImportant());
                            // The tracking line appears only when tracking text exists and the
                            // saved track flag is "1".
                            if (!TextUtils.isEmpty(lookBackInfo.getTrackResult()) && "1".equals(lookBackInfo.getNpcreplyTrack())) {
                                txt_follow_hint.setVisibility(View.VISIBLE);
                                txt_follow_hint.setText("跟踪事项：" + lookBackInfo.getTrackResult());
                            } else {
                                txt_follow_hint.setVisibility(View.GONE);
                            }
                            txt_situation.setText(lookBackInfo.getSuggestions());
                            txt_process.setText(lookBackInfo.getProposalProcess());
                            txt_other.setText(lookBackInfo.getSuggestionContent());
                        }

                    } else {
                        mActivity.get().dismissProgressDialog(infoRetInfo.getMsg());
                    }
                    break;

                case WebMethodUtil.GET_PROPOSAL_LOOK_ADD:
                    CommonAsyncTaskRetInfoVO taskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (taskRetInfoVO.isSucc()) {
                        // After a successful save the details are fetched again, so the screen
                        // reflects whatever resultstate the server now reports.
                        mActivity.get().dismissProgressDialog(taskRetInfoVO.getMsg());
                        getProposalLookBack();
                    } else {
                        mActivity.get().dismissProgressDialog(taskRetInfoVO.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case ConstantInterface.JUMP_proposal_detail_evluation:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo)
                            data.getSerializable("handlerInfo");
                    getProposalLookBack();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disarms lazy loading so visibility changes while no view exists cannot start a request;
        // the next onCreateView arms it again.
        isFirstLoad = false;
    }
}
