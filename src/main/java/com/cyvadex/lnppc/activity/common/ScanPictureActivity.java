package com.cyvadex.lnppc.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.photoview.HackyViewPager;
import com.cyvadex.commonlibrary.view.photoview.PhotoView;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LoadFileTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ScanPictureActivity extends BaseActivity {
    private ArrayList<String> imgList;
    private HackyViewPager mPager;
    private int pageIndex = 0;
    private TextView indicator;
    private ImageView img_back;
    private AlertPopup popup;
    /**
     * Second-resolution timestamp pattern for saved file names, so two saves within the same
     * second produce the same name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
    /**
     * Set only by a long-press on a web address and read when the popup is confirmed; an empty
     * value makes the confirm do nothing.
     */
    private String currAddress;
    /**
     * Assigned just before the download starts and read again when the success message arrives, so
     * the gallery title matches the name the file was saved under.
     */
    private String imgFileName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_picture);
        initView();
    }

    @Override
    protected void initMessageHandler(){
        // Each message carries a string under the "msg" key; for what 3 it is the saved file's
        // path, and other what values besides 1 are ignored.
        m_handler = new MessageHandler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String result = data.getString("msg");
                switch (msg.what){
                    case 1: {
                        CommonUtils.showToast(ScanPictureActivity.this,getResources().getString(R.string.picture_save_error),Toast.LENGTH_SHORT);
                        break;
                    }
                    case 3: {
                        File pictureFile = new File(result);
                        saveImageToGallery(pictureFile,imgFileName);
                        CommonUtils.showToast(ScanPictureActivity.this,getResources().getString(R.string.picture_save_succ),Toast.LENGTH_SHORT);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Despite its name, appDir receives the saved picture file itself. If the insert throws
     * FileNotFoundException, the trace is printed and the media-scan broadcast for the external
     * storage root is still sent.
     */
    public void saveImageToGallery(File appDir,String fileName) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    appDir.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + rootDir));
        sendBroadcast(intent);
    }

    private void initView() {
        // The start page comes from the "PUSH_MESSAGE" extra, defaulting to 0, and the address
        // list comes from the "REQUEST" extra.
        this.pageIndex = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        this.imgList = getIntent().getStringArrayListExtra("REQUEST");

        View toolbar = this.findViewById(R.id.toolbar);
        // The status bar is made immersive first, then the toolbar gets padding so it does not sit
        // under the status bar.
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        this.img_back = (ImageView)this.findViewById(R.id.img_back);
        this.mPager = (HackyViewPager)this.findViewById(R.id.pager);
        this.indicator = (TextView)this.findViewById(R.id.indicator);
        this.popup = new AlertPopup(this);
        this.popup.setOnAlertListener(onAlertListener);
        this.popup.setOnDismissListener(onDismissListener);
        SamplePagerAdapter adapter = new SamplePagerAdapter(this,this.imgList);
        // Only web addresses can be saved; a long-press on a local path is ignored, and
        // currAddress keeps its previous value.
        adapter.setOnPhotoSaveListener(imgUrl -> {
            if(imgUrl.contains("http://") || imgUrl.contains("https://")){
                this.currAddress = imgUrl;
                setWindowAlpha(0.5f);
                this.popup.setValue(getResources().getString(R.string.picture_save_hint));
                this.popup.showAtLocation(mContentView, Gravity.CENTER,0,0);
            }

        });
        this.mPager.setAdapter(adapter);
        // The indicator is 1-based: with pageIndex 2 and five images it shows "3/5". It is set
        // here because the page-change listener is attached only afterwards.
        this.indicator.setText((pageIndex +1) + "/" + mPager.getAdapter().getCount());
        this.mPager.setCurrentItem(pageIndex);
        this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                indicator.setText((i +1) + "/" + mPager.getAdapter().getCount());
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        this.img_back.setOnClickListener(v -> doFinish());
    }

    /**
     * AlertPopup对话框popup的监听事件
     */
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            if(!TextUtils.isEmpty(currAddress)){
                Date currentTime = new Date(System.currentTimeMillis());
                imgFileName = formatter.format(currentTime) + ".jpg";
                // Arguments are passed in the order file name, source address, target directory;
                // the outcome comes back to m_handler as what 1 or 3.
                new LoadFileTask(ScanPictureActivity.this,m_handler).execute(new String[]{imgFileName,currAddress, eaApp.getImgDir()});
            }
        }
    };

    /**
     * Builds one zoomable PhotoView per page, loads its address through Glide with a placeholder
     * image, and reports long-presses on a page through OnPhotoSaveListener.
     */
    static class SamplePagerAdapter extends PagerAdapter  {
        private RequestManager glideMng;
        private ArrayList<String> imglist;
        private OnPhotoSaveListener mListener;
        public SamplePagerAdapter(Context context,ArrayList<String> itemList) {
            this.imglist = itemList;
            glideMng  = Glide.with(context);
        }

        @Override
        public int getCount() {
            return imglist.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The address is captured as a final local so the long-press handler reports the
            // address of the page that was pressed.
            final String address = imglist.get(position);
            glideMng.load(address).placeholder(R.mipmap.common_viewpager_default_img).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onLongClick(address);
                    }
                    // Returning false does not mark the long-press as consumed.
                    return false;
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed here is the PhotoView that instantiateItem returned, which is
            // also why isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void setOnPhotoSaveListener(OnPhotoSaveListener listener) {
            this.mListener = listener;
        }
        public interface OnPhotoSaveListener {
            void onLongClick(String address);
        }
    }
}
