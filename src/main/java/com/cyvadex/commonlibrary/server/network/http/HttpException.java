/*
 * Carries an HTTP status code along with a failure message; BaseActivity passes both on to
 * onFailure.
 */
package com.cyvadex.commonlibrary.server.network.http;

/**
 * 网络请求失败：传输出错（无状态码，statusCode 为 -1）或服务器返回错误状态码。
 */
public class HttpException extends Exception {

    private final int statusCode;

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpException(Throwable cause) {
        // The message is cause.toString(), which is the cause's class name plus its message.
        super(cause.toString(), cause);
        this.statusCode = -1;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
