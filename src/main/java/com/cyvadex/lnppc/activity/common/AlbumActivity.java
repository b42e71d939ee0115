/*
 * Lets the user pick images from a grid or take a new photo, then returns the chosen absolute
 * paths to the caller in a "selected" string-list extra. The list selectedDir is shared by the
 * adapter and both result paths; item clicks toggle paths in it and hand it back to the adapter. A
 * camera shot goes through takepicture, initTempFilePath and buildUri, then comes back as request
 * code 100 in onActivityResult. There its file path is appended to the current selection and the
 * activity finishes at once. initTempFilePath must run before buildUri, because buildUri reads
 * sdcardTempFile.
 */
package com.cyvadex.lnppc.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.datalibrary.util.CameraUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.common.AlbumListAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlbumActivity extends BaseActivity {
    private GridView gridview;
    private AlbumListAdapter adapter;
    private PictureUtil util;
    /**
     * Paths chosen so far, in click order; this same list instance is given to the adapter and
     * returned to the caller.
     */
    private ArrayList<String> selectedDir;
    private int crop;

    /**
     * Set by initTempFilePath and read by buildUri and onActivityResult to report where the camera
     * wrote the photo.
     */
    private String tempFileName;
    private String imgFloder;
    private File sdcardTempFile;

    /**
     * The default of 9 is always replaced in initView by the number passed in the REQUEST extra.
     */
    private int maxCount = 9;

    /**
     * Produces a 14-digit timestamp to the second, used as the temp photo file name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        // REQUEST must hold a decimal integer string; a missing or non-numeric value makes
        // parseInt throw before the screen is built.
        int what = Integer.parseInt(getIntent().getStringExtra("REQUEST"));
        maxCount = what;
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.album_title);
        topBar.setRightTxtVisibility(View.VISIBLE);
        topBar.setRightTextContent(R.string.complete);
        topBar.setOnTopButtonClickedListener(topBarListener);
        gridview = (GridView) findViewById(R.id.gridview);
        util = new PictureUtil(this, 4);
        selectedDir = new ArrayList<>();
        adapter = new AlbumListAdapter(this, util.listAlldir(), selectedDir, maxCount);
        adapter.setOnSelectedAdapterListener(onSelectedAdapterListener);
        gridview.setAdapter(adapter);
        // Base directory for new photos; it must be set before takepicture runs, since
        // initTempFilePath builds its path from it.
        imgFloder = eaApp.getImgDir();
        crop = CommonUtils.dip2px(AlbumActivity.this, 80.0F);
    }

    private TopBarViewHolder.OnTopButtonClickedListener topBarListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Returns the current selection, which may be empty, whether or not a photo was taken.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected", selectedDir);
            setResult(Activity.RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Leaves without setting a result, so the caller gets its default canceled result.
            doFinish();
        }
    };


    private AlbumListAdapter.OnSelectedAdapterListener onSelectedAdapterListener = new AlbumListAdapter.OnSelectedAdapterListener() {
        @Override
        public void onTake() {
            takepicture();
        }

        @Override
        public void onItemClick(String path, int position) {
            // Tapping a selected path again removes it, so clicks never add the same path twice.
            if (selectedDir.contains(path)) {
                selectedDir.remove(path);
            } else {
                selectedDir.add(path);
            }
            adapter.setData(selectedDir);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through doFinish, the same as the top-bar back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            doFinish();
        }
        return false;
    }

    //拍照方法
    private void takepicture() {
        if (!CameraUtil.checkCamera()) {
            CommonUtils.showToast(this, getResources().getString(R.string.album_camera_fail), Toast.LENGTH_LONG);
            return;
        }
        try {
            // Must come before buildUri, which passes sdcardTempFile to the camera.
            initTempFilePath();
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri(this));
            // Request code 100 is the only one onActivityResult acts on.
            startActivityForResult(openCameraIntent, 100);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(this, getResources().getString(R.string.album_camera_fail), Toast.LENGTH_LONG);
        }
    }

    // 有SD卡时使用临时文件（Android N及以上通过FileProvider），否则使用缓存目录
    private Uri buildUri(Activity activity) {
        if (CommonUtils.checkSDCard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(activity, "com.cyvadex.lnppc.FileProvider", sdcardTempFile);
            } else {
                return Uri.fromFile(sdcardTempFile);
            }
        } else {
            // Replaces the timestamped file so that onActivityResult reports the cache path the
            // camera actually wrote to; the fixed name means each shot overwrites the last.
            sdcardTempFile = new File(activity.getCacheDir(), "crop_file.jpg");
            return Uri.fromFile(activity.getCacheDir()).buildUpon().appendPath("crop_file.jpg").build();
        }
    }


    // 生成拍照后照片的存放路径
    private void initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        tempFileName = formatter.format(date) + ".jpg";
        String fileName = imgFloder + File.separator + tempFileName;
        sdcardTempFile = new File(fileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled capture leaves the grid open with the selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The photo is appended to any images already selected, and everything is returned
            // together.
            selectedDir.add(sdcardTempFile.getAbsolutePath());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected", selectedDir);
            setResult(Activity.RESULT_OK, intent);
            doFinish();
        }

    }
}
