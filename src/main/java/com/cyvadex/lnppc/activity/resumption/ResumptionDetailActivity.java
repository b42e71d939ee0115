/*
 * Shows one record fetched by id, lets a permitted user approve or reject it or open it for
 * modification, and reports changes back to the screen that started it. The id comes from the
 * "REQUEST" extra. initView starts the fetch, doInBackground builds and runs either the fetch call
 * or the verify call, and onSuccess fills the views and chooses which button rows to show. Approve
 * sends state 2 directly. The other path goes through a list popup of reasons and, at position 2,
 * a second popup for typed text, then sends state 3 with that reason. The fields reason and
 * vertifyState are shared between the listeners and doInBackground, so they must be set before
 * each VERTIFY_RECORD request.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.VertifyRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.component.CommonListPopup;
import com.cyvadex.lnppc.component.ResumptionAddRejectPopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;

public class ResumptionDetailActivity extends BaseActivity {

    private TextView txt_name, txt_type, txt_personal, txt_time, txt_content, txt_remark;
    private Button btn_ok, btn_no;

    private PictureGridAdapter pictureGridAdapter;
    private RecyclerView recyclerView;
    private ArrayList<String> pictureList;
    /**
     * Number of grid columns; the same value goes to the GridLayoutManager and to
     * PictureGridAdapter so both use the same column count.
     */
    private int lineCount = 4;

    private LinearLayout linear_btn, linear_ok, linear_shenhe, linear_picture;
    private com.cyvadex.lnppc.component.CommonListPopup reasonPopup;
    private com.cyvadex.lnppc.component.ResumptionAddRejectPopup rejectPopup;
    private RelativeLayout linear_report;

    /**
     * List item passed in by the caller under "REQUEST". Only its id is sent to the server, and
     * the whole object is handed on when the modify screen opens. Both requests read it without a
     * null check, so it must be present.
     */
    private GetRecordListRetInfo.RecordItemInfo currRecord;
    /**
     * Full record from the last successful fetch; it stays null until the first GET_RECORD_SIGNLE
     * reply succeeds, and the click handlers read it.
     */
    private GetRecordSingleRetInfo.RecordSingleInfo recordSingleInfo;

    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_detail);

        initView();
    }

    private void initView() {
        currRecord = (GetRecordListRetInfo.RecordItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_personal = (TextView) findViewById(R.id.txt_personal);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_remark = (TextView) findViewById(R.id.txt_remark);

        linear_picture = (LinearLayout) findViewById(R.id.linear_picture);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));

        linear_btn = (LinearLayout) findViewById(R.id.linear_btn);
        linear_ok = (LinearLayout) findViewById(R.id.linear_ok);
        linear_shenhe = (LinearLayout) findViewById(R.id.linear_shenhe);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_no = (Button) findViewById(R.id.btn_no);
        linear_report = (RelativeLayout) findViewById(R.id.linear_report);
        // Both popups share the base activity's dismiss listener; the code that shows either one
        // first dims the window to 0.5 alpha.
        rejectPopup = new com.cyvadex.lnppc.component.ResumptionAddRejectPopup(this);
        rejectPopup.setOnResumptionRejectListener(rejectListener);
        rejectPopup.setOnDismissListener(onDismissListener);
        reasonPopup = new com.cyvadex.lnppc.component.CommonListPopup(this);
        reasonPopup.setOnListListener(reasonListener);
        reasonPopup.setOnDismissListener(onDismissListener);

        btn_ok.setOnClickListener(onClickListener);
        btn_no.setOnClickListener(onClickListener);
        linear_report.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        pictureList = new ArrayList<>();
        pictureGridAdapter = new PictureGridAdapter(this, lineCount, false);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);

        // The first fetch starts as soon as the views and listeners exist; onSuccess closes this
        // dialog.
        showProgressDialog("");
        request(WebMethodUtil.GET_RECORD_SIGNLE, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        // Runs for each request code and returns the result object that is then handed to
        // onSuccess; unknown codes return null.
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD_SIGNLE:
                // The fetch reuses a DeleteRecordInfo that carries only the current user and the
                // record id.
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                deleteRecordInfo.setInfoid(currRecord.getId());
                return action.getRecordSingle(deleteRecordInfo);
            case WebMethodUtil.VERTIFY_RECORD:
                VertifyRecordInfo vertifyRecordInfo = new VertifyRecordInfo();
                vertifyRecordInfo.setUserData(eaApp.getCurUser());
                vertifyRecordInfo.setInfoid(currRecord.getId());
                vertifyRecordInfo.setState(vertifyState);
                // Only state 3 sends the stored reason; state 2 sends an empty string, so a reason
                // left over from an earlier state-3 attempt is not resent with an approval.
                if (vertifyState == 3) {
                    vertifyRecordInfo.setReason(reason);
                } else {
                    vertifyRecordInfo.setReason("");
                }
                return action.vertifyRecord(vertifyRecordInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object == null)
            return;
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD_SIGNLE:
                GetRecordSingleRetInfo retInfo = (GetRecordSingleRetInfo) object;
                // On success the record is shown. On failure the dialog closes with the server
                // message and the views keep their previous content.
                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    recordSingleInfo = retInfo.getData();
                    txt_name.setText(recordSingleInfo.getTitle());
                    txt_type.setText(recordSingleInfo.getType().getName());
                    txt_time.setText(recordSingleInfo.getResumptiontime());
                    txt_content.setText(recordSingleInfo.getContent());
                    txt_remark.setText(recordSingleInfo.getRemark());
                    setPersonalData();
                    // The picture row is hidden when there are no photos. Otherwise the URL list
                    // is rebuilt from scratch, so a reload after modification does not append
                    // duplicates.
                    if (recordSingleInfo.getPhotolist().size() > 0) {
                        linear_picture.setVisibility(View.VISIBLE);
                        pictureList.clear();
                        for (UploadPictureRetInfo.PictureInfo item : recordSingleInfo.getPhotolist()) {
                            pictureList.add(item.getUrl());
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    } else {
                        linear_picture.setVisibility(View.GONE);
                    }

                    // Users whose type is not 1 see the modify text when iscanedit is 1, and the
                    // audit row linear_shenhe when iscanaudit is 1 and state is 1. Otherwise, and
                    // for type-1 users, state 2 shows linear_ok instead. Any other combination
                    // leaves both rows as the layout set them. Example: type 2, canAudit 1, state
                    // 1 gives the audit row; type 1, state 1 changes nothing.
                    int applyState = recordSingleInfo.getState();
                    int canEdit = recordSingleInfo.getIscanedit();
                    int canAudit = recordSingleInfo.getIscanaudit();
                    if (eaApp.getCurUser().getUserType() != 1) {
                        if (canEdit == 1) {
                            topBar.setRightTextContent(R.string.modify);
                        }
                        if (canAudit == 1 && applyState == 1) {
                            linear_ok.setVisibility(View.GONE);
                            linear_shenhe.setVisibility(View.VISIBLE);
                        } else {
                            if (applyState == 2) {
                                linear_ok.setVisibility(View.VISIBLE);
                                linear_shenhe.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (applyState == 2) {
                            linear_ok.setVisibility(View.VISIBLE);
                            linear_shenhe.setVisibility(View.GONE);
                        }
                    }
                } else {
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
            case WebMethodUtil.VERTIFY_RECORD:
                CommonAsyncTaskRetInfoVO vertifyRetInfo = (CommonAsyncTaskRetInfoVO) object;
                if (vertifyRetInfo.isSucc()) {
                    // A successful verification returns RESULT_OK and closes the screen. A failure
                    // only shows the server message, so the user can try again.
                    dismissProgressDialog(vertifyRetInfo.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(vertifyRetInfo.getMsg());
                }
                break;
        }
    }

    /**
     * Builds the participant text by joining the real name of every user in every department with
     * commas.
     */
    private void setPersonalData() {
        // stays true while only a single participant has been found
        boolean needShowContent = true;
        String partDepartName = "";
        String personalContent = "";
        for (GetRecordSingleRetInfo.DepartInfo depart : recordSingleInfo.getParticipants()) {
            // Overwritten for each department, so in the single-participant case the name shown is
            // that of the last department visited.
            partDepartName = depart.getDepartname();
            for (GetReportRetInfo.PennerInfo user : depart.getUserlist()) {
                if (TextUtils.isEmpty(personalContent)) {
                    personalContent = user.getRealname();
                } else {
                    needShowContent = false;
                    personalContent += "," + user.getRealname();
                }
            }
        }
        // Example: one user A in department D gives "A(D)". Users A and B give "A,B" plus the
        // arrow icon, and tapping the text opens ResumptionPersonalActivity with the full record.
        if (needShowContent){
            personalContent += "(" + partDepartName + ")";
        } else {
            txt_personal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.list_go),null);
            txt_personal.setOnClickListener(onClickListener);
        }
        txt_personal.setText(personalContent);
    }

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onDelete(String path) {

        }

        @Override
        public void onAdd(int index, String url) {
            // Only onAdd has a body: it opens ScanPictureActivity with the whole URL list and uses
            // the tapped index as the request code.
            doStartActivityForResult(ResumptionDetailActivity.this, ScanPictureActivity.class, index, "REQUEST", pictureList);
        }

        @Override
        public void onChange(int index, Bitmap bitmap, String path) {

        }
    };

    @Override
    public void onBackPressed() {
        // isUpdate becomes true once a modification comes back without finishing, so leaving
        // reports RESULT_OK to the caller; onLeftImgClicked does the same.
        if (isUpdate) {
            setResult(RESULT_OK);
        }
        doFinish();
    }

    /**
     * Set in onActivityResult when a modify screen returns without asking this screen to close;
     * read by both exit paths.
     */
    private boolean isUpdate = false;
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            if (isUpdate) {
                setResult(RESULT_OK);
            }
            doFinish();
        }

        @Override
        public void onRightTextClicked() {
            // Rechecks iscanedit, because the right-hand text is only set when it is 1.
            if (recordSingleInfo.getIscanedit() == 1) {
                doStartActivityForResult(ResumptionDetailActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", currRecord);
            }
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_resumption_modify) {
                // The modify screen uses a boolean "REQUEST" extra to say whether this screen
                // should close too; a missing Intent counts as false. Otherwise the record is
                // fetched again, and isUpdate makes a later exit still report RESULT_OK.
                boolean needFinish = data == null ? false : data.getBooleanExtra("REQUEST", false);
                if (needFinish) {
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    isUpdate = true;
                    showProgressDialog("");
                    request(WebMethodUtil.GET_RECORD_SIGNLE, true);
                }
            } else if (requestCode == 100) {
                request(WebMethodUtil.GET_RECORD_SIGNLE, true);
            }
        }
    }

    private String reason = "";
    /**
     * Starts at -1 until a button or popup sets 2 or 3 ahead of a VERTIFY_RECORD request.
     */
    private int vertifyState = -1;
    private ResumptionAddRejectPopup.OnResumptionRejectListener rejectListener = new ResumptionAddRejectPopup.OnResumptionRejectListener() {
        @Override
        public void onSave(String reason) {
            // Typed text from the second popup: state 3 and the text are stored before the request
            // so that doInBackground sends them.
            vertifyState = 3;
            rejectPopup.dismiss();
            ResumptionDetailActivity.this.reason = reason;
            showProgressDialog("");
            request(WebMethodUtil.VERTIFY_RECORD, true);
        }
    };

    private CommonListPopup.OnListListener reasonListener = new CommonListPopup.OnListListener() {
        @Override
        public void onSave(String content, int Position) {
            // Position 2 opens the free-text popup instead of using the list text. Every other
            // position uses the selected string as the reason and sends the request at once. The
            // list popup is closed in both cases.
            if (Position == 2) {
                setWindowAlpha(0.5f);
                rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            } else {
                reason = content;
                vertifyState = 3;
                showProgressDialog("");
                request(WebMethodUtil.VERTIFY_RECORD, true);
            }
            reasonPopup.dismiss();
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.btn_ok:
                    // btn_ok sends state 2 with no reason. btn_no first shows the reason list,
                    // filled from string resources, at the bottom of the dimmed window.
                    vertifyState = 2;
                    showProgressDialog("");
                    request(WebMethodUtil.VERTIFY_RECORD, true);
                    break;
                case R.id.btn_no:
                    setWindowAlpha(0.5f);
                    reasonPopup.setData(getResources().getString(R.string.dialog_resumption_reject_title), getResources().getStringArray(R.array.resumption_reason_array));
                    reasonPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.txt_personal:
                    // Reachable only when setPersonalData found more than one participant, because
                    // only then is this listener attached to txt_personal.
                    doStartActivity(ResumptionDetailActivity.this, ResumptionPersonalActivity.class, "REQUEST", recordSingleInfo);
                    break;
            }
        }
    };
}
