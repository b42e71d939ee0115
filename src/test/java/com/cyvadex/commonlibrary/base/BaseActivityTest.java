package com.cyvadex.commonlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class RequestActivity extends BaseActivity {
        Thread backgroundThread;
        Thread callbackThread;
        Object success;
        int failureState;
        Object failure;

        @Override
        protected void initMessageHandler() {
        }

        @Override
        public Object doInBackground(int requestCode, String id) throws HttpException {
            backgroundThread = Thread.currentThread();
            if (requestCode == 2) {
                throw new HttpException(500, "server error");
            }
            return "result " + requestCode;
        }

        @Override
        public void onSuccess(int requestCode, Object result) {
            super.onSuccess(requestCode, result);
            callbackThread = Thread.currentThread();
            success = result;
        }

        @Override
        public void onFailure(int requestCode, int state, Object result) {
            super.onFailure(requestCode, state, result);
            callbackThread = Thread.currentThread();
            failureState = state;
            failure = result;
        }
    }

    private static void waitFor(RequestActivity activity) throws InterruptedException {
        for (int i = 0; i < 250 && activity.callbackThread == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesOnSuccessOnTheUiThread() throws Exception {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();

        activity.request(1);
        waitFor(activity);

        assertEquals("result 1", activity.success);
        assertNotSame(Looper.getMainLooper().getThread(), activity.backgroundThread);
        assertSame(Looper.getMainLooper().getThread(), activity.callbackThread);
    }

    @Test
    public void httpExceptionReachesOnFailureAndClosesTheDialogWithAMessage() throws Exception {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();

        activity.request(2, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(activity);

        assertEquals(500, activity.failureState);
        assertEquals("server error", activity.failure);
        assertSame(Looper.getMainLooper().getThread(), activity.callbackThread);
        assertFalse(dialog.isShowing());
        assertEquals(BaseActivity.REQUEST_FAIL_MSG, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startForResultHandsOnTheRequestCodeAndExtras() {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();

        activity.doStartActivityForResult(activity, RequestActivity.class, 1028, "item", "detailInfo", "info");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(1028, started.requestCode);
        assertEquals(1028, intent.getIntExtra("PUSH_MESSAGE", -1));
        assertEquals("item", intent.getSerializableExtra("REQUEST"));
        assertEquals("info", intent.getStringExtra("detailInfo"));
    }

    @Test
    public void clearLogsTheUserOut() {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        activity.util.saveStringValue(PreferenceUtil.LOGINTOKEN, "token");
        activity.eaApp.setCurUser(new UserVo());

        activity.clear();

        assertNull(activity.eaApp.getCurUser());
        assertEquals("", activity.util.getLoginInfo().getLoginToken());
        assertTrue(activity.isFinishing());
    }
}
