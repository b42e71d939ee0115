/*
 * Uploads one log file as a multipart form to the server's uploaderrorinfo path. The constructor
 * builds the URL from BaseAction's server address and stores it in the static ADDRESS, which
 * doInBackground reads later. doInBackground only queues the OkHttp call and returns false at
 * once, so onPostExecute runs before the upload ends. The outcome reaches only resultContent and
 * the log; no caller is notified.
 */
package com.cyvadex.commonlibrary.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostErrorLogFileAsyncTask extends AsyncTask<String, Boolean, Boolean> {
    private String TAG = "LnppcAction";
    private Context activity;
    private File logFile;
    /**
     * Shared by all instances, so the URL used is the one built by the most recently constructed
     * task.
     */
    public static String ADDRESS = "";
    private String resultContent;

    public PostErrorLogFileAsyncTask(Context activity,File logFile){
        this.activity = activity;
        ADDRESS = BaseAction.getServerAddress(activity)+ "/api/func/uploaderrorinfo";
        this.logFile=logFile;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);  //表单类型



            // The single part is named "file"; logFile must be non-null, or getName throws before
            // any request is built.
            builder.addFormDataPart("file", logFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), logFile));
        Log.d(TAG, "url:" + ADDRESS);
        MultipartBody multipartBody = builder.build();

        Request request = new Request.Builder()
                .url(ADDRESS)
                .post(multipartBody)
                .build();

        // A new client is built for each upload, with 10-second limits on connect, read and write.
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder1.build();
        // enqueue returns immediately, and the callbacks run later on an OkHttp thread rather than
        // on this task's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resultContent = "错误日志上传失败";
                Log.d(TAG, "result:" + resultContent);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status is, so an error page is logged as a
                // result just like a success.
                resultContent = response.body().string();
                Log.d(TAG, "result:" + resultContent);
            }

        });
        // False is returned whether or not the upload later succeeds.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ret) {
    super.onPostExecute(ret);
        }
}
