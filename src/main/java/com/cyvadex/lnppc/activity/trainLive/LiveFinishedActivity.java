/*
 * Plays back the recorded videos of a finished training live session and shows the session's
 * details in tabs under the player. The item passed in the intent identifies the session. Creating
 * the screen requests its content, and a successful reply fills the review list, builds the tab
 * pager and starts the player at playIndex. playIndex is kept in step both ways: the player's
 * episode listener and this activity push it to the first tab fragment, and that fragment reports
 * picks back through onChanged. Leaving goes through a confirm popup that reports the exit to the
 * server and then finishes.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.LiveFinishTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.xiao.nicevideoplayer.Anthology;
import com.xiao.nicevideoplayer.Clarity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishedActivity extends BaseActivity implements BaseFragment.CallBacks {
    /**
     * Session item read from the intent extra "REQUEST". Its id keys both requests, and its state
     * is sent as the data type when leaving.
     */
    private GetTrainLiveListRetInfo.TrainLiveItemInfo trainLiveInfo;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;
    private ImageView leftImg;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TxVideoPlayerController controller;
    private AlertPopup exitPopup;
    private LnppcAction action;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Recorded videos of the session, in server order. A position in this list is the same as an
     * episode index in the player and a value of playIndex.
     */
    private List<GetTrainLiveRetInfo.LiveInfo> reviewList;
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private LiveFinishTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    /**
     * Index of the chosen video, shared with the player controller and the first tab fragment
     * through sendPlayIndexMsg.
     */
    private int playIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_train_live_finished);
        initView();
    }

    private void initView() {
        // The extra must be present, because doInBackground reads the id from this object for
        // every request.
        trainLiveInfo = (GetTrainLiveListRetInfo.TrainLiveItemInfo) getIntent().getSerializableExtra("REQUEST");
        mNiceVideoPlayer = findViewById(R.id.nice_video_player);
        leftImg = findViewById(R.id.img_common_top_leftImg);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        leftImg.setOnClickListener(view -> {
            // 左侧点击事件
            showAlert();
        });
        // Moves the back button down by the status bar height, since the status bar is made
        // transparent and the layout draws beneath it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        params.setMargins(0, statusBarHeight, 0 ,0);
        leftImg.setLayoutParams(params);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Gives the player a 16:9 box at full screen width. The division is integer, so a 1080
        // pixel width gives 1080 / 16 = 67, times 9 = 603 pixels high.
        int height = width / 16 * 9;
        mNiceVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mNiceVideoPlayer.setPlayerType(222);
        action = new LnppcAction(this);
        reviewList = new ArrayList<>();
        exitPopup = new AlertPopup(this);
        exitPopup.setOnDismissListener(onDismissListener);
        // Confirming the popup sends the leave request and finishes at once, without waiting for
        // the reply.
        exitPopup.setOnAlertListener(() -> {
            request(WebMethodUtil.SET_OUT_LIVE);
            doFinish();
        });
        // The progress dialog stays up until the content reply is handled; onSuccess closes it
        // whether the reply succeeded or not.
        showProgressDialog("");
        request(WebMethodUtil.GET_TRAIN_LIVE_CONTENT);
    }

    /**
     * Builds four fixed tabs with ids "0" to "3" and hands them, with the loaded content, to the
     * pager adapter. It must run after liveContentInfo is set and before sendPlayIndexMsg, which
     * reads the adapter's fragments. Setting the offscreen limit to the tab count keeps every tab
     * page alive once created, so switching tabs does not rebuild them.
     */
    private void addTab() {
        tabList = new ArrayList<>();
        GetCategoryRetInfo.CategoryItemInfo introductionTab = new GetCategoryRetInfo.CategoryItemInfo();
        introductionTab.setName("简介");
        introductionTab.setId("0");
        tabList.add(introductionTab);
        GetCategoryRetInfo.CategoryItemInfo scheduleTab = new GetCategoryRetInfo.CategoryItemInfo();
        scheduleTab.setName("日程");
        scheduleTab.setId("1");
        tabList.add(scheduleTab);
        GetCategoryRetInfo.CategoryItemInfo dataTab = new GetCategoryRetInfo.CategoryItemInfo();
        dataTab.setName("资料");
        dataTab.setId("2");
        tabList.add(dataTab);
        GetCategoryRetInfo.CategoryItemInfo messageTab = new GetCategoryRetInfo.CategoryItemInfo();
        messageTab.setName("留言");
        messageTab.setId("3");
        tabList.add(messageTab);
        mTabListAdapter = new LiveFinishTabListAdapter(this, tabList, liveContentInfo);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(tabList.size());
    }

    /**
     * Runs off the main thread and builds the request for each code. The content request always
     * uses data type "2", while the leave request passes the session's own state as its data type.
     * Any other code yields null.
     */
    @Nullable
    @Override
    public Object doInBackground(int requestCode, String requestVO) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                TrainLiveContentInfo trainLiveContentInfo = new TrainLiveContentInfo();
                trainLiveContentInfo.setUserData(eaApp.getCurUser());
                trainLiveContentInfo.setInfoid(trainLiveInfo.getId());
                trainLiveContentInfo.setDatatype("2");
                return action.getTrainLiveContent(trainLiveContentInfo);
            case WebMethodUtil.SET_OUT_LIVE:
                TrainLiveContentInfo outTrainLiveInfo = new TrainLiveContentInfo();
                outTrainLiveInfo.setUserData(eaApp.getCurUser());
                outTrainLiveInfo.setInfoid(trainLiveInfo.getId());
                outTrainLiveInfo.setDatatype(trainLiveInfo.getState());
                return action.setOutLive(outTrainLiveInfo);
        }
        return null;
    }

    /**
     * For the content reply, a missing or empty video list turns the exit popup into a notice with
     * its cancel button hidden, so confirming and leaving is the only way on. Otherwise the videos
     * are copied into reviewList before addTab runs, because the tabs and the player are built
     * from that list. A failed reply only closes the progress dialog, showing the server message.
     */
    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                GetTrainLiveRetInfo liveRetInfo = (GetTrainLiveRetInfo) obj;
                if (liveRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    liveContentInfo = liveRetInfo.getData();
                    if (liveContentInfo.getVideolist() == null || liveContentInfo.getVideolist().size() == 0) {
                        if (exitPopup != null) {
                            setWindowAlpha(0.5f);
                            exitPopup.setCancelGone(true);
                            exitPopup.setValue(getResources().getString(R.string.train_live_finished_error));
                            exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        reviewList.clear();
                        reviewList.addAll(liveContentInfo.getVideolist());
                        addTab();
                        sendPlayIndexMsg();
                        setVideoPlay(playIndex);
                    }
                } else
                    dismissProgressDialog(liveRetInfo.getMsg());
                break;
            case WebMethodUtil.SET_OUT_LIVE:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) obj;
                commonAsyncTaskRetInfoVO.isSucc();
                break;
        }
    }

    /**
     * Without the content there is nothing to play, so a failed content request closes the screen.
     * Other failures get only the base handling.
     */
    @Override
    public void onFailure(int requestCode, int statusCode, Object errorMessage) {
        super.onFailure(requestCode, statusCode, errorMessage);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_CONTENT:
                doFinish();
                break;
        }
    }

    /**
     * On first use, creates the controller, titles it from the chosen video, gives it one episode
     * per review entry and attaches it to the player. Later calls only switch the episode. Either
     * way the chosen index is then pushed to the first tab.
     */
    private void setVideoPlay(int playIndex) {
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.setTitle(reviewList.get(playIndex).getTitle());
            controller.setLenght(117000);
            controller.setAnthologies(getAnthologies(), 0);
            controller.setOnPlayAnthologyChangeListener(changeListener);
            Glide.with(LiveFinishedActivity.this)
                    .load("")
                    .placeholder(R.mipmap.train_live_wait_img)
                    .into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            controller.setAnthologyChange(playIndex, 0);
        }
        else
            controller.setAnthologyChange(playIndex, 0);
        sendPlayIndexMsg();
    }

    /**
     * Maps each review entry, in order, to an episode holding a single clarity built from its
     * video URL, so episode i plays reviewList entry i.
     */
    public List<Anthology> getAnthologies() {
        List<Anthology> anthologies = new ArrayList<>();
        for (GetTrainLiveRetInfo.LiveInfo info: reviewList) {
            Anthology anthology = new Anthology();
            anthology.setTitle(info.getTitle());
            ArrayList<Clarity> clarities = new ArrayList<>();
            Clarity clarity = new Clarity("标清", "270P", info.getVideourl());
            clarities.add(clarity);
            anthology.getClaritieList().addAll(clarities);
            anthologies.add(anthology);
        }
        return anthologies;
    }

    /**
     * Sends JUMP_live_choise_parts with the current playIndex straight to the adapter's first
     * fragment, which marks that entry. It needs addTab to have run, because mTabListAdapter is
     * null until then.
     */
    private void sendPlayIndexMsg() {
        Message message = new Message();
        message.what = ConstantInterface.JUMP_live_choise_parts;
        Bundle bundle = new Bundle();
        bundle.putInt("playIndex", playIndex);
        message.setData(bundle);
        mTabListAdapter.fragments.get(0).onStateChanged(message);
    }

    /**
     * Dims the window and shows the shared popup with the exit question. Confirming leaves through
     * the listener set in initView.
     */
    private void showAlert() {
        setWindowAlpha(0.5f);
        exitPopup.setValue(getResources().getString(R.string.train_live_exit));
        exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Fires when the player itself moves to another episode. The new index is stored and passed on
     * so the tab list marks it too.
     */
    private TxVideoPlayerController.OnPlayAnthologyChangeListener changeListener = new TxVideoPlayerController.OnPlayAnthologyChangeListener() {
        @Override
        public void onPlayAnthologyChange(int i) {
            playIndex = i;
            sendPlayIndexMsg();
        }
    };

    /**
     * Receives picks from the tab fragments. The index in the message becomes playIndex and the
     * player switches to it, which in turn echoes the index back to the first fragment.
     */
    @Override
    public void onChanged(Message message) {
        if (message != null) {
            switch (message.what) {
                case ConstantInterface.JUMP_live_choise_parts:
                    playIndex = message.getData().getInt("playIndex");
                    setVideoPlay(playIndex);
                    break;
            }
        }
    }

    /**
     * Asks the player to restart when the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mNiceVideoPlayer.restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNiceVideoPlayer.pause();
    }

    /**
     * Releases the player held by the shared player manager whenever the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Gives the player manager the first chance at the back key. The exit popup appears only when
     * the manager does not consume the press.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        showAlert();
    }
}
