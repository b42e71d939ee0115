/*
 * Stand-in for the KSYun media player SDK (com.ksyun.media.player): the stream decoder is not
 * rebuilt. This player keeps its data source, settings and state (idle, preparing, prepared,
 * playing, paused, released) and calls the listeners on the main thread: prepareAsync ends in
 * onPrepared, or in onError when there is no data source. No picture is decoded, so the video
 * size stays 0.
 */
package com.ksyun.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * The listeners for completion, buffering, seeking, video size, info and messages are stored but
 * never called here. The decode mode and both timeouts are only kept, so preparing never times
 * out. Unlike the SDK, which opens and probes the stream, any non-empty source leads to onPrepared
 * on the next turn of the main loop.
 */
public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYDecodeMode { KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_HARDWARE, KSY_DECODE_MODE_AUTO }

    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_RELEASED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private int state = STATE_IDLE;
    private KSYDecodeMode decodeMode = KSYDecodeMode.KSY_DECODE_MODE_AUTO;
    private int prepareTimeout;
    private int readTimeout;

    OnPreparedListener onPreparedListener;
    OnCompletionListener onCompletionListener;
    OnBufferingUpdateListener onBufferingUpdateListener;
    OnSeekCompleteListener onSeekCompleteListener;
    OnVideoSizeChangedListener onVideoSizeChangedListener;
    OnErrorListener onErrorListener;
    OnInfoListener onInfoListener;
    OnMessageListener onMessageListener;

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public void setDecodeMode(KSYDecodeMode mode) {
        decodeMode = mode;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
    }

    public void prepareAsync() {
        if (state == STATE_RELEASED) {
            return;
        }
        state = STATE_PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING) {
                    return;
                }
                if (dataSource == null) {
                    state = STATE_IDLE;
                    if (onErrorListener != null) {
                        onErrorListener.onError(KSYMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                state = STATE_PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(KSYMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void release() {
        state = STATE_RELEASED;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
