/*
 * Plays the live stream of one training item, passed in the "REQUEST" extra, in a KSYTextureView
 * and shows the item's content in four tabs under the player. initView sizes the player area to
 * 16:9 of the screen width, starts preparing the stream and sends GET_TRAIN_LIVE_CONTENT at the
 * same time; the tabs are built only when that request succeeds. The player callbacks start
 * playback once the stream is prepared and open the exit popup on a player error. The full-screen
 * button, the back image and the back key switch between normal and full-screen mode. Leaving goes
 * through the exit popup, whose confirm sends SET_OUT_LIVE, sets RESULT_OK and finishes.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.LiveTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.xiao.nicevideoplayer.NiceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播页
 */
public class LivingActivity extends BaseActivity implements BaseFragment.CallBacks {

    private LnppcAction action;
    /**
     * Set from the intent in initView and needed from then on: its play URL feeds the player, and
     * its id and state go into both server requests.
     */
    private GetTrainLiveListRetInfo.TrainLiveItemInfo trainLiveInfo;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private TabLayoutHelper mTabLayoutHelper;

    private LiveTabListAdapter mTabListAdapter;

    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    /**
     * Null until GET_TRAIN_LIVE_CONTENT succeeds. addTab passes it to the tab adapter, so addTab
     * must not run before this is set.
     */
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    private String TAG = "LivingActivity";

    private KSYTextureView mVideoView;
    /**
     * Changed only by the restart/pause button. onPause does not touch it, so onResume can tell a
     * user's pause apart from the pause caused by the activity going to the background.
     */
    private boolean mPause = false;
    /**
     * Both stay 0 until onPrepared records the stream size, and the size-change listener ignores
     * changes until then.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private ImageView img_back;
    private RelativeLayout linear_tv;
    private ImageView mRestartPause;
    private ImageView mFullScreen;
    private RelativeLayout mBottom;
    // 10: normal mode, 11: full screen mode
    private int mCurrentMode = 10;
    /**
     * The portrait size of the player area, computed once in initView; exitFullScreen puts these
     * values back after full screen.
     */
    private int width = 0;
    private int height = 0;

    @Override
    public void onChanged(Message message) {

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_living);
        initView();
    }

    private void initView() {
        // LiveSearchActivity passes a TrainLiveItemInfo under "REQUEST". This must not be null,
        // because startLiveShow and both requests read it.
        trainLiveInfo = (GetTrainLiveListRetInfo.TrainLiveItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(LivingActivity.this);
        topBar.setTitleContent(R.string.train_live_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        linear_tv = (RelativeLayout) findViewById(R.id.linear_tv);
        mBottom = (RelativeLayout) findViewById(R.id.bottom);
        img_back = (ImageView) findViewById(R.id.img_back);
        mRestartPause = (ImageView)findViewById(R.id.restart_or_pause);
        mFullScreen = (ImageView) findViewById(R.id.full_screen);
        mVideoView = (KSYTextureView) findViewById(R.id.ksy_textureview);

        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Integer division happens before the multiply: for a width of 1080, 1080 / 16 gives 67,
        // and 67 * 9 gives 603 instead of 607.5.
        height = width / 16 * 9;
        linear_tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mVideoView.setKeepScreenOn(true);
        // Routes the volume keys to the media stream while this screen is shown, so they change
        // the playback volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        action = new LnppcAction(this);

        img_back.setOnClickListener(onClickListener);
        mRestartPause.setOnClickListener(onClickListener);
        mFullScreen.setOnClickListener(onClickListener);

        // The popup is created before startLiveShow so the error listener can find it. showAlert
        // and onError share this one popup, and its confirm action is the same for both.
        exitPopup = new AlertPopup(LivingActivity.this);
        exitPopup.setOnDismissListener(onDismissListener);
        exitPopup.setOnAlertListener(() -> {
            request(WebMethodUtil.SET_OUT_LIVE);
            // RESULT_OK is set before finishing, which makes LiveSearchActivity reload its list
            // when this screen closes.
            setResult(RESULT_OK);
            doFinish();
        });

        // Stream preparation and the content request run independently, so video can start before
        // the tabs exist, or even if the content request fails.
        startLiveShow();
        request(WebMethodUtil.GET_TRAIN_LIVE_CONTENT);
    }

    /**
     * All listeners are registered before setDataSource and prepareAsync, so onPrepared, which
     * starts playback, is in place when preparation finishes. prepareAsync returns at once. If
     * setDataSource throws an IOException, it is only printed and prepareAsync is still called.
     */
    private void startLiveShow() {
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setOnSeekCompleteListener(mOnSeekCompletedListener);
        mVideoView.setOnMessageListener(mOnMessageListener);
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setTimeout(5, 30);

        mVideoView.setOption(4, "overlay-format",
                842094169L);

        mVideoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
        try {
            mVideoView.setDataSource(trainLiveInfo.getPlayurl());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoView.prepareAsync();
    }

    /**
     * Builds four tabs in a fixed order with ids "0" to "3" and hands them, together with
     * liveContentInfo, to the pager adapter. It runs once for each successful content load.
     */
    private void addTab(){
        tabList = new ArrayList<>();

        GetCategoryRetInfo.CategoryItemInfo categoryJJ = new GetCategoryRetInfo.CategoryItemInfo();
        categoryJJ.setName("简介");
        categoryJJ.setId("0");
        tabList.add(categoryJJ);

        GetCategoryRetInfo.CategoryItemInfo categoryRC = new GetCategoryRetInfo.CategoryItemInfo();
        categoryRC.setName("日程");
        categoryRC.setId("1");
        tabList.add(categoryRC);

        GetCategoryRetInfo.CategoryItemInfo categoryZL = new GetCategoryRetInfo.CategoryItemInfo();
        categoryZL.setName("资料");
        categoryZL.setId("2");
        tabList.add(categoryZL);

        GetCategoryRetInfo.CategoryItemInfo categoryLY = new GetCategoryRetInfo.CategoryItemInfo();
        categoryLY.setName("留言");
        categoryLY.setId("3");
        tabList.add(categoryLY);

        mTabListAdapter = new LiveTabListAdapter(this, tabList, liveContentInfo);
        mViewPager.setAdapter(mTabListAdapter);

        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the tab count of 4, so all four pages are kept alive while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(tabList.size());
    }

    @Override
    public Object doInBackground(int taskCode, String serviceName) throws HttpException {
        // One variable serves both requests. The content request always sends datatype "1", while
        // the exit request sends the item's own state as datatype.
        TrainLiveContentInfo requestInfo;
        switch (taskCode){
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                requestInfo = new TrainLiveContentInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setInfoid(trainLiveInfo.getId());
                requestInfo.setDatatype("1");
                return action.getTrainLiveContent(requestInfo);

            case WebMethodUtil.SET_OUT_LIVE:
                requestInfo = new TrainLiveContentInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setInfoid(trainLiveInfo.getId());
                requestInfo.setDatatype(trainLiveInfo.getState());
                return action.setOutLive(requestInfo);

            default:break;
        }
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object result) {
        super.onSuccess(taskCode, result);
        switch (taskCode){
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                GetTrainLiveRetInfo retInfo = (GetTrainLiveRetInfo) result;
                // On success the progress dialog closes with an empty message and the tabs are
                // built. Otherwise the dialog shows the server message, and no tabs appear.
                if (retInfo.isSucc()){
                    dismissProgressDialog("");
                    liveContentInfo = retInfo.getData();
                    addTab();
                } else {
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
            case WebMethodUtil.SET_OUT_LIVE:
                CommonAsyncTaskRetInfoVO retVo = (CommonAsyncTaskRetInfoVO)result;
                if (retVo.isSucc()){

                }
                break;
            default:break;
        }
    }

    /**********************************   直播    **********************************/

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.d(TAG, "OnPrepared");
            // mVideoView becomes null after videoPlayEnd, so late callbacks skip it. Recording the
            // size here is what enables the size-change listener.
            if (mVideoView != null) {
                mVideoWidth = mVideoView.getVideoWidth();
                mVideoHeight = mVideoView.getVideoHeight();
                mVideoView.setVideoScalingMode(2);
                mVideoView.start();
            }
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // Reacts only after onPrepared has recorded a positive size, and only when the
            // reported size differs from it. The new size is read from the player, not from the
            // arguments, and the scaling mode is then applied again.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (mVideoView != null) {
                        mVideoView.setVideoScalingMode(2);
                    }
                }
            }
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Log.d(TAG, "onSeekComplete...............");
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Log.d(TAG, "OnCompletionListener, play complete.");
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);

            // Hides the cancel button, so the only choice is confirm, which sends SET_OUT_LIVE and
            // closes the screen. setWindowAlpha(0.5f) dims the window behind the popup.
            if (null != exitPopup){
                setWindowAlpha(0.5f);
                exitPopup.setCancelGone(true);
                exitPopup.setValue(getResources().getString(R.string.train_live_error));
                exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
            return false;
        }
    };

    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Each case only logs, and every path returns false.
            switch (what) {
                case 701:
                    Log.d(TAG, "Buffering Start.");
                    break;
                case 702:
                    Log.d(TAG, "Buffering End.");
                    break;
                case 10002:
                    Log.d(TAG, "Audio Rendering Start.");
                    break;
                case 3:
                    Log.d(TAG, "Video Rendering Start.");
                    break;
                case 50001:
                    Log.d(TAG, "Succeed to mPlayerReload video.");
                    return false;
            }
            return false;
        }
    };

    private IMediaPlayer.OnMessageListener mOnMessageListener = new IMediaPlayer.OnMessageListener() {
        @Override
        public void onMessage(IMediaPlayer iMediaPlayer, Bundle bundle) {
            Log.d(TAG, "mOnMessageListener");
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_back:
                    // The back image is shown only in full screen, so pressing it always returns
                    // to normal mode.
                    mCurrentMode = 10;
                    exitFullScreen();
                    break;

                case R.id.restart_or_pause:
                    // The flag flips first, and then the icon changes to the action the next tap
                    // will perform: a start icon while paused, a pause icon while playing.
                    mPause = !mPause;
                    if (mPause) {
                        mRestartPause.setImageResource(R.drawable.ic_player_start);
                        mVideoView.pause();
                    } else {
                        mRestartPause.setImageResource(R.drawable.ic_player_pause);
                        mVideoView.start();
                    }
                    break;

                case R.id.full_screen:
                    // Each caller sets mCurrentMode itself before calling enterFullScreen or
                    // exitFullScreen; neither method changes the mode.
                    if (mCurrentMode == 11) {
                        mCurrentMode = 10;
                        exitFullScreen();
                    } else {
                        mCurrentMode = 11;
                        enterFullScreen();
                    }
                    break;
            }
        }
    };

    /**
     * Hides the action bar and the top bar, forces landscape, shows the back image and lets the
     * player area fill its parent. exitFullScreen undoes each of these steps.
     */
    private void enterFullScreen() {
        NiceUtil.hideActionBar(this);
        NiceUtil.scanForActivity(this)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        topBar.hide();
        mFullScreen.setImageResource(R.drawable.ic_player_shrink);
        img_back.setVisibility(View.VISIBLE);
        linear_tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void exitFullScreen() {
        NiceUtil.showActionBar(this);
        NiceUtil.scanForActivity(this)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        topBar.show();
        mFullScreen.setImageResource(R.drawable.ic_player_enlarge);
        img_back.setVisibility(View.GONE);
        // Restores the 16:9 size computed in initView, not a size measured now.
        linear_tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // The playing check means a stream that is already paused is left alone. mPause is not
            // changed here, so onResume restarts playback unless the user paused it.
            mVideoView.runInBackground(false);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.runInForeground();
            // Resuming starts playback only when the pause button has not set mPause.
            if (!mPause && !mVideoView.isPlaying()) {
                mVideoView.start();
            }
        }
    }

    /**
     * Releases the player and clears the field so that onPause, onResume and the player callbacks,
     * which all check for null, skip it afterwards.
     */
    private void videoPlayEnd() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayEnd();
    }

    /**
     * super is not called, so the back key never closes the screen directly. In full screen it
     * returns to normal mode; otherwise it opens the exit popup.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentMode == 11) {
            mCurrentMode = 10;
            exitFullScreen();
        } else {
            showAlert();
        }
    }

    /**
     * Assigned in initView, so it is set before any player callback or button can use it.
     */
    private AlertPopup exitPopup;

    /**
     * Of the top bar buttons, only the left image does anything, and it opens the same exit popup
     * as the back key.
     */
    TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    private void showAlert() {
        setWindowAlpha(0.5f);
        // The cancel button is made visible again because a player error may have hidden it on
        // this shared popup, and cancel lets the user close the popup and keep watching.
        exitPopup.setCancelGone(false);
        exitPopup.setValue(getResources().getString(R.string.train_live_exit));
        exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }
}
