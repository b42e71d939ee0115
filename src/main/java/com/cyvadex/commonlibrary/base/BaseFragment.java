/*
 * Base for fragments hosted by a BaseActivity. onAttach keeps a weak reference to the host, the
 * application, and the host as CallBacks when it implements them. request runs through
 * BaseActivity.execute with this fragment as the listener, so doInBackground, onSuccess and
 * onFailure are the fragment's own, while the loading dialog is the host's. Every dialog call
 * first checks that the host reference still resolves.
 */
package com.cyvadex.commonlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.async.OnDataListener;
import com.cyvadex.commonlibrary.server.network.http.HttpException;

import java.lang.ref.WeakReference;

/**
 * 页面中的 Fragment 基类：宿主须是 BaseActivity；请求与 BaseActivity 相同（request → doInBackground → onSuccess / onFailure），
 * 加载框用宿主的。
 */
public abstract class BaseFragment extends Fragment implements OnDataListener {

    /**
     * 宿主实现此接口时，Fragment 通过 mCallBack 向宿主发消息
     */
    public interface CallBacks {
        void onChanged(Message msg);
    }

    protected WeakReference<BaseActivity> mActivity;
    protected EAApplication eaApp;
    protected CallBacks mCallBack;
    protected TopBarViewHolder topBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity. The weak
        // reference lets a finished host be collected while requests are still pending.
        mActivity = new WeakReference<>((BaseActivity) context);
        eaApp = (EAApplication) context.getApplicationContext();
        // mCallBack stays null when the host does not implement CallBacks, so code that uses it
        // must check for null.
        if (context instanceof CallBacks) {
            mCallBack = (CallBacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMessageHandler();
    }

    protected abstract void initMessageHandler();

    /**
     * 宿主发来的消息
     */
    public abstract void onStateChanged(Message msg);

    public void request(int requestCode) {
        request(requestCode, false);
    }

    /**
     * @param showDialog 请求期间显示宿主的加载框
     */
    public void request(int requestCode, boolean showDialog) {
        BaseActivity activity = mActivity.get();
        // The request still runs when the host is gone; only the dialog is skipped.
        if (showDialog && activity != null) {
            activity.showProgressDialog("");
        }
        BaseActivity.execute(this, requestCode);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Null once the host has been collected; in that case the dialog is left alone.
        BaseActivity activity = mActivity.get();
        if (activity != null) {
            activity.dismissProgressDialog("");
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        BaseActivity activity = mActivity.get();
        if (activity != null) {
            activity.dismissProgressDialog(BaseActivity.REQUEST_FAIL_MSG);
        }
    }
}
