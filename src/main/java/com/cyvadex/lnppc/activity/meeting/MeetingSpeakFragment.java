/*
 * Shows one child meeting's speech (title, time, speaker and content) and fetches it once, when
 * the page has been created and is visible to the user. The host must pass in the meeting through
 * setChildMeeting before loading starts, because the request is built from its id. A load can
 * start from either onViewCreated or setUserVisibleHint, and isFirstLoad ensures that only the
 * first of them to find the page visible sends the request. getSpeak opens a progress dialog and
 * sends CHILD_MEETING_SPEAK; doInBackground builds that call, and onSuccess either fills the four
 * text views or shows the server message.
 */
package com.cyvadex.lnppc.activity.meeting;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingSpeakRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

/**
 * 会议讲话
 */
public class MeetingSpeakFragment extends BaseFragment {
    private View rootView;

    private TextView txt_title; // 标题
    private TextView txt_time; // 时间
    private TextView txt_personal; // 主讲人
    private TextView txt_content; // 内容

    /**
     * The meeting whose speech is loaded. It is supplied by the activity and read in
     * doInBackground, so it must be non-null before getSpeak runs.
     */
    private GetChildMeetingListRetInfo.ChildMeetingItemInfo childMeeting;

    private LnppcAction action;

    /**
     * Set to true each time the view is inflated and cleared as soon as a load starts, so a page
     * that becomes visible again does not fetch a second time.
     */
    private boolean isFirstLoad = false; // 第一次加载

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_meeting_speak, container, false);
        // Arms the one-time load for this view. A visibility hint that arrived before inflation
        // found the flag false, so it did nothing.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_time = rootView.findViewById(R.id.txt_time);
        txt_personal = rootView.findViewById(R.id.txt_personal);
        txt_content = rootView.findViewById(R.id.txt_content);

        // Created here because both paths into getSpeak end in doInBackground, which needs action.
        action = new LnppcAction(mActivity.get());
        // 刚开始加载完成如果是当前页 才去请求数据
        if (getUserVisibleHint()) {
            getSpeak();
            // Clearing the flag here stops a later setUserVisibleHint(true) from sending a second
            // request.
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 如果当前页是刚开始显示 也还没有加载数据
        if (isFirstLoad && isVisibleToUser) {
            // Cleared before getSpeak so that later visibility changes cannot start another load.
            // This path covers a page that was created off screen and swiped to later.
            isFirstLoad = false;
            getSpeak();
        }
    }

    /**
     * 接受从activity传过来的值
     * @param childMeeting
     */
    public void setChildMeeting(GetChildMeetingListRetInfo.ChildMeetingItemInfo childMeeting) {
        this.childMeeting = childMeeting;
    }

    @Override
    public Object doInBackground(int tag, String id) throws HttpException {
        switch (tag) {
            case WebMethodUtil.CHILD_MEETING_SPEAK:
                GetErrorInfo getErrorInfo = new GetErrorInfo();
                getErrorInfo.setUserData(eaApp.getCurUser());
                // GetErrorInfo carries the current user data plus the child meeting id as infoid,
                // and the speech is looked up by that id.
                getErrorInfo.setInfoid(childMeeting.getId());
                return action.childMeetingSpeak(getErrorInfo);

            default:
                break;
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result == null)
            return;
        switch (tag) {
            case WebMethodUtil.CHILD_MEETING_SPEAK:
                GetChildMeetingSpeakRetInfo getChildMeetingSpeakRetInfo = (GetChildMeetingSpeakRetInfo) result;
                // The dialog opened in getSpeak is closed before the success check, so it goes
                // away whether the data or an error toast is shown.
                mActivity.get().dismissProgressDialog("");
                if (getChildMeetingSpeakRetInfo.isSucc()) {
                    // All four fields are read from getData(), so a success response is expected
                    // to carry it.
                    txt_title.setText(getChildMeetingSpeakRetInfo.getData().getTitle());
                    txt_time.setText(getChildMeetingSpeakRetInfo.getData().getCreatetime());
                    txt_personal.setText(getChildMeetingSpeakRetInfo.getData().getPeople());
                    txt_content.setText(getChildMeetingSpeakRetInfo.getData().getContent());
                } else {
                    CommonUtils.showToast(mActivity.get(), getChildMeetingSpeakRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, int error_code, Object result) {
        super.onFailure(tag, error_code, result);
    }

    //------------------------------------ 公共方法块 -----------------------------------------------

    /**
     * 去获取讲话信息
     */
    private void getSpeak() {
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.CHILD_MEETING_SPEAK, true);
    }
}
