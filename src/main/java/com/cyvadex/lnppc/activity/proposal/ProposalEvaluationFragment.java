/*
 * Shows and collects the evaluation of one proposal's handling inside a paged detail screen. Once
 * the page is visible, it loads the evaluation details, fills in the handling unit's info, and
 * then shows either the stored evaluation read-only or an entry form. The choice depends on
 * whether resultstate is "0". One of two layouts is picked by comparing the current user's
 * pdepartid with DEPART_SHENYANG, and that comparison is repeated when loading, displaying and
 * submitting. Submitting does not call the server here: it packs a ProposalAddEvluationInfo into a
 * Message for mCallBack. The host sends messages back through onStateChanged to reload, change the
 * handling department or set the picked picture. setTabData must run before the first load,
 * because the request reads currProposal and currTab.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ProposalAddEvluationInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.component.OptionListPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class ProposalEvaluationFragment extends BaseFragment{
    /**
     * Set only by setTabData; the load request reads its id and the success handler reads its
     * number and header user.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Null until the first successful load; the picture click and long-press handlers read its
     * resultstate, and submitEvaluation reads its reply and organizer ids.
     */
    private GetProposalEvaluationDetailRetInfo.ProposalEvaluationInfo evaluationInfo;
    /**
     * Arrives through onStateChanged; while null, the load request sends an empty handledepartid.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    /**
     * Rebuilt from the loaded handleinfo on every successful load and passed to the organizers
     * list so it knows the current department.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    private LnppcAction action;
    private View rootView;
    private TextView txt_title,txt_id, txt_name, txt_unit,txt_unit_name,txt_tele, txt_data, txt_over, txt_reply, txt_satisfaction, txt_follow,txt_follow_content,
            txt_process,txt_result,txt_evaluate,txt_evaluate_content,txt_opinion;
    private ImageView img_proposal,img_unit;
    private EditText edit_satisfaction,edit_follow,edit_opinion;
    private RadioGroup satisfaction_rg, follow_rg,process_rg,result_rg;
    private Button btn_save;
    private ProposalAddEvluationInfo addEvluationInfo;
    private LinearLayout linear_common,linear_shenyang,linear_add, linear_detail,linear_follow_content,linear_shenyang_add,linear_shenyang_detail,linear_evaluate;
    private RelativeLayout linear_unit;
    /**
     * Values submitted if the user never touches a radio group; each listener overwrites them with
     * the tag of the checked button. evaluation holds the comma-joined ids chosen in the options
     * popup and starts empty, which blocks a Shenyang-layout submit until something is chosen.
     */
    private String satisfaction = "2", process = "2", result = "2",needimplement = "0",evaluation="";
    private PermissionsChecker mPermissionsChecker;
    /**
     * Every insertion first clears the list, so it holds at most one path, matching maxCount of 1;
     * index 0 is what gets submitted.
     */
    private ArrayList<String> pictureList;
    private AlertPopup deletePopup;
    private OptionListPopup evaluationPopup;
    /**
     * Cached evaluation options; while empty, tapping the evaluate row fetches them with request
     * 3014 instead of opening the popup.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> optionList;
    private int maxCount = 1;
    /**
     * Set true each time the view is created and cleared after the first load, so the details load
     * once per view, either right away if already visible or later when the pager makes the page
     * visible.
     */
    private boolean isFirstLoad = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because all view lookups and popup anchors use rootView rather than the
        // view passed to onViewCreated.
        rootView = inflater.inflate(R.layout.activity_proposal_add_evaluation, container, false);
        //当前Fragment是否是第一次加载,Viewpager会所有的Fragment一起加载
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler(){

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = (TextView)rootView.findViewById(R.id.txt_title);
        txt_id = (TextView) rootView.findViewById(R.id.txt_id);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        linear_unit= (RelativeLayout)rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        txt_unit_name = (TextView)rootView.findViewById(R.id.txt_unit_name);
        img_unit = (ImageView)rootView.findViewById(R.id.img_unit);
        txt_tele = (TextView) rootView.findViewById(R.id.txt_tele);
        txt_data = (TextView) rootView.findViewById(R.id.txt_data);
        txt_over = (TextView) rootView.findViewById(R.id.txt_over);
        txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);
        linear_common = (LinearLayout)rootView.findViewById(R.id.linear_common);
        linear_add = (LinearLayout) rootView.findViewById(R.id.linear_add);
        satisfaction_rg = (RadioGroup) rootView.findViewById(R.id.satisfaction_rg);
        edit_satisfaction = (EditText) rootView.findViewById(R.id.edit_satisfaction);
        follow_rg = (RadioGroup) rootView.findViewById(R.id.follow_rg);
        edit_follow = (EditText) rootView.findViewById(R.id.edit_follow);
        btn_save = (Button) rootView.findViewById(R.id.btn_save);
        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);
        txt_satisfaction = (TextView) rootView.findViewById(R.id.txt_satisfaction);
        txt_follow = (TextView) rootView.findViewById(R.id.txt_follow);
        linear_follow_content = (LinearLayout) rootView.findViewById(R.id.linear_follow_content);
        txt_follow_content = (TextView) rootView.findViewById(R.id.txt_follow_content);
        img_proposal = (ImageView) rootView.findViewById(R.id.img_proposal);
        //沈阳
        linear_shenyang = (LinearLayout)rootView.findViewById(R.id.linear_shenyang);
        linear_shenyang_add = (LinearLayout)rootView.findViewById(R.id.linear_shenyang_add);
        process_rg = (RadioGroup) rootView.findViewById(R.id.process_rg);
        result_rg = (RadioGroup) rootView.findViewById(R.id.result_rg);
        linear_evaluate = (LinearLayout)rootView.findViewById(R.id.linear_evaluate);
        txt_evaluate = (TextView)rootView.findViewById(R.id.txt_evaluate);
        edit_opinion = (EditText)rootView.findViewById(R.id.edit_opinion);
        linear_shenyang_detail = (LinearLayout)rootView.findViewById(R.id.linear_shenyang_detail);
        txt_process = (TextView)rootView.findViewById(R.id.txt_process);
        txt_result = (TextView)rootView.findViewById(R.id.txt_result);
        txt_evaluate_content = (TextView)rootView.findViewById(R.id.txt_evaluate_content);
        txt_opinion = (TextView)rootView.findViewById(R.id.txt_opinion);

        // Helpers and popups are created per view; the popups restore window alpha through the
        // activity's dismiss listener after each showing dims it to 0.5.
        action = new LnppcAction(mActivity.get());
        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        pictureList = new ArrayList<>();
        txt_over.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);
        linear_unit.setOnClickListener(myOnClickListener);
        img_proposal.setOnClickListener(myOnClickListener);
        linear_evaluate.setOnClickListener(myOnClickListener);
        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);
        optionList = new ArrayList<>();
        evaluationPopup = new OptionListPopup(mActivity.get());
        evaluationPopup.setOnOptionSelectListListener(evaluationListener);
        evaluationPopup.setOnDismissListener(mActivity.get().onDismissListener);
        // The reason field appears only for the button whose tag is "-1"; picking it makes
        // submitEvaluation require non-empty reason text, and switching away hides the field but
        // keeps any typed text.
        satisfaction_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
            satisfaction = rb.getTag().toString();
            if ("-1".equals(satisfaction)) {
                edit_satisfaction.setVisibility(View.VISIBLE);
            } else {
                edit_satisfaction.setVisibility(View.GONE);
            }
        });
        // The follow-up text field appears only for tag "1", and submitEvaluation then requires it
        // to be filled.
        follow_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
            needimplement = rb.getTag().toString();
            if ("1".equals(needimplement)) {
                edit_follow.setVisibility(View.VISIBLE);
            } else {
                edit_follow.setVisibility(View.GONE);
            }
        });
        // Process and result ratings only record the tag; they are used only by the Shenyang
        // layout's submit.
        process_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
            process = rb.getTag().toString();
        });
        result_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
            result = rb.getTag().toString();
        });
        // Removal is offered only while resultstate is "0" (the entry form); returning true
        // consumes the press so the click handler does not also open the picker or viewer.
        img_proposal.setOnLongClickListener(v -> {
            if("0".equals(evaluationInfo.getResultstate())) {
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
            return true;
        });
        // Chooses the layout once per view; later show and hide calls only switch the add and
        // detail panels inside the chosen layout.
        if(WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())){
            linear_common.setVisibility(View.GONE);
            linear_shenyang.setVisibility(View.VISIBLE);
        }else{
            linear_common.setVisibility(View.VISIBLE);
            linear_shenyang.setVisibility(View.GONE);
        }
        // Covers the page that is already visible when its view is built; pages built off-screen
        // by the pager load later in setUserVisibleHint.
        if (getUserVisibleHint()) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            getProposalEvaluation();
            //不是第一次加载了
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the page becomes visible, since doInBackground dereferences both
     * values without a null check.
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo currTab,GetProposalListRetInfo.ProposalItemInfo currProposal){
        this.currTab = currTab;
        this.currProposal = currProposal;
    }

    /**
     * Shows the progress dialog first; onSuccess dismisses it with an empty message on success or
     * with the server message on failure.
     */
    private void getProposalEvaluation(){
        mActivity.get().showProgressDialog("");
        request(3008, true);
    }

    @Override
    public Object doInBackground(int what, String statusMsg) throws HttpException {
        switch (what) {
            case 3008:
                GetProposalEvaluationlInfo puinfo = new GetProposalEvaluationlInfo();
                puinfo.setUserData(eaApp.getCurUser());
                puinfo.setInfoid(currProposal.getId());
                puinfo.setHandledepartid(handlerInfo!=null? handlerInfo.getDepartmentId():"");
                return action.getProposalEvaluateDeatils(puinfo,currTab.getFuncname());
            case 3014:
                CommonUserAsyncTaskInfoVO ca = new CommonUserAsyncTaskInfoVO();
                ca.setUserData(eaApp.getCurUser());
                return action.getProposalEvaluateOptions(ca);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object rep) {
        super.onSuccess(what, rep);
        if (rep != null) {
            switch (what) {
                case 3008:
                    GetProposalEvaluationDetailRetInfo pep = (GetProposalEvaluationDetailRetInfo) rep;
                    if (pep.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        evaluationInfo = pep.getData();
                        txt_id.setText(currProposal.getNumber());
                        txt_name.setText(currProposal.getHeaderuser().getRealname());
                        // Joins department and type with full-width parentheses, e.g. department
                        // "Office" and type "Lead" show as "Office（Lead）".
                        txt_unit.setText(evaluationInfo.getHandleinfo().getDepartment()+"（"+ evaluationInfo.getHandleinfo().getType()+"）");
                        // The arrow appears only when there is more than one handling unit; the
                        // unit row's click handler checks the same count before opening the
                        // organizers list.
                        if(evaluationInfo.getHandleinfo().getCount()>1){
                            img_unit.setVisibility(View.VISIBLE);
                        }else{
                            img_unit.setVisibility(View.GONE);
                        }
                        txt_unit_name.setText(evaluationInfo.getHandleinfo().getHandler());
                        txt_tele.setText(evaluationInfo.getHandleinfo().getContact());
                        txt_data.setText(evaluationInfo.getHandleinfo().getDate());
                        txt_over.setText(evaluationInfo.getHandleinfo().getResult());
                        txt_reply.setText(evaluationInfo.getHandleinfo().getAnswerform());
                        // Cleared before refilling so a reload, such as after a department change,
                        // never stacks a stale picture.
                        pictureList.clear();
                        // Any resultstate other than "0" shows the stored evaluation read-only and
                        // hides the save button; "0" shows the entry form.
                        if (!"0".equals(evaluationInfo.getResultstate())) {
                            if(WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())){
                                linear_shenyang_add.setVisibility(View.GONE);
                                linear_shenyang_detail.setVisibility(View.VISIBLE);
                                txt_process.setText(evaluationInfo.getProcessSatisfaction());
                                txt_result.setText(evaluationInfo.getSatisfaction());
                                txt_evaluate_content.setText(evaluationInfo.getEvaluate());
                                txt_opinion.setText(evaluationInfo.getOpinion());
                            }else{
                                linear_add.setVisibility(View.GONE);
                                linear_detail.setVisibility(View.VISIBLE);
                                // Appends the reason after a full-width comma when present, e.g.
                                // satisfaction "Partly" and reason "slow reply" show as
                                // "Partly，slow reply".
                                String text = evaluationInfo.getSatisfaction();
                                if (!TextUtils.isEmpty(evaluationInfo.getReason())) {
                                    text += "，" + evaluationInfo.getReason();
                                }
                                txt_satisfaction.setText(text);
                                txt_follow.setText(evaluationInfo.getNeedimplement());
                                if (TextUtils.isEmpty(evaluationInfo.getImplement())) {
                                    linear_follow_content.setVisibility(View.GONE);
                                } else {
                                    linear_follow_content.setVisibility(View.VISIBLE);
                                    txt_follow_content.setText(evaluationInfo.getImplement());
                                }
                            }
                            btn_save.setVisibility(View.GONE);
                            // The stored image URL also goes into pictureList so that tapping the
                            // image opens it in the picture viewer.
                            if (!TextUtils.isEmpty(evaluationInfo.getImgurl())) {
                                img_proposal.setVisibility(View.VISIBLE);
                                pictureList.add(evaluationInfo.getImgurl());
                                Glide.with(mActivity.get())
                                        .load(evaluationInfo.getImgurl())
                                        .centerCrop()
                                        .placeholder(R.mipmap.common_default_img)
                                        .into(img_proposal);
                            }else{
                                img_proposal.setVisibility(View.GONE);
                            }
                        } else {
                            if(WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())){
                                linear_shenyang_add.setVisibility(View.VISIBLE);
                                linear_shenyang_detail.setVisibility(View.GONE);
                            }else{
                                linear_add.setVisibility(View.VISIBLE);
                                linear_detail.setVisibility(View.GONE);
                            }
                            btn_save.setVisibility(View.VISIBLE);
                            // The form starts with the add icon, and pictureList is left empty so
                            // the first tap opens the picker.
                            img_proposal.setImageResource(R.mipmap.picture_add_icon);
                        }
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        currOrganizers.setDepartment(evaluationInfo.getHandleinfo().getDepartment());
                        currOrganizers.setDepartmentId(evaluationInfo.getHandleinfo().getDepartmentid());
                    } else {
                        mActivity.get().dismissProgressDialog(pep.getMsg());
                    }
                    break;
                case 3014:
                    // The options request is made only from the evaluate row when nothing is
                    // cached, so on success the list is cached and the popup opens at once.
                    GetCategoryRetInfo optionInfo = (GetCategoryRetInfo) rep;
                    if (optionInfo.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        optionList = optionInfo.getData();
                        mActivity.get().setWindowAlpha(0.5f);
                        evaluationPopup.setData(getResources().getString(R.string.proposal_add_evaluation_shenyang_evaluate2), optionList);
                        evaluationPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    } else {
                        // On failure the cache stays empty, so the next tap on the evaluate row
                        // requests the options again.
                        mActivity.get().dismissProgressDialog(optionInfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Confirming removal empties the picture, so a later non-Shenyang submit stops with the image
     * hint until a new picture is chosen.
     */
    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            pictureList.clear();
            img_proposal.setImageResource(R.mipmap.picture_add_icon);
        }
    };
    /**
     * Rebuilds both the shown text and the submitted ids from the flagged items. For example,
     * flagged items with id "3" name "Fast" and id "7" name "Clear" give text "Fast，Clear" and
     * evaluation "3,7": a full-width comma for display and an ASCII comma for ids. With none
     * flagged, both become empty.
     */
    private OptionListPopup.OnOptionSelectListListener evaluationListener = new OptionListPopup.OnOptionSelectListListener() {
        @Override
        public void onSave(List<GetCategoryRetInfo.CategoryItemInfo> selectList) {
            String text = "";
            evaluation = "";
            for (GetCategoryRetInfo.CategoryItemInfo item : selectList) {
                if (item.isFlag()) {
                    if (TextUtils.isEmpty(text)) {
                        text = item.getName();
                        evaluation = item.getId();
                    } else {
                        text += "，" + item.getName();
                        evaluation += "," + item.getId();
                    }
                }
            }
            // Keeping the returned list preserves the flags, so reopening the popup shows the
            // previous choice without another request.
            optionList = selectList;
            txt_evaluate.setText(text);
        }
    };
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Debounces the clicked view so a fast double tap does not start two actions.
            SingleButton.ondelay(v);// 防重复点击事件。
            switch (v.getId()) {
                case R.id.btn_save:
                    submitEvaluation();
                    break;
                case R.id.img_proposal:
                    // In the entry form the camera and storage permissions are checked first. With
                    // the list empty, maxCount - size is 1 and the picker opens for one picture;
                    // with one picture already chosen it is 0, so the viewer opens instead. An
                    // evaluated proposal always opens the viewer with request code 0.
                    if ("0".equals(evaluationInfo.getResultstate())) {
                        String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (mPermissionsChecker.lacksPermissions(mPermissionList)) {
                            mActivity.get().startPermissionsActivity(mPermissionList);
                        } else {
                            if (maxCount - pictureList.size() > 0) {
                                PictureSelected.checkPicture(mActivity.get(), 1);
                            } else {
                                mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class, 0, "REQUEST", pictureList);
                            }
                        }
                    } else {
                        mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class, 0, "REQUEST", pictureList);
                    }
                    break;
                case R.id.linear_unit:
                    // Opens the organizers list with request code 2 only after a load and only
                    // when several units handled the proposal.
                    if(evaluationInfo != null && evaluationInfo.getHandleinfo().getCount()>1){
                        mActivity.get().doStartActivityForResult(mActivity.get(), ProposalOrganizersListActivity.class, 2, currProposal, "currOrganizers", currOrganizers);
                    }
                    break;
                case R.id.linear_evaluate:
                    // Reuses the cached options when there are any; otherwise it shows progress
                    // and fetches them, and the 3014 success branch opens the popup.
                    if (optionList != null && optionList.size() > 0) {
                        mActivity.get().setWindowAlpha(0.5f);
                        evaluationPopup.setData(getResources().getString(R.string.proposal_add_evaluation_shenyang_evaluate2), optionList);
                        evaluationPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    } else {
                        mActivity.get().showProgressDialog("");
                        request(3014, true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Validates the form for the current layout and hands the filled request to the host via
     * mCallBack; each failed check shows a toast and returns before anything is sent. Reply and
     * organizer ids come from the loaded evaluationInfo.
     */
    private void submitEvaluation() {
        addEvluationInfo = new ProposalAddEvluationInfo();
        addEvluationInfo.setUserData(eaApp.getCurUser());
        addEvluationInfo.setReplyid(evaluationInfo.getReplyid());
        addEvluationInfo.setOrganizerid(evaluationInfo.getOrganizerid());
        if(WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())){
            String opinion = edit_opinion.getText().toString();
            // The Shenyang layout requires both a written opinion and at least one chosen
            // evaluation option.
            if(TextUtils.isEmpty(opinion)){
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_shenyang_opinion_hint), Toast.LENGTH_SHORT);
                return;
            }
            if(TextUtils.isEmpty(evaluation)){
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_shenyang_evaluate_hint), Toast.LENGTH_SHORT);
                return;
            }
            // In this layout the result rating is sent as satisfaction, and the process rating has
            // its own field.
            addEvluationInfo.setSatisfaction(result);
            addEvluationInfo.setProcessSatisfaction(process);
            addEvluationInfo.setEvaluate(evaluation);
            addEvluationInfo.setOpinion(opinion);
        }else{
            String followContent = edit_follow.getText().toString();
            String content = edit_satisfaction.getText().toString();
            // Reason text is required only when satisfaction is "-1", and follow-up text only when
            // needimplement is "1"; otherwise empty strings are sent as they are.
            if ("-1".equals(satisfaction) && TextUtils.isEmpty(content)) {
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_satisfaction_hint), Toast.LENGTH_SHORT);
                return;
            }
            if ("1".equals(needimplement) && TextUtils.isEmpty(followContent)) {
                CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_follow_hint), Toast.LENGTH_SHORT);
                return;
            }
            addEvluationInfo.setSatisfaction(satisfaction);
            addEvluationInfo.setReason(content);
            addEvluationInfo.setNeedimplement(needimplement);
            addEvluationInfo.setImplement(followContent);
        }
        // A picture is required only outside the Shenyang layout; there it is optional.
        if (!WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid()) && pictureList.size() == 0) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_img_hint), Toast.LENGTH_SHORT);
            return;
        }
        // Only the first path is sent, which is the whole list since it never holds more than one.
        if (pictureList.size() > 0) {
            addEvluationInfo.setImgurl(pictureList.get(0));
        }
        // The host receives the request under key "REQUEST" with
        // JUMP_proposal_detail_evluation_add and is left to perform the submission.
        Message msg = new Message();
        msg.what = ConstantInterface.JUMP_proposal_detail_evluation_add;
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST",addEvluationInfo);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (msg.what == ConstantInterface.JUMP_proposal_detail_evluation) {
                handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) bundle.getSerializable("handlerInfo");
                getProposalEvaluation();
            } else if (msg.what == ConstantInterface.JUMP_proposal_detail_evluation_img) {
                String picPath = bundle.getString("PUSH_MESSAGE");
                // Cleared before adding so the single-picture limit holds and the new path is the
                // one submitted.
                pictureList.clear();
                pictureList.add(picPath);
                Glide.with(mActivity.get())
                        .load(picPath)
                        .centerCrop()
                        .placeholder(R.mipmap.common_default_img)
                        .into(img_proposal);
            } else if (msg.what == 3008) {
                getProposalEvaluation();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
        PictureFileUtils.deleteCacheDirFile(mActivity.get());
    }
}
