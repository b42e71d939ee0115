/*
 * Loads the handling result and evaluation state of one proposal, then either shows a form for
 * rating satisfaction or shows the rating already given. The host must call setTabData before the
 * first load, because the load request reads the proposal id and the tab's function name. The load
 * runs once per view, as request 5004, when the view exists and the fragment is visible; onSuccess
 * then binds the response into the views. Saving builds addEvluationInfo and sends request 5005,
 * and a successful save reloads 5004. A department picked through onStateChanged is stored in
 * handlerInfo, and each later 5004 request sends it as the handling department id.
 */
package com.cyvadex.lnppc.activity.platform;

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

/***********************************************************
 * 说    明：微建议填写评价Fragment
 ***********************************************************/
public class PlatformEvaluationFragment extends BaseFragment{

    private View rootView;
    /**
     * True only between onCreateView and the first load; getUserVisibleHint and this flag together
     * make the load run once, from whichever of onViewCreated or setUserVisibleHint first sees the
     * fragment visible with a view.
     */
    private boolean isFirstLoad = false;

    private TextView txt_title;
    private TextView txt_id;
    private TextView txt_name;
    private RelativeLayout linear_unit;
    private TextView txt_unit;
    private TextView txt_unit_name;
    private ImageView img_unit;
    private TextView txt_tele;
    private TextView txt_data;
    private TextView txt_over;
    private TextView txt_reply;
    private LinearLayout linear_add;
    private RadioGroup satisfaction_rg;
    /**
     * Holds the view tag of the checked radio button and is sent unchanged on submit; it stays "2"
     * until the user changes the selection, and "-1" makes a reason mandatory in submitEvaluation.
     */
    private String satisfaction = "2";
    private EditText edit_satisfaction;
    private Button btn_save;
    private LinearLayout linear_detail;
    private TextView txt_satisfaction;

    /**
     * Replaced by each successful 5004 response; submitEvaluation takes the reply id and organizer
     * id from it, so a submit relies on a completed load.
     */
    private GetProposalEvaluationDetailRetInfo.ProposalEvaluationInfo evaluationInfo;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Rebuilt on every successful load from the handle info shown, and passed to the organizer
     * list screen as the current selection.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Department chosen on the organizer list, delivered through onStateChanged; while it is null,
     * the load request sends an empty department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;

    private LnppcAction action;

    /**
     * Assigned by submitEvaluation before request(5005), because doInBackground reads it when it
     * builds the 5005 call.
     */
    private SupervisionAddEvluationInfo addEvluationInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_platform_add_evaluation,container,false);

        // Marks a fresh view, so the next moment the fragment is visible triggers the load.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_id = rootView.findViewById(R.id.txt_id);
        txt_name = rootView.findViewById(R.id.txt_name);
        linear_unit = rootView.findViewById(R.id.linear_unit);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        txt_unit_name = rootView.findViewById(R.id.txt_unit_name);
        img_unit = rootView.findViewById(R.id.img_unit);
        txt_tele = rootView.findViewById(R.id.txt_tele);
        txt_data = rootView.findViewById(R.id.txt_data);
        txt_over = rootView.findViewById(R.id.txt_over);
        txt_reply = rootView.findViewById(R.id.txt_reply);
        linear_add = rootView.findViewById(R.id.linear_add);
        satisfaction_rg = rootView.findViewById(R.id.satisfaction_rg);
        edit_satisfaction = rootView.findViewById(R.id.edit_satisfaction);
        btn_save = rootView.findViewById(R.id.btn_save);
        linear_detail = rootView.findViewById(R.id.linear_detail);
        txt_satisfaction = rootView.findViewById(R.id.txt_satisfaction);

        action = new LnppcAction(mActivity.get());

        txt_over.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);
        linear_unit.setOnClickListener(myOnClickListener);
        // Each radio button carries its satisfaction code in its view tag, and this copies the tag
        // string of the checked button, so every button in the group needs a tag.
        satisfaction_rg.setOnCheckedChangeListener((group, checkedId) -> {
            satisfaction = ((RadioButton)rootView.findViewById(checkedId)).getTag().toString();
        });

        // A page that is already visible when its view is built, such as the pager's current page,
        // loads here; otherwise setUserVisibleHint loads it later.
        if(getUserVisibleHint()){
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the flag is still false, so a visibility change that arrives before
        // the view exists does not load; onViewCreated does it instead.
        if (isFirstLoad && isVisibleToUser) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_unit:
                    // The organizer picker opens only when the handle info reports more than one
                    // department, the same count > 1 rule that shows img_unit; it uses request
                    // code 2 and passes the current selection as "currOrganizers".
                    if(evaluationInfo != null && evaluationInfo.getHandleinfo() != null && evaluationInfo.getHandleinfo().getCount() > 1){
                        mActivity.get().doStartActivityForResult(mActivity.get(), PlatformOrganizersListActivity.class,2,currProposal,"currOrganizers",currOrganizers);
                    }
                    break;
                case R.id.btn_save:
                    submitEvaluation();
                    break;
            }
        }
    };

    /**
     * Must be called before the first 5004 request, since doInBackground reads both currProposal
     * and currTab.
     */
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo currProposal, GetProposalDetailTabRetInfo.ProposalTabInfo currTab){
        this.currProposal = currProposal;
        this.currTab = currTab;
    }

    /**
     * The progress dialog shown here is dismissed in onSuccess; this path is used for the first
     * load and after a department change.
     */
    private void getProposalEvaluation(){
        mActivity.get().showProgressDialog("");
        request(5004,true);
    }

    @Override
    public Object doInBackground(int what, String tag) throws HttpException {
        switch (what) {
            case 5004: {
                GetProposalEvaluationlInfo evaluationlInfo = new GetProposalEvaluationlInfo();
                evaluationlInfo.setUserData(eaApp.getCurUser());
                evaluationlInfo.setInfoid(currProposal.getId());
                evaluationlInfo.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                return action.getProposalVoiceEvaluateDeatils(evaluationlInfo,currTab.getFuncname());
            }
            case 5005:
                return action.updateProposalVoiceEvaluate(addEvluationInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object paramObject) {
        super.onSuccess(what, paramObject);
        // A null result skips all handling below.
        if(paramObject != null) {
            switch (what) {
                case 5004:{
                    GetProposalEvaluationDetailRetInfo retInfo = (GetProposalEvaluationDetailRetInfo) paramObject;
                    if (retInfo.isSucc()) {
                        mActivity.get().dismissProgressDialog("");

                        evaluationInfo = retInfo.getData();
                        txt_id.setText(currProposal.getNumber());
                        // The unit label is set only when the proposal has a header user and the
                        // response has handle info; otherwise it keeps its previous text.
                        if(currProposal.getHeaderuser() != null){
                            txt_name.setText(currProposal.getHeaderuser().getRealname());
                            if(evaluationInfo.getHandleinfo() != null){
                                // Joins department and type with full-width parentheses, for
                                // example department "D" and type "T" give "D（T）".
                                txt_unit.setText(evaluationInfo.getHandleinfo().getDepartment() + "（" + evaluationInfo.getHandleinfo().getType() + "）");
                            }
                        }

                        // The arrow is shown under the same count > 1 rule that lets a click on
                        // the unit row open the picker.
                        if(evaluationInfo.getHandleinfo() != null && evaluationInfo.getHandleinfo().getCount() > 1){
                            img_unit.setVisibility(View.VISIBLE);
                        }else{
                            img_unit.setVisibility(View.GONE);
                        }

                        if(evaluationInfo.getHandleinfo() != null) {
                            txt_unit_name.setText(evaluationInfo.getHandleinfo().getHandler());
                            txt_tele.setText(evaluationInfo.getHandleinfo().getContact());
                            txt_data.setText(evaluationInfo.getHandleinfo().getDate());
                            txt_over.setText(evaluationInfo.getHandleinfo().getResult());
                            txt_reply.setText(evaluationInfo.getHandleinfo().getAnswerform());
                        }

                        // A result state of "0" shows the input form and the save button; any
                        // other value, including null, shows the read-only rating instead.
                        if("0".equals(evaluationInfo.getResultstate())){
                            linear_add.setVisibility(View.VISIBLE);
                            linear_detail.setVisibility(View.GONE);
                            btn_save.setVisibility(View.VISIBLE);
                        }else{
                            linear_add.setVisibility(View.GONE);
                            linear_detail.setVisibility(View.VISIBLE);
                            btn_save.setVisibility(View.GONE);
                            // Satisfaction "S" with reason "R" shows "S，R" with a full-width
                            // comma; an empty reason shows the satisfaction alone.
                            String temp = evaluationInfo.getSatisfaction();

                            if(!TextUtils.isEmpty(evaluationInfo.getReason())){
                                temp = temp + "，" + evaluationInfo.getReason();
                            }
                            txt_satisfaction.setText(temp);
                        }

                        // Recreated on every load so the picker's preselection matches the
                        // department now shown; with no handle info, it carries no department.
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        if(evaluationInfo.getHandleinfo() != null) {
                            currOrganizers.setDepartment(evaluationInfo.getHandleinfo().getDepartment());
                            currOrganizers.setDepartmentId(evaluationInfo.getHandleinfo().getDepartmentid());
                        }

                    } else {
                        // On a failed response, the server message is passed to
                        // dismissProgressDialog.
                        mActivity.get().dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
                }
                case 5005:{
                    CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) paramObject;
                    if (retInfoVO.isSucc()) {
                        mActivity.get().dismissProgressDialog(retInfoVO.getMsg());
                        // After a successful save the details are fetched again, so the layout
                        // follows the result state the server now returns; this reload shows no
                        // new progress dialog.
                        request(5004,true);
                    } else {
                        mActivity.get().dismissProgressDialog(retInfoVO.getMsg());
                    }
                    break;
                }
            }
        }
    }

    private void submitEvaluation(){
        String reason = edit_satisfaction.getText().toString();

        // The "-1" level requires a non-empty reason: without one, a toast is shown and nothing is
        // sent. Other levels may be sent with an empty reason.
        if("-1".equals(satisfaction)){
            if(TextUtils.isEmpty(reason)){
                CommonUtils.showToast(mActivity.get(),getResources().getString(R.string.proposal_add_evaluation_satisfaction_hint),Toast.LENGTH_SHORT);
                return;
            }
        }

        addEvluationInfo = new SupervisionAddEvluationInfo();
        addEvluationInfo.setUserData(eaApp.getCurUser());
        addEvluationInfo.setReplyid(evaluationInfo.getReplyid());
        addEvluationInfo.setOrganizerid(evaluationInfo.getOrganizerid());
        addEvluationInfo.setSatisfaction(satisfaction);
        addEvluationInfo.setReason(reason);
        mActivity.get().showProgressDialog("");
        request(5005,true);
    }

    @Override
    public void onStateChanged(Message msg) {
        if(msg != null){
            Bundle data = msg.getData();
            switch (msg.what){
                case ConstantInterface.JUMP_proposal_detail_evluation:
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializable("handlerInfo");
                    getProposalEvaluation();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from loading while no view exists;
        // onCreateView sets it again for the next view.
        isFirstLoad = false;
    }
}
