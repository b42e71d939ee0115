/*
 * Shows a live session's schedule, an HTML string from the server, inside a web view. It uses the
 * same deferred first load as the other tab fragments: initData runs once, when the fragment is
 * both created and visible. initData opens a progress dialog and issues a request; doInBackground
 * builds the query from the session given to setData, and onSuccess either loads the returned HTML
 * or passes the server message to the dialog dismissal.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveScheduleRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

public class LiveFinishedScheduleFragment extends BaseFragment {
    private View rootView;

    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    private LnppcAction action;
    private CustomWebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_train_live_schedule, container, false);
        // Enables the one-time load only once the view exists, so visibility changes before this
        // cannot touch a null web view.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = rootView.findViewById(R.id.webview);
        action = new LnppcAction(mActivity.get());

        // Already visible when created, so load now; clearing the flag keeps setUserVisibleHint
        // from loading again.
        if (getUserVisibleHint()) {
            initData();
            isFirstLoad = false;
        }
    }

    private boolean isFirstLoad = false;

    /**
     * 此方法主要用于区分Fragment可见或不可见(类似于activity的onResume与onPause)的状态回调。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only on the first visible hint after view creation; later tab switches do not
        // reload.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before initData runs, because doInBackground reads the session id.
     */
    public void setData(GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
    }

    /**
     * 讲解日程
     */
    private void initData() {
        // The dialog opened here is dismissed in onSuccess on both the success and failure
        // branches of isSucc.
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.GET_LIVE_DATE_INFO);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_LIVE_DATE_INFO:
                TrainLiveContentInfo info = new TrainLiveContentInfo();
                info.setUserData(eaApp.getCurUser());
                // Runs on the background thread; a null liveContentInfo here would throw.
                info.setInfoid(liveContentInfo.getId());
                return action.getLiveDateInfo(info);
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
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_LIVE_DATE_INFO:
                    GetTrainLiveScheduleRetInfo retInfo2 = (GetTrainLiveScheduleRetInfo) result;
                    // The server's own success flag decides between showing the schedule and
                    // showing its message.
                    if (retInfo2.isSucc()) {
                        mActivity.get().dismissProgressDialog("");

                        // Loads the HTML string directly with an about:blank base URL, so relative
                        // links inside it have no real base, and no history URL is kept.
                        webView.getSystemWebView().loadDataWithBaseURL("about:blank", retInfo2.getData().getTimeinfo(),
                                "text/html",
                                "utf-8",
                                null);
                    } else {
                        mActivity.get().dismissProgressDialog(retInfo2.getMsg());
                    }
                    break;


            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset so the load cannot fire without a view; onCreateView re-enables it.
        isFirstLoad = false;
    }

}
