/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): the controls over a
 * NiceVideoPlayer. It shows the cover picture, the title, a play / pause button and the list of
 * episodes; choosing an episode here plays it and tells the listener. setAnthologyChange picks an
 * episode from code and tells no one.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its controls in code rather than from a layout, and one button does the work of the
 * library's separate start, pause and resume controls, its text set by onPlayStateChanged, which
 * the player calls on every state change; setNiceVideoPlayer loads the chosen episode into a newly
 * attached player. Unlike the library's controller, it has no seek bar, position and duration
 * readout, full-screen or clarity switch, and no swipe gestures for brightness, volume or
 * position.
 */
public class TxVideoPlayerController extends FrameLayout {

    public interface OnPlayAnthologyChangeListener {
        void onPlayAnthologyChange(int position);
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView playButton;
    private final LinearLayout episodes;
    private NiceVideoPlayer player;
    private List<Anthology> anthologies = new ArrayList<>();
    private int anthologyIndex = -1;
    private long length;
    private OnPlayAnthologyChangeListener listener;

    public TxVideoPlayerController(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 16, 24, 16);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setBackgroundColor(0x88000000);
        playButton.setPadding(32, 16, 32, 16);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                int state = player.getState();
                if (state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PREPARING) {
                    player.pause();
                } else if (state == NiceVideoPlayer.STATE_PAUSED) {
                    player.restart();
                } else {
                    player.start();
                }
            }
        });
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        episodes = new LinearLayout(context);
        scroll.addView(episodes);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
        if (anthologyIndex >= 0) {
            setAnthologyChange(anthologyIndex, 0);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The video's length in milliseconds, shown until playing starts. */
    public void setLenght(long length) {
        this.length = length;
        onPlayStateChanged(player != null ? player.getState() : NiceVideoPlayer.STATE_IDLE);
    }

    public ImageView imageView() {
        return cover;
    }

    public void setAnthologies(List<Anthology> anthologies, int defaultClarityIndex) {
        this.anthologies = anthologies;
        episodes.removeAllViews();
        for (int i = 0; i < anthologies.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(anthologies.get(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setPadding(24, 12, 24, 12);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAnthologyChange(position, 0);
                    if (player != null && player.getState() == NiceVideoPlayer.STATE_IDLE) {
                        player.start();
                    }
                    if (listener != null) {
                        listener.onPlayAnthologyChange(position);
                    }
                }
            });
            episodes.addView(item);
        }
    }

    public void setOnPlayAnthologyChangeListener(OnPlayAnthologyChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the episode at this position, in the given quality, into the player. */
    public void setAnthologyChange(int position, int clarityIndex) {
        if (position < 0 || position >= anthologies.size()) {
            return;
        }
        anthologyIndex = position;
        Anthology anthology = anthologies.get(position);
        title.setText(anthology.getTitle());
        for (int i = 0; i < episodes.getChildCount(); i++) {
            episodes.getChildAt(i).setBackgroundColor(i == position ? 0x88FFFFFF : Color.TRANSPARENT);
        }
        List<Clarity> clarities = anthology.getClaritieList();
        if (player != null && !clarities.isEmpty()) {
            player.setUp(clarities.get(Math.min(clarityIndex, clarities.size() - 1)).videoUrl);
        }
    }

    void onPlayStateChanged(int state) {
        cover.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                playButton.setText("正在准备...");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                playButton.setText("暂停");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                playButton.setText("播放错误，点击重试");
                break;
            default:
                long seconds = length / 1000;
                playButton.setText(length > 0
                        ? String.format("播放 %02d:%02d", seconds / 60, seconds % 60) : "播放");
                break;
        }
    }
}
