/*
 * Sends a blocking POST through one OkHttp client shared by all instances and returns the reply
 * text. post writes the HttpEntity into a byte array and sends it with the given content type. It
 * turns both transport errors and non-2xx replies into HttpException.
 */
package com.cyvadex.commonlibrary.server.network.http;

import android.content.Context;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步 HTTP 客户端：在调用线程上发送请求并返回应答文本，须在后台线程调用。
 */
public class SyncHttpClient {

    /**
     * Static, so every instance shares its connection pool; connecting, reading and writing each
     * time out after 30 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 以 contentType 提交 entity，返回应答文本；传输失败或错误状态码抛出 HttpException。
     */
    public String post(Context context, String url, HttpEntity entity, String contentType) throws HttpException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // A null entity posts an empty body.
            if (entity != null) {
                entity.writeTo(body);
            }
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse(contentType), body.toByteArray()))
                    .build();
            Response response = client.newCall(request).execute();
            try {
                // The body is read before the status check, so it is consumed for error replies
                // too. The finally block closes the response on every path.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    // Thrown inside the try but not an IOException, so it passes through the catch
                    // below unchanged. For a 500 reply the message is "500" followed by the reason
                    // phrase.
                    throw new HttpException(response.code(), response.code() + " " + response.message());
                }
                return result;
            } finally {
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException: url 不是合法的 http(s) 地址
            throw new HttpException(e);
        }
    }
}
