/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the device's picture and video
 * picker is the system's own. forResult starts the system pick intent (ACTION_GET_CONTENT for
 * the chosen kind of media) for a result on the activity, and obtainMultipleResult turns the
 * items that come back into LocalMedia with file paths: a file URI gives its path, other items
 * are copied into the picker's cache folder (PictureFileUtils) and give the copy's path; no more
 * items than the picker allowed are kept.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context appContext;
    /** How many items the last opened picker allowed. */
    static int maxResults = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Plays a video (a URL or a file path) in the device's player. */
    public void externalPictureVideo(String path) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("PictureSelector", "no player for " + path, e);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && result.size() < maxResults; i++) {
                addMedia(result, clip.getItemAt(i).getUri());
            }
        } else {
            addMedia(result, data.getData());
        }
        return result;
    }

    private static void addMedia(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            result.add(new LocalMedia(uri.getPath()));
            return;
        }
        String copy = copyToCache(uri);
        if (copy != null) {
            result.add(new LocalMedia(copy));
        }
    }

    private static String copyToCache(Uri uri) {
        if (appContext == null) {
            return null;
        }
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        String name = uri.getLastPathSegment();
        File file = new File(dir, System.currentTimeMillis() + "_"
                + (name == null ? "media" : name.replaceAll("[^A-Za-z0-9._-]", "_")));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
            file.delete();
            return null;
        }
    }
}
