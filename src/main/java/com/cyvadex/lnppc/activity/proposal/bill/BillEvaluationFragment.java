/*
 * Shows the evaluation step of a proposal and, while the evaluation is still open, collects the
 * user's own evaluation. The first time the tab is visible it fetches the evaluation details
 * (request 3008) in the background. onSuccess then fills in the handling department's reply and
 * switches between an editable form and a read-only summary, depending on the result state. The
 * host activity talks back through onStateChanged: picking another handling department refetches
 * with that department's id, and picking an image replaces the single attached picture.
 * submitEvaluation does not call the server itself; it validates the form and passes the built
 * request to the host through mCallBack.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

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
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ProposalAddEvluationInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;

/**
 * Tab fragment that is given its proposal and tab through setTabData, which must be called before
 * the first load, because the request reads both.
 */
public class BillEvaluationFragment extends BaseFragment {

    private View rootView;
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
    private EditText edit_satisfaction;
    private RadioGroup follow_rg;
    private EditText edit_follow;
    private Button btn_save;

    private LinearLayout linear_detail;
    private TextView txt_satisfaction;
    private TextView txt_follow;
    private LinearLayout linear_follow_content;
    private TextView txt_follow_content;
    private ImageView img_proposal;

    private LnppcAction action;
    private ArrayList<String> pictureList;
    private int maxCount = 1;
    /**
     * Set in onCreateView and cleared after the first fetch, so that onViewCreated and
     * setUserVisibleHint between them load the data only once per created view.
     */
    private boolean isFirstLoad = false;
    private PermissionsChecker mPermissionsChecker;
    private AlertPopup deletePopup;

    /**
     * Tag of the chosen satisfaction radio button; it is sent unchanged if the user never changes
     * the group, and "-1" is the option that requires a written reason.
     */
    private String satisfaction = "2";
    /**
     * Tag of the chosen follow-up radio button; "1" is the option that requires follow-up text,
     * and it is sent as it stands if the group is never touched.
     */
    private String needimplement = "0";

    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Department currently shown as the handler, rebuilt from each response and passed to the
     * organizer list as its current choice.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Department chosen in the organizer list; while it is null the request sends an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    private GetProposalEvaluationDetailRetInfo.ProposalEvaluationInfo evaluationInfo;

    private ProposalAddEvluationInfo addEvluationInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_bill_add_evaluation, container, false);
        // A re-created view sets this again, so returning to the tab after onDestroyView fetches
        // the data again.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
        follow_rg = (RadioGroup) rootView.findViewById(R.id.follow_rg);
        edit_follow = (EditText) rootView.findViewById(R.id.edit_follow);
        btn_save = (Button) rootView.findViewById(R.id.btn_save);

        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);
        txt_satisfaction = (TextView) rootView.findViewById(R.id.txt_satisfaction);
        txt_follow = (TextView) rootView.findViewById(R.id.txt_follow);
        linear_follow_content = (LinearLayout) rootView.findViewById(R.id.linear_follow_content);
        txt_follow_content = (TextView) rootView.findViewById(R.id.txt_follow_content);
        img_proposal = (ImageView) rootView.findViewById(R.id.img_proposal);

        // These helpers need the host activity, so they are created only once the view exists.
        action = new LnppcAction(mActivity.get());
        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        pictureList = new ArrayList<>();

        btn_save.setOnClickListener(myOnClickListener);
        linear_unit.setOnClickListener(myOnClickListener);
        img_proposal.setOnClickListener(myOnClickListener);

        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        // Each radio button carries its option value as a view tag, so the listener reads the tag
        // rather than the button id.
        satisfaction_rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioBtn = rootView.findViewById(checkedId);
            satisfaction = radioBtn.getTag().toString();
            if ("-1".equals(satisfaction)) {
                edit_satisfaction.setVisibility(View.VISIBLE);
            } else {
                edit_satisfaction.setVisibility(View.GONE);
            }
        });

        follow_rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioBtn = rootView.findViewById(checkedId);
            needimplement = radioBtn.getTag().toString();
            if ("1".equals(needimplement)) {
                edit_follow.setVisibility(View.VISIBLE);
            } else {
                edit_follow.setVisibility(View.GONE);
            }
        });

        // The long press is handled only while the evaluation is still open; returning true
        // consumes it, so the normal click does not fire as well.
        img_proposal.setOnLongClickListener(v -> {
            if (("0").equals(evaluationInfo.getResultstate())) {
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
            return true;
        });

        // setUserVisibleHint may have run before the view existed, when isFirstLoad was still
        // false, so a tab that is already visible starts its load here.
        if (getUserVisibleHint()) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the first time the tab becomes visible after its view was created; later
        // visibility changes are ignored until the view is created again.
        if (isFirstLoad && isVisibleToUser) {
            getProposalEvaluation();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Holds the proposal and tab used by the request; nothing is loaded here.
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo currTab, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        this.currTab = currTab;
        this.currProposal = currProposal;
    }

    /**
     * The progress dialog opened here is closed in onSuccess, with the server message when the
     * result fails.
     */
    private void getProposalEvaluation() {
        mActivity.get().showProgressDialog("");
        request(3008, true);
    }

    @Override
    public Object doInBackground(int requestType, String responseResult) throws HttpException {
        switch (requestType) {
            case 3008:
                GetProposalEvaluationlInfo requestInfo = new GetProposalEvaluationlInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setInfoid(currProposal.getId());
                // With no department picked yet an empty id is sent, so the server's default
                // handler is used; after a pick in the organizer list, that department's id is
                // sent instead.
                requestInfo.setHandledepartid(handlerInfo!=null?handlerInfo.getDepartmentId():"");
                // The tab's function name is passed along with the request to select the server
                // function for this tab.
                return action.getProposalEvaluateDeatils(requestInfo, currTab.getFuncname());
        }
        // Request types other than 3008 return null, and onSuccess then returns before doing
        // anything.
        return null;
    }

    @Override
    public void onSuccess(int requestType, Object responseResult) {
        super.onSuccess(requestType, responseResult);

        if (responseResult == null)
            return;

        switch (requestType) {
            case 3008:
                GetProposalEvaluationDetailRetInfo resultInfo = (GetProposalEvaluationDetailRetInfo) responseResult;
                if (resultInfo.isSucc()) {
                    mActivity.get().dismissProgressDialog("");

                    evaluationInfo = resultInfo.getData();
                    txt_id.setText(currProposal.getNumber());
                    txt_name.setText(currProposal.getHeaderuser().getRealname());
                    // Shows the department followed by its type in full-width brackets, for
                    // example department "A" and type "B" become "A（B）".
                    txt_unit.setText(evaluationInfo.getHandleinfo().getDepartment() + "（" + evaluationInfo.getHandleinfo().getType() + "）");
                    // The arrow appears only when there is more than one handler; the same count >
                    // 1 check in the click listener decides whether the unit row opens the
                    // organizer list.
                    if (evaluationInfo.getHandleinfo().getCount() > 1) {
                        img_unit.setVisibility(View.VISIBLE);
                    } else {
                        img_unit.setVisibility(View.GONE);
                    }
                    txt_unit_name.setText(evaluationInfo.getHandleinfo().getHandler());
                    txt_tele.setText(evaluationInfo.getHandleinfo().getContact());
                    txt_data.setText(evaluationInfo.getHandleinfo().getDate());
                    txt_over.setText(evaluationInfo.getHandleinfo().getResult());
                    txt_reply.setText(evaluationInfo.getHandleinfo().getAnswerform());

                    // A reload replaces whatever picture was shown before
                    pictureList.clear();
                    // Result state "0" means the evaluation is still open: the form and save
                    // button are shown, and the picture slot starts as an add icon.
                    if (("0").equals(evaluationInfo.getResultstate())) {
                        linear_add.setVisibility(View.VISIBLE);
                        linear_detail.setVisibility(View.GONE);
                        btn_save.setVisibility(View.VISIBLE);
                        img_proposal.setImageResource(R.mipmap.picture_add_icon);
                    } else {
                        linear_add.setVisibility(View.GONE);
                        linear_detail.setVisibility(View.VISIBLE);
                        // The reason is appended only when present; for example satisfaction "S"
                        // with reason "R" shows "S，R", and with no reason it shows "S".
                        String evaluation = evaluationInfo.getSatisfaction();
                        if (!TextUtils.isEmpty(evaluationInfo.getReason())) {
                            evaluation += "，" + evaluationInfo.getReason();
                        }
                        txt_satisfaction.setText(evaluation);
                        txt_follow.setText(evaluationInfo.getNeedimplement());
                        if (TextUtils.isEmpty(evaluationInfo.getImplement())) {
                            linear_follow_content.setVisibility(View.GONE);
                        } else {
                            linear_follow_content.setVisibility(View.VISIBLE);
                            txt_follow_content.setText(evaluationInfo.getImplement());
                        }
                        btn_save.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(evaluationInfo.getImgurl())) {
                            img_proposal.setVisibility(View.VISIBLE);
                            // The server image goes into pictureList so that a tap on it opens the
                            // viewer on that image.
                            pictureList.add(evaluationInfo.getImgurl());
                            Glide.with(mActivity.get()).load(evaluationInfo.getImgurl()).centerCrop().placeholder(R.mipmap.common_default_img).into(img_proposal);
                        } else {
                            img_proposal.setVisibility(View.GONE);
                        }
                    }

                    // Keeps the department now shown, so the organizer list can open with it as
                    // the current choice.
                    currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                    currOrganizers.setDepartment(evaluationInfo.getHandleinfo().getDepartment());
                    currOrganizers.setDepartmentId(evaluationInfo.getHandleinfo().getDepartmentid());
                } else {
                    mActivity.get().dismissProgressDialog(resultInfo.getMsg());
                }
                break;
        }

    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null)
            return;

        Bundle paramsBundle = msg.getData();
        // A department picked in the organizer list is stored and the evaluation is fetched again
        // for that department.
        if (msg.what == ConstantInterface.JUMP_proposal_detail_evluation) {
            handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) paramsBundle.getSerializable("handlerInfo");
            getProposalEvaluation();
        } else if (msg.what == ConstantInterface.JUMP_proposal_detail_evluation_img) {
            // An image picked by the host replaces any earlier picture, so the list never holds
            // more than the one image that maxCount allows.
            String strUrl = paramsBundle.getString("PUSH_MESSAGE");
            pictureList.clear();
            pictureList.add(strUrl);
            Glide.with(mActivity.get()).load(strUrl).centerCrop().placeholder(R.mipmap.common_default_img).into(img_proposal);
        } else if (msg.what == 3008) {
            getProposalEvaluation();
        }
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_unit:
                    // Only a proposal with several handlers offers a choice; the organizer list is
                    // opened with request code 2 and the current department.
                    if (evaluationInfo != null && evaluationInfo.getHandleinfo().getCount()>1) {
                        mActivity.get().doStartActivityForResult(mActivity.get(), BillOrganizersListActivity.class, 2, currProposal, "currOrganizers", currOrganizers);
                    }
                    break;
                case R.id.btn_save:
                    submitEvaluation();
                    break;
                case R.id.img_proposal:
                    // In the open state the tap adds or views the picture; once evaluated it only
                    // opens the viewer.
                    if (("0").equals(evaluationInfo.getResultstate())) {
                        //权限检测
                        String[] Permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // If any of the camera or storage permissions is missing, the permission
                        // screen is shown and no picker opens on this tap.
                        if (mPermissionsChecker.lacksPermissions(Permissions)) {
                            mActivity.get().startPermissionsActivity(Permissions);
                        } else {
                            // With maxCount 1, an empty list gives 1 - 0 = 1, so the picker opens
                            // for one image; once an image is held 1 - 1 = 0, and the tap opens
                            // the viewer instead.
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
            }
        }
    };

    /**
     * Builds the evaluation request from the loaded reply and the form, stopping with a toast at
     * the first missing item.
     */
    private void submitEvaluation(){
        addEvluationInfo = new ProposalAddEvluationInfo();
        addEvluationInfo.setUserData(eaApp.getCurUser());
        addEvluationInfo.setReplyid(evaluationInfo.getReplyid());
        addEvluationInfo.setOrganizerid(evaluationInfo.getOrganizerid());

        String evaluation = edit_satisfaction.getText().toString();
        String follow = edit_follow.getText().toString();
        // Checks run in order: written reason if "-1" was chosen, follow-up text if "1" was
        // chosen, then the picture; only the first failing one is reported.
        if ("-1".equals(satisfaction) && TextUtils.isEmpty(evaluation)) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_satisfaction_hint), Toast.LENGTH_SHORT);
            return;
        } else if ("1".equals(needimplement) && TextUtils.isEmpty(follow)) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_follow_hint), Toast.LENGTH_SHORT);
            return;
        }

        addEvluationInfo.setSatisfaction(satisfaction);
        // The text in each edit box is sent as it stands, whatever option is chosen.
        addEvluationInfo.setReason(evaluation);
        addEvluationInfo.setNeedimplement(needimplement);
        addEvluationInfo.setImplement(follow);

        // A picture is required; only the first entry is sent, and with maxCount 1 that is the
        // only one.
        if (pictureList.size() == 0) {
            CommonUtils.showToast(mActivity.get(), getResources().getString(R.string.proposal_add_evaluation_img_hint), Toast.LENGTH_SHORT);
            return;
        } else if (pictureList.size() > 0) {
            addEvluationInfo.setImgurl(pictureList.get(0));
        }
        Message msg = new Message();
        msg.what = ConstantInterface.JUMP_proposal_detail_evluation_add;
        // 创建Bundle对象
        Bundle parambBundle = new Bundle();
        parambBundle.putSerializable("REQUEST", addEvluationInfo);
        msg.setData(parambBundle);
        // The request travels to the host in the bundle under "REQUEST"; this fragment does not
        // send it to the server.
        mCallBack.onChanged(msg);
    }

    /**
     * Confirming the delete popup empties the list and restores the add icon, so the next tap
     * opens the picker again.
     */
    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            pictureList.clear();
            img_proposal.setImageResource(R.mipmap.picture_add_icon);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here and set again in onCreateView, so a destroyed view never triggers a load from
        // setUserVisibleHint.
        isFirstLoad = false;
        // Clears the picture selector's cache directory when the view goes away.
        PictureFileUtils.deleteCacheDirFile(mActivity.get());
    }
}
