/*
 * Stand-in for the KSYun media player SDK (com.ksyun.media.player): the view a stream plays in.
 * It hands everything to a KSYMediaPlayer stand-in (see there: state and listeners, no decoding)
 * and keeps its view settings; with screen-on-while-playing it keeps the screen on while playing.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * No surface is created and nothing is shown. The scaling mode and the background flag are only
 * kept, and every playback call goes to the KSYMediaPlayer held here.
 */
public class KSYTextureView extends FrameLayout {

    private final KSYMediaPlayer player = new KSYMediaPlayer();
    private boolean screenOnWhilePlaying;
    private int videoScalingMode;
    private boolean inBackground;

    public KSYTextureView(Context context) {
        this(context, null);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        player.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        player.onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        player.onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        player.onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        player.onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        player.onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        player.onInfoListener = listener;
    }

    public void setOnMessageListener(IMediaPlayer.OnMessageListener listener) {
        player.onMessageListener = listener;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        player.setTimeout(prepareTimeout, readTimeout);
    }

    /** A player option (category, name, value); this stand-in has none that act. */
    public void setOption(int category, String name, long value) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
        player.setDecodeMode(mode);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public void start() {
        player.start();
        if (screenOnWhilePlaying && player.isPlaying()) {
            setKeepScreenOn(true);
        }
    }

    public void pause() {
        player.pause();
        if (screenOnWhilePlaying) {
            setKeepScreenOn(false);
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /**
     * The keepAudio argument is ignored and playback state is untouched. The SDK instead stops
     * drawing video in the background and keeps or drops the audio as asked.
     */
    public void runInBackground(boolean keepAudio) {
        inBackground = true;
    }

    public void runInForeground() {
        inBackground = false;
    }

    public void release() {
        player.release();
        setKeepScreenOn(false);
    }
}
