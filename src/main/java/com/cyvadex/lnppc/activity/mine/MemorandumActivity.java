/*
 * Edits one memo. jumpFlag from "PUSH_MESSAGE" chooses between an empty add form and showing an
 * existing memo from "REQUEST", whose full content is then fetched with GET_USER_MSG_INFO. Any
 * text change shows the top bar's right text as the complete action and resets the date line to
 * now. Pressing it builds addMemorandumInfo and sends ADD_USER_MSG. A successful save sets
 * RESULT_OK and closes the screen.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddMemorandumInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetMemorandumInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.Date;

/**
 * 备忘录详情
 */
public class MemorandumActivity extends BaseActivity {

    /**
     * Compared with JUMP_memorandum_add to pick the title and load path, and with
     * JUMP_memorandum_modify to decide whether a save sends the memo's id; every value except the
     * add flag takes the existing-memo path.
     */
    private int jumpFlag = 0;//1031直接添加  1032点击历史
    /**
     * Built in onRightTextClicked just before ADD_USER_MSG is requested and read by
     * doInBackground; null until the first save.
     */
    private AddMemorandumInfo addMemorandumInfo;
    private EditText edit_content;
    /**
     * The caller's memo: its content is shown at once, and its id is used to fetch details and, in
     * modify mode, to save changes to it.
     */
    private GetMemorandumListRetInfo.MemorandumItemInfo currMemorandum;

    private LnppcAction action;
    private TextView txt_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_memorandum);
        initView();
    }

    private void initView(){
        jumpFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        currMemorandum = (GetMemorandumListRetInfo.MemorandumItemInfo)
                getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_data = findViewById(R.id.txt_data);
        edit_content = findViewById(R.id.edit_content);

        action  = new LnppcAction(this);

        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setText also fires this watcher, so the setText calls in initView and onSuccess
                // also show the complete action and restamp the date, not only typing.
                topBar.setRightTxtVisibility(View.VISIBLE);
                topBar.setRightTextContent(R.string.complete);
                txt_data.setText(DateCalculate.getFormatTime(new Date()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Any other flag opens the existing-memo path, which needs currMemorandum from the intent.
        if(jumpFlag == ConstantInterface.JUMP_memorandum_add){
            topBar.setTitleContent(R.string.mine_memo_add_title);
        }else{
            topBar.setTitleContent(R.string.news_detail_title);
            // The list item's content is shown first; the fetched detail replaces it in onSuccess.
            edit_content.setText(currMemorandum.getContent());
            // Dismissed in the GET_USER_MSG_INFO branch of onSuccess, on both server success and
            // error.
            showProgressDialog("");
            request(WebMethodUtil.GET_USER_MSG_INFO,true);
        }
        // Runs after the setText above, so the date line shows the current time either way.
        txt_data.setText(DateCalculate.getFormatTime(new Date()));
    }

    @Override
    protected void initMessageHandler() {}

    @Override
    public Object doInBackground(int action_id, String tag) throws HttpException {
        switch (action_id){
            case WebMethodUtil.ADD_USER_MSG:
                // Sends whatever addMemorandumInfo held when request was called.
                return action.addUserMsg(addMemorandumInfo);
            case WebMethodUtil.GET_USER_MSG_INFO:
                GetMemorandumInfo getMemorandumInfo = new GetMemorandumInfo();
                getMemorandumInfo.setUserData(eaApp.getCurUser());
                getMemorandumInfo.setInfoid(currMemorandum.getId());
                return action.getUserMsgInfo(getMemorandumInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int action_id, Object result) {
        super.onSuccess(action_id, result);
        if(result == null){
            return;
        }
        switch (action_id){
            case WebMethodUtil.ADD_USER_MSG:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if(commonAsyncTaskRetInfoVO.isSucc()){
                    // Both branches pass the server message to dismissProgressDialog; only success
                    // sets RESULT_OK, with no data, and closes.
                    dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                }
                break;
            case WebMethodUtil.GET_USER_MSG_INFO:
                GetMemorandumInfoRetInfo getMemorandumInfoRetInfo = (GetMemorandumInfoRetInfo) result;
                if(getMemorandumInfoRetInfo.isSucc()){
                    dismissProgressDialog("");
                    // Replaces the preliminary content with the fetched content, which also fires
                    // the text watcher.
                    edit_content.setText(getMemorandumInfoRetInfo.getData().getContent());
                }else{
                    dismissProgressDialog(getMemorandumInfoRetInfo.getMsg());
                }
        }
    }

    @Override
    public void onFailure(int action_id, int state, Object result) {
        super.onFailure(action_id, state, result);
    }


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {
            String text = edit_content.getText().toString();
            // Empty text stops the save with a hint toast; text made only of spaces is not empty
            // to TextUtils.isEmpty and is sent.
            if(TextUtils.isEmpty(text)){
                CommonUtils.showToast(MemorandumActivity.this,
                        getResources().getString(R.string.mine_memorandum_hint2), Toast.LENGTH_SHORT);
                return;
            }
            addMemorandumInfo = new AddMemorandumInfo();
            addMemorandumInfo.setUserData(eaApp.getCurUser());
            // Only modify mode with a memo present sends its id; in every other case the id is an
            // empty string.
            if(currMemorandum!= null && jumpFlag == ConstantInterface.JUMP_memorandum_modify){
                addMemorandumInfo.setInfoid(currMemorandum.getId());
            }else{
                addMemorandumInfo.setInfoid("");
            }
            addMemorandumInfo.setContent(text);
            // Dismissed in the ADD_USER_MSG branch of onSuccess.
            showProgressDialog("");
            request(WebMethodUtil.ADD_USER_MSG,true);
        }
    };

}
