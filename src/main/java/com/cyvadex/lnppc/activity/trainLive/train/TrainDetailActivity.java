/*
 * Plays a course's videos, records how long each one is watched and uploads that watch log when
 * the user confirms leaving. The video list arrives from a tab page through onChanged, which
 * builds one duration record per video. While the screen is registered, each push notification
 * adds 1 to the record of the video at playIndex and saves the whole log as JSON under a key built
 * from the user, train and course ids. A log stored by an earlier visit is uploaded on open, and
 * if that upload fails addUnsentHistory merges its durations into this visit's log. Only a
 * successful exit upload removes the stored copy, returns RESULT_OK and closes the screen.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.PushUIListenner;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.SaveTrainVideoLookLogInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.train.LiveTrainTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.xiao.nicevideoplayer.Anthology;
import com.xiao.nicevideoplayer.Clarity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class TrainDetailActivity extends BaseActivity implements BaseFragment.CallBacks{

    private NiceVideoPlayer mNiceVideoPlayer;
    private TxVideoPlayerController controller;
    private ImageView leftImg;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LiveTrainTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;

    private GetTrainListRetInfo.TrainInfo trainInfo;
    private GetTrainCourseListRetInfo.TrainCourseInfo courseInfo;    //列表跳转参数

    private LnppcAction action;

    /**
     * Videos in the order the tab page delivered them; anthology positions, playIndex and
     * recordList entries all follow this order.
     */
    private List<GetTrainCourseVideoListRetInfo.VideoInfo> reviewList;

    /**
     * Position of the playing video in reviewList; notifications credit watch time to recordList
     * at this same position.
     */
    private int playIndex = 0;
    private List<SaveTrainVideoLookLogInfo.RecordInfo> recordList;
    /**
     * saveLookLogInfo is this visit's log and stays null until the first video list arrives;
     * historyLookLogInfo is the log read back from storage on open.
     */
    private SaveTrainVideoLookLogInfo saveLookLogInfo,historyLookLogInfo;
    /**
     * True once the earlier log's upload failed or replied not-successful; addUnsentHistory merges
     * only then.
     */
    private boolean historyUnsent;
    private String saveLookKey;

    private AlertPopup exitPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_train_live_finished);
        initView();
    }

    private void initView() {
        trainInfo = (GetTrainListRetInfo.TrainInfo) getIntent().getSerializableExtra("PARAM");
        courseInfo = (GetTrainCourseListRetInfo.TrainCourseInfo) getIntent().getSerializableExtra("REQUEST");

        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        leftImg = (ImageView) findViewById(R.id.img_common_top_leftImg);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);

        // The back image behaves like the back button: it asks before leaving, and leaving uploads
        // the log.
        leftImg.setOnClickListener(view -> showAlert());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin equals the status bar height so the back image sits below it.
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        leftImg.setLayoutParams(params);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division runs first: a 1080 px wide display gives 1080 / 16 = 67, then 67 * 9 =
        // 603 px, a little under an exact 16:9 height of 607.
        int height = width / 16 * 9;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        mNiceVideoPlayer.setLayoutParams(layoutParams);

        mNiceVideoPlayer.setPlayerType(222);
        action = new LnppcAction(this);

        // It is unregistered after a successful exit upload in onSuccess or when the screen is
        // destroyed. Until then, each notification keeps adding to the log.
        ListenerManager.getInstance().registerPushListtener(pushUIListenner);

        reviewList = new ArrayList<>();
        recordList = new ArrayList<>();
        // One stored log per user, train and course, e.g. "userId:7;trainId:3;courseId:12".
        saveLookKey = "userId:" + eaApp.getCurUser().getUserId() + ";trainId:" + trainInfo.getId() + ";courseId:" + courseInfo.getId();

        // Upload a watch log left over from an earlier visit
        if (!TextUtils.isEmpty(util.getStringValue(saveLookKey))) {
            historyLookLogInfo = JsonMananger.jsonToBean(util.getStringValue(saveLookKey), SaveTrainVideoLookLogInfo.class);
            if (historyLookLogInfo != null) {
                // The stored copy is not removed on this result. Once a video list arrives in
                // onChanged it is overwritten with this visit's log, which takes in the earlier
                // durations if this upload failed.
                request(WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG_HISTORY,true);
            }
        }

        exitPopup = new AlertPopup(this);
        exitPopup.setOnDismissListener(onDismissListener);
        // Confirming the dialog uploads this visit's log; the screen closes only if that upload
        // succeeds.
        exitPopup.setOnAlertListener(() ->
                request(WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG, true)
        );

        addTab();
    }

    @Override
    public Object doInBackground(int taskCode, String taskParam) throws HttpException {

        // Both codes use the same call and differ only in which log object is uploaded.
        switch (taskCode) {
            case WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG:
                return action.saveTrainVideoLooklog(saveLookLogInfo);
            case WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG_HISTORY:
                return action.saveTrainVideoLooklog(historyLookLogInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object param) {
        super.onSuccess(taskCode, param);
        switch (taskCode) {
            case WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG:
                CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) param;
                if(vo.isSucc()){
                    // Dropping the stored log leaves nothing to resend next visit, and
                    // unregistering stops counting before the screen finishes; RESULT_OK makes the
                    // course list reload.
                    util.removeInfo(saveLookKey);
                    ListenerManager.getInstance().unRegisterPushListener(pushUIListenner);
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    // The screen stays open and the log stays stored, so confirming again retries
                    // with the time counted meanwhile.
                    CommonUtils.showToast(this,vo.getMsg(),Toast.LENGTH_SHORT);
                }
                break;
            case WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG_HISTORY:
                // A not-successful reply is treated like the network failure handled in onFailure.
                historyUnsent = !((CommonAsyncTaskRetInfoVO) param).isSucc();
                addUnsentHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskCode, int state, Object param) {
        super.onFailure(taskCode, state, param);
        // A failed exit upload gets no handling here, so the screen simply stays open.
        if (taskCode == WebMethodUtil.SAVE_TRAIN_VIDEO_LOOK_LOG_HISTORY) {
            historyUnsent = true;
            addUnsentHistory();
        }
    }

    /**
     * Adds the durations of an earlier visit's log that could not be sent to this visit's log and
     * stores it, so the earlier watch time is sent on exit. Waits for the video list if it has not
     * arrived yet.
     */
    private void addUnsentHistory() {
        // Called from both the history result and onChanged, it works only in whichever call comes
        // second, once the failure is known and this visit's records exist.
        if (!historyUnsent || saveLookLogInfo == null || historyLookLogInfo.getRecord() == null) {
            return;
        }
        for (SaveTrainVideoLookLogInfo.RecordInfo earlier : historyLookLogInfo.getRecord()) {
            for (SaveTrainVideoLookLogInfo.RecordInfo info : recordList) {
                // Earlier durations are matched by video id: 5 earlier plus 2 counted now for
                // video A gives 7; earlier records whose video is not in the current list are
                // dropped.
                if (info.getVideoid().equals(earlier.getVideoid())) {
                    info.setDuration(info.getDuration() + earlier.getDuration());
                }
            }
        }
        // Saving right away keeps the merged time even if the screen is closed before the exit
        // upload.
        util.saveStringValue(saveLookKey, JsonMananger.beanToJson(saveLookLogInfo));
    }

    private void addTab() {
        tabList = new ArrayList<>();
        //简介
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName("简介");
        categoryItemInfo.setId("0");
        tabList.add(categoryItemInfo);

        //资料
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo2 = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo2.setName("资料");
        categoryItemInfo2.setId("1");
        tabList.add(categoryItemInfo2);

        // Only a commentenable of "1" adds the third tab, so there are two or three tabs with ids
        // "0" to "2".
        if ("1".equals(courseInfo.getCommentenable())) {
            //留言
            GetCategoryRetInfo.CategoryItemInfo categoryItemInfo3 = new GetCategoryRetInfo.CategoryItemInfo();
            categoryItemInfo3.setName("留言");
            categoryItemInfo3.setId("2");
            tabList.add(categoryItemInfo3);
        }

        mTabListAdapter = new LiveTrainTabListAdapter(this, tabList, courseInfo, trainInfo);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeping every tab page alive means the first page can still receive play-index messages
        // from sendPlayIndexMsg.
        mViewPager.setOffscreenPageLimit(tabList.size());
    }

    private void setVideoPlay(int position) {
        // The first call builds the controller with anthologies from reviewList as it stands then;
        // later calls only switch the playing position.
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.setTitle(reviewList.get(position).getTitle());
            controller.setLenght(117000);
            controller.setAnthologies(getAnthologies(), 0);
            controller.setOnPlayAnthologyChangeListener(changeListener);
            Glide.with(this).load("").placeholder(R.mipmap.train_course_img).into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            controller.setAnthologyChange(position, 0);
        } else {
            controller.setAnthologyChange(position, 0);
        }
    }

    public List<Anthology> getAnthologies() {
        List<Anthology> anthologies = new ArrayList<>();
        for (GetTrainCourseVideoListRetInfo.VideoInfo videoInfo : reviewList) {
            Anthology anthology = new Anthology();
            anthology.setTitle(videoInfo.getTitle());
            // Each video gets a single clarity entry pointing at its own URL.
            Clarity clarity = new Clarity("标清", "270P", videoInfo.getVideourl());
            anthology.getClaritieList().add(clarity);
            anthologies.add(anthology);
        }
        return anthologies;
    }

    @Override
    public void onChanged(Message msg) {
        // Message 1101 comes from a tab page. Only when isFirst is set does it carry the video
        // list, which resets every duration to 0, adds an earlier log that could not be sent and
        // saves the log.
        if (msg != null && msg.what == ConstantInterface.JUMP_live_choise_parts) {
            Bundle bundle = msg.getData();
            playIndex = bundle.getInt("playIndex");
            boolean isFirst = bundle.getBoolean("isFirst");
            if (isFirst) {
                GetTrainCourseVideoListRetInfo videoListRetInfo = (GetTrainCourseVideoListRetInfo) bundle.getSerializable("videoList");
                reviewList.clear();
                recordList.clear();
                reviewList.addAll(videoListRetInfo.getData());
                if (reviewList != null && reviewList.size() > 0) {
                    for (GetTrainCourseVideoListRetInfo.VideoInfo videoInfo : reviewList) {
                        SaveTrainVideoLookLogInfo.RecordInfo info = new SaveTrainVideoLookLogInfo.RecordInfo();
                        info.setVideoid(videoInfo.getId());
                        info.setDuration(0);
                        recordList.add(info);
                    }
                    // Created once per screen; a later video list only replaces its records, which
                    // restarts every count at 0.
                    if(saveLookLogInfo==null){
                        saveLookLogInfo = new SaveTrainVideoLookLogInfo();
                        saveLookLogInfo.setUserData(eaApp.getCurUser());
                        saveLookLogInfo.setTrainid(trainInfo.getId());
                        saveLookLogInfo.setInfoid(courseInfo.getId());
                    }
                    saveLookLogInfo.setRecord(recordList);
                    util.saveStringValue(saveLookKey,JsonMananger.beanToJson(saveLookLogInfo));
                    addUnsentHistory();
                }
            }
            // Messages without the list only switch playback, and only once some list has arrived.
            if (!reviewList.isEmpty()) {
                setVideoPlay(playIndex);
            }
        }
    }

    private void sendPlayIndexMsg() {
        Message message = new Message();
        message.what = ConstantInterface.JUMP_live_choise_parts;
        Bundle bundle = new Bundle();
        bundle.putInt("playIndex", playIndex);
        message.setData(bundle);
        // Tells the first tab page which video now plays so its selection matches the player's.
        mTabListAdapter.fragments.get(0).onStateChanged(message);
    }

    private TxVideoPlayerController.OnPlayAnthologyChangeListener changeListener = position -> {
        // Updating first means the next notification credits the newly chosen video.
        playIndex = position;
        sendPlayIndexMsg();
    };

    @Override
    protected void initMessageHandler() {

    }

    private PushUIListenner pushUIListenner = new PushUIListenner() {
        @Override
        public void notifyTrainVideoLookUIActivity() {
            if (saveLookLogInfo != null && recordList != null && recordList.size() > 0) {
                // Each notification counts one unit: three notifications while playIndex is 2
                // raise record 2 by 3, and the whole log is resaved each time.
                int duration = recordList.get(playIndex).getDuration()+1;
                recordList.get(playIndex).setDuration(duration);
                saveLookLogInfo.setRecord(recordList);
                util.saveStringValue(saveLookKey,JsonMananger.beanToJson(saveLookLogInfo));
            }
        }

        @Override
        public void notifyTrainLiveUIActivity() {

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        mNiceVideoPlayer.restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen loses focus, onRestart resumes it and onStop releases
        // the player through its manager.
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        // Stops counting even when the screen closes without a successful upload; the stored log
        // then waits for the next visit.
        ListenerManager.getInstance().unRegisterPushListener(pushUIListenner);
        super.onDestroy();
    }

    private void showAlert(){
        // The window is dimmed to half opacity while the exit dialog shows.
        setWindowAlpha(0.5f);
        exitPopup.setValue(getResources().getString(R.string.train_live_exit));
        exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, no dialog appears; otherwise back acts
        // like the back image.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }

        showAlert();
    }
}
