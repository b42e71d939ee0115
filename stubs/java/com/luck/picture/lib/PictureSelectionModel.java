/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the picker's settings chain.
 * It keeps the settings; forResult starts the system picker for the chosen kind of media (more
 * than one item allowed in MULTIPLE mode with maxSelectNum above 1). The system picker shows
 * its own grid, preview and recording, so the other settings are only kept.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Unlike the library, which opens its own picker screen with grid, preview, recording and
 * compression, this sends an ACTION_GET_CONTENT intent. Span count, preview, compression, quality
 * and recording settings are therefore only stored.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int imageSpanCount;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean previewEggs;
    private boolean compress;
    private int minimumCompressSize;
    private int videoQuality;
    private int recordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        this.recordVideoSecond = seconds;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.mimeType(mimeType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker sets no upper bound on how many items can be chosen with
        // EXTRA_ALLOW_MULTIPLE. So, unlike the library's picker, it does not stop the user at
        // maxSelectNum.
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        PictureSelector.maxResults = multiple ? maxSelectNum : 1;
        activity.startActivityForResult(intent, requestCode);
    }
}
