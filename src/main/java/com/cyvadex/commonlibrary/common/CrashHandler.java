/*
 * Process-wide handler for uncaught exceptions, created lazily as one shared instance and
 * installed by init(), which keeps the previous handler. On a crash it shows a toast from a new
 * looper thread and fills one shared buffer with package info, the static Build fields and the
 * stack traces. It writes that buffer to a timestamped .log file when external storage is mounted
 * and starts an upload task with the file. After a three-second pause it finishes all activities,
 * clears the current user and ends the process. collectDeviceInfo has to run before
 * collectCrashInfo, because it empties the buffer.
 */
package com.cyvadex.commonlibrary.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.EAApplication;
import com.cyvadex.commonlibrary.server.PostErrorLogFileAsyncTask;
import com.cyvadex.commonlibrary.util.FileUtils;
import com.cyvadex.datalibrary.util.ActivityContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final String SINGLE_LINE = "***************************************************";
    private static final String SINGLE_RETURN = "\n";
    /**
     * Captured in init(); it receives the throwable only when handleException declines it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private static CrashHandler mCrashHandler;

    private StringBuffer mErrorLogBuffer = new StringBuffer();

    private Context mContext;
    private EAApplication eaApplication;
    /**
     * Assigned only after a successful write; otherwise it keeps its earlier value, which starts
     * as null, and that value is passed to the upload task.
     */
    private File fileDir;

    public static CrashHandler getInstance() {
        if (mCrashHandler == null) {
            synchronized (CrashHandler.class) {
                if (mCrashHandler == null) {
                    mCrashHandler = new CrashHandler();
                }
            }
        }
        return mCrashHandler;
    }

    /**
     * The context is used for the toast, the package lookup and the cache path, so it must not be
     * null when a crash occurs.
     */
    public void init(Context context, EAApplication eaApplication) {
        this.mContext = context;
        this.eaApplication = eaApplication;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.d(TAG, "uncaughtException:" + e);
        // handleException returns false only for a null throwable; if there is also no previous
        // handler, the else branch still exits the process.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            try {
                // The pause leaves time for the toast to show and the upload task to start before
                // the process is killed.
                Thread.sleep(3000L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            //退出程序
            ActivityContainer.getInstance().exit();
            eaApplication.clear();
            // Kills this process by its own pid; System.exit with status 2 is reached only if the
            // kill has not already ended it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(ConstantInterface.SYSTEM_EXIT);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // The crashing thread can be the main thread, whose looper no longer runs, so the toast
        // gets a new thread with its own Looper. loop() never returns, and the thread lasts until
        // the process dies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }).start();

        // Order matters: this resets the buffer, collectCrashInfo appends to it, saveErrorLog
        // writes it, and sendErrorLog uses the fileDir that saveErrorLog sets.
        collectDeviceInfo(mContext);
        collectCrashInfo(ex);
        //保存日志文件
        saveErrorLog();
        //发送日志
        sendErrorLog();
        return true;
    }

    private void saveErrorLog() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The time uses hyphens rather than colons, and two crashes within the same second
            // would write to the same name.
            String fileName = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(new Date()) + ".log";
            String savePath = FileUtils.getCachePath(mContext, "crashlog") + "/";
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(savePath + fileName);
                // getBytes() encodes with the platform default charset.
                fos.write(mErrorLogBuffer.toString().getBytes());
                fos.flush();
                fileDir = new File(savePath + fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void sendErrorLog() {
        PostErrorLogFileAsyncTask task = new PostErrorLogFileAsyncTask(eaApplication.getApplicationContext(), fileDir);
        task.execute();
    }

    private void collectCrashInfo(Throwable ex) {
        StringWriter info = new StringWriter();
        PrintWriter writter = new PrintWriter(info);
        // printStackTrace already prints the Caused by sections, and the loop then prints each
        // cause's full trace again on its own.
        ex.printStackTrace(writter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(writter);
            cause = cause.getCause();
        }
        String logResult = info.toString();
        writter.close();
        // An empty key makes the trace text start with a bare ':'.
        append("", logResult);
        mErrorLogBuffer.append(SINGLE_LINE + SINGLE_RETURN);
        Log.d(TAG, "saveCrashInfo2File:" + mErrorLogBuffer.toString());
    }

    private void collectDeviceInfo(Context context) {
        // setLength(0) drops any text left from an earlier crash, so each log holds only the
        // current one.
        mErrorLogBuffer.setLength(0);
        mErrorLogBuffer.append(SINGLE_RETURN + SINGLE_LINE + SINGLE_RETURN);
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                append("versionCode", pi.versionCode);
                append("versionName", pi.versionName);
                append("packageName", pi.packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mErrorLogBuffer.append(SINGLE_LINE + SINGLE_RETURN);
        // Reads static fields of Build and Build.VERSION by reflection. get(null) works only for
        // static fields; for an instance field it throws NullPointerException, which the catch skips.
        Field[] fields = Build.class.getDeclaredFields();
        getDeviceInfoByReflection(fields);
        fields = Build.VERSION.class.getDeclaredFields();
        getDeviceInfoByReflection(fields);
        mErrorLogBuffer.append(SINGLE_LINE + SINGLE_RETURN);
    }

    private void getDeviceInfoByReflection(Field[] fields) {
        for (Field field : fields) {
            try {
                // setAccessible lets private static fields be read as well; get(null) then returns
                // the static value.
                field.setAccessible(true);
                append(field.getName(), field.get(null));
            } catch (IllegalArgumentException | NullPointerException e0) {
                e0.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void append(String className, Object value) {
        // Produces one line per entry: append("versionCode", 12) gives "versionCode:12\n", and a
        // null value prints as "null".
        mErrorLogBuffer.append(className + ":" + value + SINGLE_RETURN);
    }
}
