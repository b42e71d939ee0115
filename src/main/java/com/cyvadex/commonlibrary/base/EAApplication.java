/*
 * Sets up app-wide state when the process starts: a static initializer turns on vector-drawable
 * compatibility and registers defaults that every SmartRefreshLayout then gets. In onCreate it
 * rescales xdpi to the screen width, builds the cache subdirectories and installs CrashHandler,
 * then records the singleton and starts JPush. The directory paths and the current user live on
 * this object and are read through getters. getInstance() returns null until onCreate reaches its
 * assignment.
 */
package com.cyvadex.commonlibrary.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.common.CrashHandler;
import com.cyvadex.commonlibrary.util.FileOperation;
import com.cyvadex.commonlibrary.util.ImageSave;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.util.ActivityContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DynamicTimeFormat;

import java.io.File;

public class EAApplication extends Application {

    private static EAApplication instance;
    private ActivityContainer mContainer;
    /**
     * Layout width in design units: resetDensity sets xdpi so that 750pt spans the full screen
     * width.
     */
    public static final float DESIGN_WIDTH = 750f;
    public static Context applicationContext;
    /***********************文件存储目录**********************/
    //pDir 以 "/" 结尾
    private String pDir;
    private String imgDir;
    private String updateDir;
    private String errorLogDir;
    private String videoDir;
    private final String DEFAULTIMG = "img";
    private final String DEFAULTUPDATE = "update";
    private final String DEFAULTERRORLOG = "errorLog";
    private final String DEFAUL_VIDEO = "video";
    /**
     * Kept only in memory; clear() sets it back to null and CrashHandler calls clear() before
     * killing the process.
     */
    private UserVo curUser;

    static{
        //设置矢量图(svg)兼容,属性 app:srcCompat=""
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The static block runs when the class loads, before onCreate, so every refresh layout
        // created later picks up these settings.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                //开启自动加载功能
                layout.setEnableAutoLoadMore(true);
                // Dragging past the content edge is turned off, but the rebound animation on a
                // fling stays on.
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(true);//是否启用回弹
                layout.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页支持加载更多
                layout.setEnableScrollContentWhenRefreshed(true);
            }
        });

        // Called once per layout that has no header of its own; each gets a transparent background
        // and text_color_b as its accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.transparent, R.color.text_color_b);
                // DynamicTimeFormat puts the last-update time in place of %s in the header's
                // caption.
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that pt-based sizes are already scaled when any view is inflated.
        resetDensity();
        applicationContext = this;
        // 初始化路径
        init();
        // Passes this object so the handler can call clear() and getApplicationContext() when a
        // crash occurs.
        CrashHandler.getInstance().init(this, this);//初始化CrashHandler异常捕获器
        // 初始化Activity容器
        mContainer = ActivityContainer.getInstance();
        instance = this;
        //极光推送
        JPushInterface.setDebugMode(true);     //打开推送的log输出
        JPushInterface.init(this);            // 初始化 JPush
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a display change alters the screen width, so xdpi has to be computed again.
        resetDensity();
    }

    /**
     * Android converts pt to px as pt * xdpi / 72. For a 1080 px wide screen, xdpi = 1080 / 750 *
     * 72 = 103.68, so 1pt = 1.44 px and 750pt = 1080 px. Only xdpi changes; dp and sp are not
     * affected.
     */
    public void resetDensity() {
        Point point = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        getResources().getDisplayMetrics().xdpi = (point.x / DESIGN_WIDTH) * 72f;
    }

    /**
     * 初始化文件存储路径
     */
    private void init() {
        // getExternalCacheDir returns null when external storage is not available; the internal
        // cache dir then holds all subdirectories.
        File file = this.getExternalCacheDir();
        if (file == null) {//为null 则使用内存储区域
            file = this.getCacheDir();
        }
        // The trailing slash lets the subdirectory names be appended directly, for example the
        // cache path + "/" + "img".
        pDir = file.getAbsolutePath() + "/";
        imgDir = pDir + DEFAULTIMG;
        updateDir = pDir + DEFAULTUPDATE;
        errorLogDir = pDir + DEFAULTERRORLOG;
        videoDir = pDir + DEFAUL_VIDEO;
        createFile();
    }

    /**
     * Reads the current path fields, so calling it after the setters creates the new directories
     * and points ImageSave and PictureUtil at the new imgDir.
     */
    public void createFile() {
        FileOperation.createDir(imgDir);
        FileOperation.createDir(updateDir);
        FileOperation.createDir(errorLogDir);
        FileOperation.createDir(videoDir);
        ImageSave.setAlbumPath(imgDir);
        PictureUtil.setAlbumPath(imgDir);
    }

    public static EAApplication getInstance() {
        return instance;
    }

    public ActivityContainer getActivityContainer() {
        return mContainer;
    }

    public String getpDir() {
        return pDir;
    }

    public void setpDir(String pDir) {
        // Changes only the base path; imgDir and the other subdirectory paths keep the values
        // built by init().
        this.pDir = pDir;
    }

    public String getImgDir() {
        return imgDir;
    }

    public void setImgDir(String imgDir) {
        this.imgDir = imgDir;
    }

    public String getUpdateDir() {
        return updateDir;
    }

    public void setUpdateDir(String updateDir) {
        this.updateDir = updateDir;
    }

    public String getErrorLogDir() {
        return errorLogDir;
    }

    public void setErrorLogDir(String errorLogDir) {
        this.errorLogDir = errorLogDir;
    }

    public String getVideoDir() {
        return videoDir;
    }

    public void setVideoDir(String videoDir) {
        this.videoDir = videoDir;
    }

    public UserVo getCurUser() {
        return curUser;
    }

    public void setCurUser(UserVo curUser) {
        this.curUser = curUser;
    }

    /**
     * 清空当前用户
     */
    public void clear() {
        setCurUser(null);
    }
}
