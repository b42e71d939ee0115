/*
 * Scans a QR code with the camera and uses the scanned text to sign someone in to a campaign
 * activity or a child meeting. The intent extras set the mode. If a campaign ("REQUEST") or a
 * meeting ("PARAM") is passed in, the code must carry a user id marked "db|". If neither is
 * passed, the current user signs in and the code must carry an activity id ("hd|") or a meeting id
 * ("hy|"). onResume builds the camera and its decode handler, at once or from surfaceCreated, and
 * onPause takes them down. A rejected scan, a refused sign-in or a failed request goes to
 * handleDecodeInternally, which closes everything and runs onResume again to restart scanning.
 */
package com.cyvadex.lnppc.activity.mine;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.zxing.BarcodeFormat;
import com.cyvadex.commonlibrary.view.zxing.Result;
import com.cyvadex.commonlibrary.view.zxing.ResultPoint;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.CampaignSignInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ChildMeetingSignInfo;
import com.cyvadex.datalibrary.webapi.vo.response.CampaignSignlRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.SignResultActivity;
import com.cyvadex.lnppc.qrcode.android.InactivityTimer;
import com.cyvadex.lnppc.qrcode.android.MoSaoHandler;
import com.cyvadex.lnppc.qrcode.android.ViewfinderView;
import com.cyvadex.lnppc.qrcode.android.camera.CameraManager;
import com.cyvadex.lnppc.server.LnppcAction;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码签到
 */

public final class MoSaoActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * A new instance is built on every onResume, because onPause and handleDecodeInternally close
     * the driver of the previous one.
     */
    private CameraManager cameraManager;
    /**
     * Null whenever the camera is not decoding. Only initCamera creates it, and only when the
     * driver opens. onPause and handleDecodeInternally quit it and set it back to null.
     */
    private MoSaoHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. onResume uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on every onResume, together with characterSet, and passed unchanged to the
     * MoSaoHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Recreated on every onResume, told about each decode in handleDecode, and shut down in
     * onDestroy.
     */
    private InactivityTimer inactivityTimer;

    private LnppcAction action;

    /**
     * meetingid, activityId and userId come either from the intent in initView or from the scanned
     * text. doInBackground reads them to build the sign-in request.
     */
    private String meetingid;
    private String activityId;
    private String userId;

    /**
     * Selects the web method in sign() and is copied into the result handed to SignResultActivity.
     */
    private boolean isMeeting = false;
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    private GetChildMeetingInfoRetInfo.ChildMeetingInfo meetingInfo;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is not decoding, for example between onPause and the next
     * successful initCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_mosao);
        initView();
    }

    private void initView() {
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("REQUEST");
        meetingInfo = (GetChildMeetingInfoRetInfo.ChildMeetingInfo) getIntent().getSerializableExtra("PARAM");
        // If both extras are present, the campaign wins and the meeting is ignored.
        if (currCampaign != null) {
            activityId = currCampaign.getId();
        } else if (meetingInfo != null) {
            meetingid = meetingInfo.getId();
            isMeeting = true;
        } else {
            // With no campaign or meeting given, the signing user is the current user, and the
            // scan supplies the activity or meeting id. The "" + turns the unique id into a
            // String.
            userId = "" + eaApp.getCurUser().getUniqueID();
        }
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mosao_title);
        topBar.setOnTopButtonClickedListener(topBarListener);

        action = new LnppcAction(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The driver is closed in onPause, so each resume starts with a fresh manager that the
        // viewfinder is pointed at.
        cameraManager = new CameraManager(eaApp);
        viewfinderView = (ViewfinderView) findViewById(R.id.zxing_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera builds a new MoSaoHandler around the new CameraManager.
        handler = null;

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.zxing_preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The surface already exists, for example when handleDecodeInternally calls onResume, so
        // the camera opens now. initCamera swallows errors, so a handler that is still null means
        // the open failed.
        if (hasSurface) {
            initCamera(surfaceHolder, surfaceView);
            if (handler == null) {
                CommonUtils.showToast(this, getString(R.string.mosao_camera_fail), Toast.LENGTH_LONG);
                doFinish();
            }
        } else {
            // No surface yet: surfaceCreated opens the camera once the surface exists.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        inactivityTimer = new InactivityTimer(this);
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped before the driver is closed, and the same order is kept in
        // handleDecodeInternally.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        cameraManager.closeDriver();
        // Undoes the addCallback that onResume made while it was waiting for a surface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.zxing_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.zxing_preview_view);
            initCamera(holder, surfaceView);
            // The returned rectangle is discarded.
            cameraManager.getFramingRect();
        }
        // initCamera swallows open failures, so this null check is the failure test on this path.
        // The screen reports the failure and closes.
        if (CameraManager.screenResolution == null) {
            CommonUtils.showToast(this, getString(R.string.mosao_camera_fail), Toast.LENGTH_LONG);
            doFinish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback and wait for a new surface.
        hasSurface = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Receives a decoded result and its captured frame. A null frame skips parsing and restarts
     * scanning.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        if (barcode == null) {
            handleDecodeInternally(rawResult, null);
        } else {
            // Draws the detected points straight into the frame bitmap.
            drawResultPoints(barcode, rawResult);
            if (rawResult != null) {
                String result = rawResult.getText();
                Log.d("LnppcAction", result);
                // Self sign-in mode. The text need only contain the marker, and the id is always
                // the second '|'-separated piece. "hd|123" splits into ["hd","123"], so activityId
                // becomes "123". "hd|" splits into ["hd"] because split drops trailing empty
                // strings, so it is rejected.
                if (currCampaign == null && meetingInfo == null) {
                    if (result.contains("hd|")) {
                        // The pipe is escaped because String.split takes a regular expression, and
                        // a bare | would split between every character.
                        String[] strs = result.split("\\|");
                        if (strs.length > 1) {
                            activityId = strs[1];
                            isMeeting = false;
                        } else {
                            CommonUtils.showToast(this, "无法扫描此类二维码", Toast.LENGTH_SHORT);
                            handleDecodeInternally(rawResult, null);
                            return;
                        }
                    } else if (result.contains("hy|")) {
                        String[] strs = result.split("\\|");
                        if (strs.length > 1) {
                            meetingid = strs[1];
                            isMeeting = true;
                        } else {
                            CommonUtils.showToast(this, "无法扫描此类二维码", Toast.LENGTH_SHORT);
                            handleDecodeInternally(rawResult, null);
                            return;
                        }
                    } else {
                        CommonUtils.showToast(this, "无法扫描此类二维码", Toast.LENGTH_SHORT);
                        handleDecodeInternally(rawResult, null);
                        return;
                    }
                } else {
                    // Campaign or meeting mode. The id from the intent is kept and only the person
                    // signing comes from the code: "db|42" sets userId to "42".
                    if (result.contains("db|")) {
                        String[] strs = result.split("\\|");
                        if (strs.length > 1) {
                            userId = strs[1];
                        } else {
                            CommonUtils.showToast(this, "无法扫描此类二维码", Toast.LENGTH_SHORT);
                            handleDecodeInternally(rawResult, null);
                            return;
                        }
                    } else {
                        CommonUtils.showToast(this, "无法扫描此类二维码", Toast.LENGTH_SHORT);
                        handleDecodeInternally(rawResult, null);
                        return;
                    }
                }
                // Reached only after an id has been taken from the text. Scanning resumes only
                // when onSuccess or onFailure restarts it.
                sign();
            }
        }
    }

    /**
     * Shows a progress dialog, then asks the base class to run the meeting or campaign sign-in
     * request. Both results arrive in onSuccess or onFailure.
     */
    private void sign() {
        showProgressDialog("");
        if (isMeeting) {
            request(WebMethodUtil.SIGNUP_CHILD_MEETING, true);
        } else {
            request(WebMethodUtil.ACTIVITY_SINGIN, true);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener topBarListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    /**
     * Builds the request body for the id that sign() passed to request: the current user's data,
     * the target activity or meeting id, and the id of the person signing.
     */
    @Override
    public Object doInBackground(int reqId, String code) throws HttpException {
        Object retInfo = null;
        switch (reqId) {
            case WebMethodUtil.SIGNUP_CHILD_MEETING:
                ChildMeetingSignInfo meetingSignInfo = new ChildMeetingSignInfo();
                meetingSignInfo.setUserData(eaApp.getCurUser());
                meetingSignInfo.setMeetingid(meetingid);
                meetingSignInfo.setMeetinguserid(userId);
                retInfo = action.signupChildMeeting(meetingSignInfo);
                break;
            case WebMethodUtil.ACTIVITY_SINGIN:
                CampaignSignInfo campaignSignInfo = new CampaignSignInfo();
                campaignSignInfo.setUserData(eaApp.getCurUser());
                campaignSignInfo.setActivityid(activityId);
                campaignSignInfo.setActivityuserid(userId);
                retInfo = action.activitySingin(campaignSignInfo);
                break;
        }
        return retInfo;
    }

    @Override
    public void onSuccess(int reqId, Object retInfo) {
        super.onSuccess(reqId, retInfo);
        switch (reqId) {
            case WebMethodUtil.SIGNUP_CHILD_MEETING:
            case WebMethodUtil.ACTIVITY_SINGIN:
                // Both request ids are cast to CampaignSignlRetInfo. Either action method
                // returning another type would throw ClassCastException here.
                CampaignSignlRetInfo campaignSignlRetInfo = (CampaignSignlRetInfo) retInfo;
                if (campaignSignlRetInfo.isSucc()) {
                    CampaignSignlRetInfo.SignResultInfo signResultInfo = campaignSignlRetInfo.getData();
                    // A state of "-1" is treated as a refusal: its message goes into the dismissed
                    // dialog and scanning restarts. Any other state, including null, opens the
                    // result screen and closes this one.
                    if (!"-1".equals(signResultInfo.getState())) {
                        dismissProgressDialog("");
                        signResultInfo.setMeeting(isMeeting);
                        doStartActivity(this, SignResultActivity.class, "REQUEST", signResultInfo);
                        doFinish();
                    } else {
                        dismissProgressDialog(signResultInfo.getMessage());
                        handleDecodeInternally(null, null);
                    }
                } else {
                    dismissProgressDialog(campaignSignlRetInfo.getMsg());
                    handleDecodeInternally(null, null);
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, int status, Object retInfo) {
        super.onFailure(reqId, status, retInfo);
        switch (reqId) {
            case WebMethodUtil.ACTIVITY_SINGIN:
            case WebMethodUtil.SIGNUP_CHILD_MEETING:
                // A failed request of either kind puts the camera back into scanning.
                handleDecodeInternally(null, null);
                break;
        }
    }

    /**
     * Restarts scanning from scratch. It stops the handler, closes the driver, then reruns
     * onResume, which builds a new CameraManager and reopens on the existing surface.
     */
    private void handleDecodeInternally(Result rawResult, Bitmap barcode) {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        onResume();
    }

    /**
     * Both exceptions are swallowed, which leaves handler null and no preview. The failure
     * tests are the screen-resolution check in surfaceCreated and the handler check in onResume.
     */
    private void initCamera(SurfaceHolder surfaceHolder, SurfaceView sv) {
        try {
            cameraManager.openDriver(surfaceHolder);
            // onResume has just cleared the handler, so on this path a successful open always
            // creates a new one.
            if (handler == null) {
                handler = new MoSaoHandler(this, decodeFormats, characterSet, cameraManager);
            }
        } catch (IOException ioe) {

        } catch (RuntimeException e) {

        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Draws a straight segment between two detected points in the given paint.
     */
    private static void drawLine(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b) {
        canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(), paint);
    }

    /**
     * Draws a white 3-pixel border inside the frame, then marks the detected points. Two points
     * become one line. Four points from UPC_A or EAN_13 become two lines, joining points 0-1 and
     * 2-3. Any other count is drawn as 10-pixel dots. Null or empty points draw nothing.
     */
    private void drawResultPoints(Bitmap barcode, Result rawResult) {

        ResultPoint[] points = rawResult.getResultPoints();

        if (points != null && points.length > 0) {
            // A Canvas on a Bitmap draws into that bitmap and needs it to be mutable, otherwise
            // Android throws IllegalStateException.
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.white));
            paint.setStrokeWidth(3.0f);
            paint.setStyle(Paint.Style.STROKE);
            // The border is inset 2 pixels on each side: a 200x100 frame gives (2,2)-(198,98).
            Rect border = new Rect(2, 2, barcode.getWidth() - 2, barcode.getHeight() - 2);
            canvas.drawRect(border, paint);

            paint.setColor(getResources().getColor(R.color.result_points));

            // This branch leaves the stroke at 3 pixels from the border, because only the
            // two-point and dot branches change it.
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                drawLine(canvas, paint, points[0], points[1]);
            } else if (points.length == 4 &&
                    (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A ||
                            rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13)) {

                drawLine(canvas, paint, points[0], points[1]);
                drawLine(canvas, paint, points[2], points[3]);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    canvas.drawPoint(point.getX(), point.getY(), paint);
                }
            }
        }
    }


}
