/*
 * Opens the picture-selector gallery for one video or several images and delivers the choice to
 * the activity's onActivityResult under a fixed request code. It also opens a file path, either in
 * the app's image viewer or in whatever app handles the URI.
 */
package com.cyvadex.lnppc.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.lnppc.activity.common.LookFileActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelected {
    /**
     * Single-pick video: at most one item, compressed, with recording capped at 60 seconds. The
     * result comes back with request code 188.
     */
    public static void checkVideo(Activity activity){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())

                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .compress(true)
                .videoQuality(1)

                .recordVideoSecond(60)
                .forResult(188);
    }
    /**
     * number caps how many images can be picked. Images are compressed, with 100 as the minimum
     * compress size, and the result comes back with request code 909.
     */
    public static void checkPicture(Activity activity,int number){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(number)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(909);
    }

    public static void goFileActivity(BaseActivity activity,String path){
        String str1 = ".jpg";
        String str2 = ".png";
        String str3 = ".jpeg";
        String str4 = ".gif";
        // The check uses contains rather than a suffix test and is case-sensitive. "a.jpg" opens
        // the viewer, passing the path with the key "REQUEST", while "a.JPG" or "doc.pdf" goes to
        // ACTION_VIEW.
        if (path.contains(str1)||path.contains(str2)||path.contains(str3)||path.contains(str4)){
            activity.doStartActivity(activity, LookFileActivity.class, "REQUEST", path);
        }else {
            // Other files go out as a plain view intent for the parsed URI, so the system picks
            // the app that opens them.
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
