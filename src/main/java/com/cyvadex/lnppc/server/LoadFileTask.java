/*
 * Fetches a URL on a worker thread and streams the body into a file, then reports back on the main
 * thread. doInBackground yields the absolute path, or null on any failure it catches.
 * onPostExecute turns that single value into a Handler message.
 */
package com.cyvadex.lnppc.server;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到指定目录。execute 的参数依次为文件名、下载地址、目标目录。
 * When done it tells the handler: what 3 with the saved file's path under "msg", or what 1 when
 * the download failed. Nothing is sent once the activity is finishing.
 */
public class LoadFileTask extends AsyncTask<String, Void, String> {
    private String TAG = "LoadFileTask";
    private Activity activity;
    private Handler handler;

    public LoadFileTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        File dir = new File(params[2]);
        dir.mkdirs();
        File file = new File(dir, params[0]);
        Request request = new Request.Builder().url(params[1]).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returning before the output stream is opened means a non-2xx reply leaves no file
            // behind.
            if (!response.isSuccessful()) {
                Log.d(TAG, "load failed: " + response.code());
                return null;
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks, so memory use stays fixed whatever the file size.
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            // 地址无效或网络、写入出错
            Log.d(TAG, "load failed: " + e);
            // The file may be half-written if the failure came mid-copy, so it is removed rather
            // than left truncated.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // A null handler also skips delivery, so the task can run without anyone listening.
        if (handler == null || activity.isFinishing()) {
            return;
        }
        Message msg = handler.obtainMessage(path != null ? 3 : 1);
        Bundle data = new Bundle();
        // On failure the "msg" entry is present but holds null.
        data.putString("msg", path);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
