/*
 * Shows one feedback record, passed in the REQUEST extra, as tabs and lets the user delete it when
 * its state allows. The record's state picks the layout: "1" adds a reply tab titled with the
 * reply count, and "2" shows a delete action in the top bar. Deleting runs from the popup confirm
 * to DELETE_ERROR_INFO in doInBackground and then to onSuccess, which sends a feedback broadcast,
 * returns RESULT_OK and closes.
 */
package com.cyvadex.lnppc.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.FeedbackDetailTabAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 问题反馈详情
 */

public class FeedbackDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private TabLayoutHelper mTabLayoutHelper;
    private FeedbackDetailTabAdapter mTabListAdapter;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    /**
     * Required: initView reads its state without a null check, so the starting intent must carry
     * the record under REQUEST.
     */
    private GetErrorListRetInfo.ErrorItemInfo currError;
    private AlertPopup deletePopup;
    private LnppcAction action;
    private View line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        currError = (GetErrorListRetInfo.ErrorItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_feedback_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        line = findViewById(R.id.line);

        categoryList = new ArrayList<GetCategoryRetInfo.CategoryItemInfo>();
        action = new LnppcAction(this);
        // The feedback tab is first with id "0". A reply tab with id "1" follows only for state
        // "1"; three replies give the title 回复(3).
        GetCategoryRetInfo.CategoryItemInfo feedback = new GetCategoryRetInfo.CategoryItemInfo();
        feedback.setName("反馈");
        feedback.setId("0");
        categoryList.add(feedback);
        // 状态为1时添加回复页签
        if("1".equals(currError.getState())){
            GetCategoryRetInfo.CategoryItemInfo reply = new GetCategoryRetInfo.CategoryItemInfo();
            reply.setName("回复(" + currError.getReplycount() + ")");
            reply.setId("1");
            categoryList.add(reply);
        }

        if("2".equals(currError.getState())){
            topBar.setRightTextContent(R.string.delete);
        }

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        addTab();
    }

    private void addTab() {
        // 如果Tab不止一个时，显示指示器
        if (categoryList.size() > 0) {
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new FeedbackDetailTabAdapter(this, categoryList,currError);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);
            // The limit equals the tab count, so every tab page stays alive and is not rebuilt
            // when switching tabs.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestID, String url) throws HttpException {
        switch (requestID){
            case WebMethodUtil.DELETE_ERROR_INFO:
                // The delete request identifies the record by the current user and currError's id.
                GetErrorInfo getErrorInfo = new GetErrorInfo();
                getErrorInfo.setUserData(eaApp.getCurUser());
                getErrorInfo.setInfoid(currError.getId());
                return action.deleteErrorInfo(getErrorInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestID, Object result) {
        super.onSuccess(requestID, result);
        if(result == null){
            return;
        }
        switch (requestID){
            case WebMethodUtil.DELETE_ERROR_INFO:
                CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO)result;
                // On success the progress dialog closes without a message, a feedback broadcast is
                // sent and the caller gets RESULT_OK before the screen closes. On failure the
                // server message is shown and the screen stays open.
                if(retInfo.isSucc()){
                    dismissProgressDialog("");
                    ListenerManager.getInstance().sendFeedbackUIBroadCast();
                    setResult(Activity.RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
        }
    }

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The confirm shows the wait dialog before the delete request; onSuccess dismisses it.
            showProgressDialog("");
            request(WebMethodUtil.DELETE_ERROR_INFO,true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // 状态为2时才可以删除
            if("2".equals(currError.getState())){
                // Rechecking the state here keeps records in any other state from reaching the
                // delete popup through this handler.
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.mine_feedback_detail_delete_hint));
                deletePopup.showAtLocation(mContentView,Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onLeftTxtClicked() {

        }
    };

    @Override
    public void onChanged(Message msg) {

    }
}
