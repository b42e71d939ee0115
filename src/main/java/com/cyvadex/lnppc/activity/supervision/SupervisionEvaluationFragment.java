/*
 * Shows one proposal's handling unit and either a form for a satisfaction evaluation or the
 * evaluation already saved. The host passes the proposal and tab through setTabData; the fragment
 * then loads them once with request 4013, at whichever comes last of view creation and becoming
 * visible, and onSuccess fills the views. Saving sends request 4012, and a successful save reloads
 * through 4013. A JUMP_proposal_detail_evluation message carrying "handlerInfo" changes the
 * department the load asks for and reloads. The handler list is offered only when the loaded
 * handling info counts more than one unit.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SupervisionAddEvluationInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

public class SupervisionEvaluationFragment extends BaseFragment {

    private View rootView;

    /**
     * Set true in onCreateView and cleared after the first load or in onDestroyView. It makes the
     * lazy load run once per view, whether visibility is reported before or after the view exists.
     */
    private boolean isFirstLoad = false;

    private TextView txt_title, txt_id, txt_name, txt_unit, txt_unit_name, txt_tele, txt_data, txt_over, txt_reply, txt_satisfaction;
    private RelativeLayout linear_unit;
    private LinearLayout linear_add;
    private LinearLayout linear_detail;
    private ImageView img_unit;
    private RadioGroup satisfaction_rg;
    private EditText edit_satisfaction;
    private Button btn_save;

    private LnppcAction action;
    /**
     * Department picked through onStateChanged. Until then it is null, and the load sends an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    /**
     * Result of the last successful load. submitEvaluation reads the reply and organizer ids from
     * it, so a load has to finish before a save.
     */
    private GetProposalEvaluationDetailRetInfo.ProposalEvaluationInfo evaluationInfo;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private SupervisionAddEvluationInfo addEvluationInfo;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Rebuilt after each successful load from the loaded department name and id, then passed as
     * "currOrganizers" when the organizer list is opened.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Satisfaction code sent on save. It starts as "2" and then takes the tag of whichever radio
     * button was checked last; the value "-1" makes a typed reason mandatory.
     */
    private String satisfaction = "2";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_supervision_add_evaluation, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_id = (TextView) rootView.findViewById(R.id.txt_id);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);

        linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        txt_unit_name = (TextView) rootView.findViewById(R.id.txt_unit_name);
        img_unit = (ImageView) rootView.findViewById(R.id.img_unit);
        txt_tele = (TextView) rootView.findViewById(R.id.txt_tele);
        txt_data = (TextView) rootView.findViewById(R.id.txt_data);
        txt_over = (TextView) rootView.findViewById(R.id.txt_over);
        txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);

        linear_add = (LinearLayout) rootView.findViewById(R.id.linear_add);
        satisfaction_rg = (RadioGroup) rootView.findViewById(R.id.satisfaction_rg);
        edit_satisfaction = (EditText) rootView.findViewById(R.id.edit_satisfaction);
        btn_save = (Button) rootView.findViewById(R.id.btn_save);

        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);
        txt_satisfaction = (TextView) rootView.findViewById(R.id.txt_satisfaction);

        action = new LnppcAction(mActivity.get());

        txt_over.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);
        linear_unit.setOnClickListener(myOnClickListener);

        // Each radio button's tag holds the code to submit, so the checked button's tag string
        // replaces the stored value.
        satisfaction_rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
            satisfaction = rb.getTag().toString();
        });

        // If the fragment is already visible, setUserVisibleHint may have run before the view
        // existed, when isFirstLoad was still false, so the first load has to start here.
        if (getUserVisibleHint()) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    /**
     * The pager reports visibility here. A load starts only when a view exists and nothing has
     * been loaded for it yet, because isFirstLoad is true only between onCreateView and the first
     * load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first load, because doInBackground reads the proposal id and the
     * tab's funcname from these fields without checking them.
     */
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo currProposal, GetProposalDetailTabRetInfo.ProposalTabInfo currTab) {
        this.currProposal = currProposal;
        this.currTab = currTab;
    }

    /**
     * The progress dialog shown here is dismissed in onSuccess on both the success and the failure
     * branch.
     */
    private void getProposalEvaluation() {
        mActivity.get().showProgressDialog("");
        request(4013, true);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.btn_save:
                    submitEvaluation();
                    break;
                case R.id.linear_unit:
                    // Only when the handling info counts more than one unit does tapping the row
                    // open the organizer list, with request code 2. img_unit is shown under the
                    // same condition.
                    if (evaluationInfo != null && evaluationInfo.getHandleinfo() != null && evaluationInfo.getHandleinfo().getCount() > 1) {
                        mActivity.get().doStartActivityForResult(mActivity.get(), SupervisionOrganizersListActivity.class, 2, currProposal, "currOrganizers", currOrganizers);
                    }
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int i, String s) throws HttpException {
        switch (i) {
            case 4013:
                GetProposalEvaluationlInfo getProposalEvaluationlInfo = new GetProposalEvaluationlInfo();
                getProposalEvaluationlInfo.setUserData(eaApp.getCurUser());
                getProposalEvaluationlInfo.setInfoid(currProposal.getId());
                getProposalEvaluationlInfo.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                return action.getProposalConciseEvaluateDeatils(getProposalEvaluationlInfo, currTab.getFuncname());
            case 4012:
                return action.updateProposalConciseEvaluate(addEvluationInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int i, Object result) {
        super.onSuccess(i, result);
        if (result != null) {
            switch (i) {
                case 4013:
                    GetProposalEvaluationDetailRetInfo getProposalEvaluationDetailRetInfo = (GetProposalEvaluationDetailRetInfo) result;
                    // On success the dialog closes with no message; on failure it closes showing
                    // the server's message.
                    if (getProposalEvaluationDetailRetInfo.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        evaluationInfo = getProposalEvaluationDetailRetInfo.getData();
                        txt_id.setText(currProposal.getNumber());
                        // The unit label is set only when the proposal has a header user. Its text
                        // is the department followed by the type in full-width parentheses, so
                        // department "A" with type "B" shows "A（B）".
                        if (currProposal.getHeaderuser() != null) {
                            txt_name.setText(currProposal.getHeaderuser().getRealname());
                            if (evaluationInfo.getHandleinfo() != null) {
                                txt_unit.setText(evaluationInfo.getHandleinfo().getDepartment() + "（" + evaluationInfo.getHandleinfo().getType() + "）");
                            }
                        }
                        if (evaluationInfo.getHandleinfo() != null && evaluationInfo.getHandleinfo().getCount() > 1) {
                            img_unit.setVisibility(View.VISIBLE);
                        } else {
                            img_unit.setVisibility(View.GONE);
                        }
                        if (evaluationInfo.getHandleinfo() != null) {
                            txt_unit_name.setText(evaluationInfo.getHandleinfo().getHandler());
                            txt_tele.setText(evaluationInfo.getHandleinfo().getContact());
                            txt_data.setText(evaluationInfo.getHandleinfo().getDate());
                            txt_over.setText(evaluationInfo.getHandleinfo().getResult());
                            txt_reply.setText(evaluationInfo.getHandleinfo().getAnswerform());
                        }

                        // A resultstate of "0" means nothing has been evaluated yet, so the form
                        // and save button appear. Any other value hides them and shows the stored
                        // result.
                        if ("0".equals(evaluationInfo.getResultstate())) {//新增
                            linear_add.setVisibility(View.VISIBLE);
                            linear_detail.setVisibility(View.GONE);
                            btn_save.setVisibility(View.VISIBLE);
                        } else {//展示详情
                            linear_add.setVisibility(View.GONE);
                            linear_detail.setVisibility(View.VISIBLE);
                            btn_save.setVisibility(View.GONE);
                            // A satisfaction "S" with reason "R" shows "S，R". An empty or null
                            // reason leaves the satisfaction text alone.
                            String tip = evaluationInfo.getSatisfaction();
                            if (!TextUtils.isEmpty(evaluationInfo.getReason())) {
                                tip += "，" + evaluationInfo.getReason();
                            }
                            txt_satisfaction.setText(tip);
                        }
                        // A new object is built on every load. When no handling info came back, it
                        // stays without department data.
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        if (evaluationInfo.getHandleinfo() != null) {
                            currOrganizers.setDepartment(evaluationInfo.getHandleinfo().getDepartment());
                            currOrganizers.setDepartmentId(evaluationInfo.getHandleinfo().getDepartmentid());
                        }
                    } else {
                        mActivity.get().dismissProgressDialog(getProposalEvaluationDetailRetInfo.getMsg());
                    }
                    break;
                case 4012:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    // After a save succeeds, the server message is shown and the data is reloaded
                    // without a new dialog. The reloaded resultstate then decides whether the form
                    // or the detail view appears.
                    if (commonAsyncTaskRetInfoVO.isSucc()) {
                        mActivity.get().dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        request(4013, true);
                    } else {
                        mActivity.get().dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case ConstantInterface.JUMP_proposal_detail_evluation:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) b.getSerializable("handlerInfo");
                    getProposalEvaluation();
                    break;
            }
        }
    }

    /**
     * When the satisfaction is "-1" and no reason is typed, a toast is shown and nothing is sent.
     * Otherwise the request is stored in a field, because doInBackground reads it later when it
     * handles code 4012.
     */
    private void submitEvaluation() {
        String s = edit_satisfaction.getText().toString();
        if ("-1".equals(satisfaction) && TextUtils.isEmpty(s)) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_satisfaction_hint), Toast.LENGTH_SHORT);
            return;
        }
        addEvluationInfo = new SupervisionAddEvluationInfo();
        addEvluationInfo.setUserData(eaApp.getCurUser());
        addEvluationInfo.setReplyid(evaluationInfo.getReplyid());
        addEvluationInfo.setOrganizerid(evaluationInfo.getOrganizerid());
        addEvluationInfo.setSatisfaction(satisfaction);
        addEvluationInfo.setReason(s);
        mActivity.get().showProgressDialog("");
        request(4012, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroyView() {
        // Clearing the flag stops setUserVisibleHint from starting a load while there is no view.
        // onCreateView sets it again for the next view.
        super.onDestroyView();
        isFirstLoad = false;
    }
}
