/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): remembers the player that
 * played last, so that a screen can release it. This stand-in has no full-screen or small-window
 * mode, so the back key is never taken.
 */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mVideoPlayer != player && mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        mVideoPlayer = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /** True when the back key was used to leave a full-screen player; never here. */
    public boolean onBackPressd() {
        return false;
    }
}
