/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): the video player itself
 * (a device-side decoder and renderer) is not rebuilt. This view keeps the video's address and
 * the playing state that its controller shows: start prepares and then plays (the preparing
 * step ends on the next turn of the main loop), pause and restart switch between playing and
 * paused, release returns to idle. No picture is decoded. Each full minute of playing is told to
 * the app's listener bus (ListenerManager.sendTrainVideoLookUIBroadCast), which the course screen
 * counts as watch time.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvadex.commonlibrary.listener.ListenerManager;

public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private int playerType = TYPE_IJK;
    private int state = STATE_IDLE;
    private String url;
    private TxVideoPlayerController controller;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PREPARING) {
                setState(STATE_PLAYING);
            }
        }
    };

    private final Runnable minutePlayed = new Runnable() {
        @Override
        public void run() {
            ListenerManager.getInstance().sendTrainVideoLookUIBroadCast();
            postDelayed(this, MINUTE);
        }
    };
    private static final long MINUTE = 60 * 1000;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes a new video; it plays at once when the last one was playing. */
    public void setUp(String url) {
        boolean wasPlaying = state == STATE_PLAYING || state == STATE_PREPARING;
        removeCallbacks(prepared);
        this.url = url;
        setState(STATE_IDLE);
        if (wasPlaying) {
            start();
        }
    }

    public void start() {
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        setState(STATE_PREPARING);
        post(prepared);
    }

    /** Plays on after a pause. */
    public void restart() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            removeCallbacks(prepared);
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        removeCallbacks(prepared);
        setState(STATE_IDLE);
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        removeCallbacks(minutePlayed);
        if (state == STATE_PLAYING) {
            postDelayed(minutePlayed, MINUTE);
        }
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
