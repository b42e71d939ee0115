/*
 * Base for app screens. onCreate registers the activity with the application's activity container
 * and creates the loading dialog and preference helper, and onDestroy closes the dialog and
 * unregisters the activity. Background work follows one path: request shows the dialog if asked,
 * execute runs doInBackground on a shared thread pool, and the outcome is posted to the main
 * thread as onSuccess or onFailure, whose defaults close the dialog. Navigation helpers build an
 * Intent, start it and then apply a transition through setAnim. exit and clear end the app through
 * the container, and exit relies on the subclass's m_handler to reset isExit.
 */
package com.cyvadex.commonlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.component.LoadingDialog;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.async.OnDataListener;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.PreferenceUtil;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 页面基类：后台请求（request → doInBackground → onSuccess / onFailure）、加载框、页面跳转与切换动画。
 */
public abstract class BaseActivity extends AppCompatActivity implements OnDataListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * 请求失败时给用户的提示
     */
    static final String REQUEST_FAIL_MSG = "网络请求失败，请稍后重试";
    /**
     * doStartActivityForResult 把 requestCode 放在这个 extra 里，目标页据此判断从哪里打开
     */
    private static final String EXTRA_REQUEST_CODE = "PUSH_MESSAGE";
    /**
     * Request code passed to requestPermissions, so permission results come back to
     * onRequestPermissionsResult with this value.
     */
    private static final int REQUEST_PERMISSIONS = 0;
    /**
     * exit() sends this message to m_handler two seconds after the first back press. A subclass
     * handler that resets isExit on it closes the double-press window.
     */
    private static final int MSG_EXIT_RESET = 2;
    /**
     * One cached pool is shared by every BaseActivity and BaseFragment request. Idle threads are
     * reused and new ones are created as requests overlap, so requests run in parallel with no
     * fixed order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected EAApplication eaApp;
    protected PreferenceUtil util;
    protected TopBarViewHolder topBar;
    /**
     * 页面布局的根视图，弹窗以它为锚点显示
     */
    protected View mContentView;
    /**
     * Stays null unless the subclass creates it in initMessageHandler, and exit() needs it to be
     * set.
     */
    protected MessageHandler m_handler;
    /**
     * exit() 里“再按一次退出”的状态，子类的 m_handler 收到消息 2 时复位
     */
    protected boolean isExit = false;
    /**
     * Created in onCreate, so showProgressDialog and dismissProgressDialog work only after
     * super.onCreate has run.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 弹窗关闭时恢复 setWindowAlpha 调暗的窗口
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * 在主线程处理消息的 Handler，子类以匿名类重写 handleMessage
     */
    public static class MessageHandler extends Handler {
        public MessageHandler() {
            super(Looper.getMainLooper());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the application class to be EAApplication or a subclass of it; otherwise
        // it throws ClassCastException.
        eaApp = (EAApplication) getApplication();
        util = new PreferenceUtil(this);
        mLoadingDialog = new LoadingDialog(this);
        // Registering here and removing in onDestroy keeps the container's list matching the live
        // screens, which exit() and clear() close together.
        eaApp.getActivityContainer().addActivity(this);
        // Called last, so a subclass's handler setup can already use eaApp, util and the dialog.
        initMessageHandler();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView; the first child of the android.R.id.content frame is the
        // root of the inflated layout.
        mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        mLoadingDialog.dismiss();
        eaApp.getActivityContainer().remove(this);
        super.onDestroy();
    }

    /**
     * 在此创建 m_handler（需要时）
     */
    protected abstract void initMessageHandler();

    /****************************** 后台请求 ******************************/

    public void request(int requestCode) {
        request(requestCode, false);
    }

    /**
     * @param showDialog 请求期间显示加载框，onSuccess / onFailure 时关闭
     */
    public void request(int requestCode, boolean showDialog) {
        if (showDialog) {
            showProgressDialog("");
        }
        // Passes this activity as the listener, so the subclass's own doInBackground, onSuccess
        // and onFailure are the ones called.
        execute(this, requestCode);
    }

    /**
     * 在后台线程执行 listener.doInBackground，把结果交给主线程的 onSuccess，
     * 把失败（HttpException 的状态码和信息）交给主线程的 onFailure
     */
    static void execute(final OnDataListener listener, final int requestCode) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                HttpException failure = null;
                try {
                    // The id argument is always null on this path, so subclasses choose their work
                    // by requestCode alone.
                    result = listener.doInBackground(requestCode, null);
                } catch (HttpException e) {
                    failure = e;
                } catch (RuntimeException e) {
                    // 如应答不是预期的 JSON
                    failure = new HttpException(e);
                }
                // Only failures are logged; a successful result is passed on as it is.
                if (failure != null) {
                    Log.e(TAG, "request " + requestCode + " failed: " + failure.getMessage());
                }
                final Object data = result;
                final HttpException error = failure;
                // A new main-looper Handler is created for each request and posts the callback, so
                // onSuccess and onFailure always run on the UI thread and may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onSuccess(requestCode, data);
                        } else {
                            // Transport failures and wrapped runtime errors reach onFailure with
                            // state -1. Server errors carry their HTTP status, for example 404,
                            // with the message "404" followed by the reason phrase.
                            listener.onFailure(requestCode, error.getStatusCode(), error.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Returns null by default, so a request code a subclass does not handle ends in onSuccess
        // with a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The empty message closes the dialog without a toast. An override should call super or
        // close the dialog itself.
        dismissProgressDialog("");
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Closes the dialog and shows the fixed REQUEST_FAIL_MSG toast; state and result are not
        // used here.
        dismissProgressDialog(REQUEST_FAIL_MSG);
    }

    /**
     * PostFileAsyncTask 上传完成（主线程）
     */
    public void onAsyncTaskResult(String url, String result) {
    }

    /**
     * PostFileAsyncTask 上传失败（主线程）
     */
    public void onAsyncTaskFail(String url, String msg) {
    }

    /****************************** 加载框 ******************************/

    public void showProgressDialog(String msg) {
        mLoadingDialog.show(msg);
    }

    /**
     * 关闭加载框，msg 不为空时提示给用户
     */
    public void dismissProgressDialog(String msg) {
        mLoadingDialog.dismiss();
        // TextUtils.isEmpty treats null and "" alike, so both skip the toast.
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(this, msg, Toast.LENGTH_SHORT);
        }
    }

    /****************************** 页面跳转 ******************************/

    public void doStartActivity(Context context, Class<?> cls) {
        startWithAnim(new Intent(context, cls));
    }

    public void doStartActivity(Context context, Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startWithAnim(intent);
    }

    public void doStartActivity(Context context, Class<?> cls, String key1, Serializable value1,
                                String key2, Serializable value2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        startWithAnim(intent);
    }

    public void doStartActivityForResult(Context context, Class<?> cls, int requestCode) {
        // The result-launching variants default to the right-to-left slide, except the one that
        // takes an animCode.
        startForResult(new Intent(context, cls), requestCode, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    public void doStartActivityForResult(Context context, Class<?> cls, int requestCode,
                                         String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startForResult(intent, requestCode, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * request 放在 "REQUEST" 下，另一个值放在 key 下
     */
    public void doStartActivityForResult(Context context, Class<?> cls, int requestCode,
                                         Serializable request, String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("REQUEST", request);
        intent.putExtra(key, value);
        startForResult(intent, requestCode, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * @param animCode ActivityCodeUtil 中的切换效果
     */
    public void doStartActivityForResult(Context context, Class<?> cls, int requestCode,
                                         String key, Serializable value, int animCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startForResult(intent, requestCode, animCode);
    }

    private void startWithAnim(Intent intent) {
        // overridePendingTransition only takes effect right after startActivity or finish, so
        // setAnim always follows that call.
        startActivity(intent);
        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    private void startForResult(Intent intent, int requestCode, int animCode) {
        // requestCode goes both into the extra and to startActivityForResult, so the opened screen
        // can read it from its Intent.
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        startActivityForResult(intent, requestCode);
        setAnim(animCode);
    }

    /**
     * 页面切换效果，animCode 取 ActivityCodeUtil 中的值，其他值不设效果
     */
    public void setAnim(int animCode) {
        switch (animCode) {
            case ActivityCodeUtil.ANIM_LEFT_RIGHT:
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case ActivityCodeUtil.ANIM_RIGHT_LEFT:
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case ActivityCodeUtil.ANIM_BOTTOM_TOP:
                // A 0 resource means no animation for that side: here the old screen stays still
                // while the new one rises from the bottom.
                overridePendingTransition(R.anim.in_from_bottom, 0);
                break;
            case ActivityCodeUtil.ANIM_TOP_BOTTOM:
                overridePendingTransition(0, R.anim.out_to_bottom);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭页面，向右滑出
     */
    public void doFinish() {
        finish();
        // Left-to-right slide, the mirror of the default opening transition.
        setAnim(ActivityCodeUtil.ANIM_LEFT_RIGHT);
    }

    /****************************** 其他 ******************************/

    /**
     * 设置窗口透明度，显示弹窗时调暗背景（1 为不透明）
     */
    public void setWindowAlpha(float alpha) {
        // An alpha below 1 dims the whole window. onDismissListener sets it back to 1 when a popup
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 向用户申请缺少的权限
     */
    public void startPermissionsActivity(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    /**
     * 两秒内再按一次返回键退出程序（关闭所有页面）
     */
    public void exit() {
        // The first press sets isExit, warns the user and schedules the reset in 2000 ms. A second
        // press before the reset closes every registered screen.
        if (!isExit) {
            isExit = true;
            CommonUtils.showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            m_handler.sendEmptyMessageDelayed(MSG_EXIT_RESET, 2000);
        } else {
            eaApp.getActivityContainer().exit();
        }
    }

    /**
     * 退出登录：清空当前用户和登录凭据，关闭所有页面
     */
    public void clear() {
        // Clears the application's user state, deletes the stored login token, then closes every
        // registered activity.
        eaApp.clear();
        util.removeInfo(PreferenceUtil.LOGINTOKEN);
        eaApp.getActivityContainer().exit();
    }
}
