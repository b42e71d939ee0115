/*
 * Shows one key-contact record and lets permitted users audit or edit it. initView reads the list
 * item from the intent and requests GET_DCONTACT_SINGLE. onSuccess then fills the text fields, the
 * picture grid and the participant summary, and chooses which action panel to show. The approve
 * and reject buttons set vertifyState before sending VERIFY_DCONTACT, and a successful audit
 * returns RESULT_OK and closes. Edits go through AddConnectionActivity. Its result either closes
 * this screen or reloads it and sets isUpdate, so that leaving later still reports RESULT_OK to
 * the caller.
 */
package com.cyvadex.lnppc.activity.dconnection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.cyvadex.lnppc.activity.resumption.ResumptionPersonalActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;

/**
 * 重点联系人详情
 */

public class ConnectionDetailActivity extends BaseActivity {

    private TextView txt_name, txt_type, txt_personal, txt_time, txt_content;
    private LinearLayout linear_picture;
    private RecyclerView recyclerView;
    private LinearLayout linear_btn, linear_ok, linear_shenhe;
    private Button btn_ok, btn_no;

    private LnppcAction action;
    private PictureGridAdapter pictureGridAdapter;
    private ArrayList<String> pictureList;

    private GetRecordListRetInfo.RecordItemInfo currRecord;
    private GetRecordSingleRetInfo.RecordSingleInfo recordSingleInfo;

    /**
     * Column count shared by the GridLayoutManager and the PictureGridAdapter, so both agree on
     * the grid width.
     */
    private int lineCount = 4;
    private String reason = "";
    /**
     * Audit state sent by VERIFY_DCONTACT: 1 for approve, 3 for reject, and -1 until a button sets
     * it.
     */
    private int vertifyState = -1;
    /**
     * Set after an edit returns and the record is reloaded. Back and the left icon then report
     * RESULT_OK so the caller knows the record changed.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_detail);

        initView();
    }

    private void initView(){
        // Precondition: the intent carries a RecordItemInfo under "REQUEST"; only its id is used
        // for both requests.
        currRecord = (GetRecordListRetInfo.RecordItemInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.connection_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = findViewById(R.id.txt_name);
        txt_type = findViewById(R.id.txt_type);
        txt_personal = findViewById(R.id.txt_personal);
        txt_time = findViewById(R.id.txt_time);
        txt_content = findViewById(R.id.txt_content);
        linear_picture = findViewById(R.id.linear_picture);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));

        linear_btn = findViewById(R.id.linear_btn);
        linear_ok = findViewById(R.id.linear_ok);
        linear_shenhe = findViewById(R.id.linear_shenhe);
        btn_ok = findViewById(R.id.btn_ok);
        btn_no = findViewById(R.id.btn_no);

        btn_ok.setOnClickListener(onClickListener);
        btn_no.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        pictureList = new ArrayList<>();
        pictureGridAdapter = new PictureGridAdapter(this, lineCount, false);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);

        // The dialog is closed in onSuccess, with an empty message on success or the server
        // message otherwise.
        showProgressDialog("");
        request(WebMethodUtil.GET_DCONTACT_SINGLE, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            //获取重点接触人单条信息
            case WebMethodUtil.GET_DCONTACT_SINGLE:
                // The single-record query carries only the current user and the record id.
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                deleteRecordInfo.setInfoid(currRecord.getId());

                return action.getDcontactSingle(deleteRecordInfo);
            //审核信息
            case WebMethodUtil.VERIFY_DCONTACT:
                VertifyRecordInfo vertifyRecordInfo = new VertifyRecordInfo();
                vertifyRecordInfo.setUserData(eaApp.getCurUser());
                vertifyRecordInfo.setInfoid(currRecord.getId());
                // Sends whatever vertifyState the clicked button set just before the request was
                // issued.
                vertifyRecordInfo.setState(vertifyState);

                return action.verifyDcontact(vertifyRecordInfo);

        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if(null == result)
            return;

        switch (requestCode){
            case WebMethodUtil.GET_DCONTACT_SINGLE:
                GetRecordSingleRetInfo singleRetInfo = (GetRecordSingleRetInfo)result;

                // Only a successful response updates the views; otherwise the server message is
                // shown and earlier content stays.
                if(singleRetInfo.isSucc()){
                    dismissProgressDialog("");

                    recordSingleInfo = singleRetInfo.getData();
                    txt_name.setText(recordSingleInfo.getTitle());
                    txt_type.setText(recordSingleInfo.getType().getName());
                    txt_time.setText(recordSingleInfo.getResumptiontime());
                    txt_content.setText(recordSingleInfo.getContent());
                    setPersonalData();

                    // With one or more photos, the grid is rebuilt from their URLs, clearing the
                    // list first so a reload does not duplicate entries. With none, the whole
                    // picture section is hidden.
                    if(recordSingleInfo.getPhotolist().size() > 0){
                        linear_picture.setVisibility(View.VISIBLE);
                        pictureList.clear();

                        for (UploadPictureRetInfo.PictureInfo info:recordSingleInfo.getPhotolist()) {
                            pictureList.add(info.getUrl());
                        }

                        pictureGridAdapter.replaceData(pictureList);
                    }else{
                        linear_picture.setVisibility(View.GONE);
                    }

                    int state = recordSingleInfo.getState();
                    int iscanedit = recordSingleInfo.getIscanedit();
                    int iscanaudit = recordSingleInfo.getIscanaudit();

                    // Both panels are hidden first so a reload after editing cannot leave a panel
                    // from the previous state visible.
                    linear_ok.setVisibility(View.GONE);
                    linear_shenhe.setVisibility(View.GONE);

                    // For user type 4, the modify text appears when iscanedit is 1. The audit
                    // panel appears for iscanaudit 1 with state 0, otherwise linear_ok for state
                    // 1. Other users see linear_ok only for state 1. For example, type 4,
                    // iscanaudit 1 and state 1 shows linear_ok.
                    if (eaApp.getCurUser().getUserType() == 4) {
                        if (iscanedit == 1) {
                            topBar.setRightTextContent(R.string.modify);
                        }

                        if (iscanaudit == 1 && state == 0) {
                            linear_shenhe.setVisibility(View.VISIBLE);
                        } else if (state == 1) {
                            linear_ok.setVisibility(View.VISIBLE);
                        }
                    } else if (state == 1) {
                        linear_ok.setVisibility(View.VISIBLE);
                    }
                }else{
                    dismissProgressDialog(singleRetInfo.getMsg());
                }

                break;
            case WebMethodUtil.VERIFY_DCONTACT:
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO)result;
                if (retInfoVO.isSucc()) {
                    dismissProgressDialog(retInfoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(retInfoVO.getMsg());
                }
                break;
        }
    }

    private void setPersonalData(){
        String personList = "";
        String depart = "";
        boolean isSingle = true;

        // Joins every participant name across all departments, while depart ends as the last
        // department's name. isSingle stays true unless a second name is appended.
        for (GetRecordSingleRetInfo.DepartInfo departInfo:recordSingleInfo.getParticipants()) {
            depart = departInfo.getDepartname();
            for (GetReportRetInfo.PennerInfo pennerInfo:departInfo.getUserlist()) {
                if(TextUtils.isEmpty(personList)){
                    personList = pennerInfo.getRealname();
                }else{
                    isSingle = false;
                    personList = personList + "," + pennerInfo.getRealname();
                }
            }
        }

        // With at most one name the department is appended, e.g. "A" in "D" gives "A(D)". With
        // several, e.g. "A,B", the label gets an arrow and opens the full participant list on
        // click.
        if(isSingle){
            personList = personList + "(" + depart + ")";
        }else{
            txt_personal.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.mipmap.list_go), null);
            txt_personal.setOnClickListener(onClickListener);
        }

        txt_personal.setText(personList);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);

            switch (v.getId()){
                case R.id.btn_no:
                    // Reject sends state 3 and approve sends state 1. The state is set before
                    // request so doInBackground reads the right value.
                    vertifyState = 3;
                    showProgressDialog("");
                    request(WebMethodUtil.VERIFY_DCONTACT, true);
                    break;
                case R.id.btn_ok:
                    vertifyState = 1;
                    showProgressDialog("");
                    request(WebMethodUtil.VERIFY_DCONTACT, true);
                    break;
                case R.id.txt_personal:
                    doStartActivity(ConnectionDetailActivity.this, ResumptionPersonalActivity.class, "REQUEST", recordSingleInfo);
                    break;
            }

        }
    };

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only if an edit was made here; otherwise the result is left as it was.
        if(isUpdate)
            setResult(RESULT_OK);

        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(RESULT_OK == resultCode){
            switch (requestCode){
                case ConstantInterface.JUMP_resumption_modify:
                    // A null intent counts as false. A true "REQUEST" extra from the editor closes
                    // this screen at once with RESULT_OK instead of reloading.
                    boolean isBack = null != data && data.getBooleanExtra("REQUEST", false);
                    if(isBack) {
                        setResult(RESULT_OK);
                        doFinish();
                    }else{
                        // Otherwise the edited record is fetched again, and the flag makes the
                        // eventual exit report a change.
                        isUpdate = true;

                        showProgressDialog("");
                        request(WebMethodUtil.GET_DCONTACT_SINGLE, true);
                    }

                    break;
            }
        }

    }

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int choice, String tag) {
            // Opens the picture screen with the full URL list, using the tapped position as the
            // request code.
            doStartActivityForResult(ConnectionDetailActivity.this, ScanPictureActivity.class, choice, "REQUEST", pictureList);
        }

        @Override
        public void onDelete(String path) {

        }

        @Override
        public void onChange(int choice, Bitmap bitmap, String tag) {

        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Opens the editor only when the loaded record allows editing, passing the original
            // list item and expecting JUMP_resumption_modify back.
            if(recordSingleInfo.getIscanedit() == 1){
                doStartActivityForResult(ConnectionDetailActivity.this, AddConnectionActivity.class, ConstantInterface.JUMP_resumption_modify, "REQUEST", currRecord);
            }
        }

        @Override
        public void onLeftImgClicked() {
            // Same exit rule as onBackPressed, so both ways out report an edit identically.
            if(isUpdate)
                setResult(RESULT_OK);

            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
