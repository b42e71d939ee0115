/*
 * Posts a list of image files in one multipart request to a server path and reports the outcome to
 * the owning BaseActivity on its UI thread. doInBackground builds the body, queues the OkHttp call
 * and returns false at once. The real result arrives later through onAsyncTaskResult or
 * onAsyncTaskFail, and both pass this task's address so the activity can tell concurrent uploads
 * apart. Responses that are not 2xx go through onFailure, so the activity gets the same failure
 * text as for a network error.
 */
package com.cyvadex.commonlibrary.server;

import android.os.AsyncTask;
import android.util.Log;

import com.cyvadex.commonlibrary.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostFileAsyncTask extends AsyncTask<String, Boolean, Boolean> {
    private String TAG = "LnppcAction";
    private BaseActivity activity;
    private List<File> addPhotoList;
    /**
     * Static and reassigned by each constructor. Each task keeps its own copy in address for its
     * request and callbacks.
     */
    public static String ADDRESS = "";
    private final String address;
    private String resultContent;

    public PostFileAsyncTask(BaseActivity activity, List<File> addPhotoList, String url){
        this.activity = activity;
        // The url is appended with no separator, so it must supply whatever joining character the
        // base address lacks.
        address = ADDRESS = BaseAction.getServerAddress(activity)+url;
        this.addPhotoList = addPhotoList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);  //表单类型

        for (File file : addPhotoList) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        Log.d(TAG, "url:" + address);
        MultipartBody multipartBody = builder.build();

        Request request = new Request.Builder()
                .url(address)
                .post(multipartBody)
                .build();

        OkHttpClient.Builder builder1 = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder1.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resultContent = "图片上传失败";
                Log.d(TAG, "result:" + resultContent);
                // The callback runs on an OkHttp thread, so the activity method is posted to the
                // main thread. The Runnable reads resultContent when it runs.
                activity.runOnUiThread(new Runnable() {
                    public void run() {                       
                        activity.onAsyncTaskFail(address, resultContent);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The unread body is closed to release the connection. The status code goes
                    // only into the IOException, which onFailure does not use.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The whole body is read into memory here, off the main thread, before it is
                // handed to the UI thread.
                resultContent = response.body().string();
                Log.d(TAG, "result:" + resultContent);
                activity.runOnUiThread(new Runnable() {
                    public void run() {                       
                        activity.onAsyncTaskResult(address, resultContent);
                    }
                });
            }

        });
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ret) {
    super.onPostExecute(ret);
        }
}
