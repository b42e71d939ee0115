/*
 * Base for API calls. Each instance keeps a context and its own SyncHttpClient, builds full URLs
 * from the server address plus a path, and parses replies through JsonMananger.
 */
package com.cyvadex.commonlibrary.server;

import android.content.Context;
import android.text.TextUtils;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.server.network.http.SyncHttpClient;

/**
 * 接口请求基类：服务器地址、HTTP 客户端和 JSON 解析。
 */
public class BaseAction {

    /**
     * 设置此系统属性可让运行或测试连到本机的替身服务器，优先于资源 server_address。
     */
    public static final String SERVER_PROPERTY = "lnppc.server";

    protected Context mContext;
    protected SyncHttpClient httpManager;

    public BaseAction(Context context) {
        this.mContext = context;
        this.httpManager = new SyncHttpClient();
    }

    /**
     * 服务器地址，不以 "/" 结尾
     */
    public static String getServerAddress(Context context) {
        // An unset or empty property falls back to the resource, so the property wins only when it
        // holds text.
        String address = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(address) ? context.getString(R.string.server_address) : address;
    }

    /**
     * 接口路径（如 /api/func/checklogin）的完整地址
     */
    protected String getURL(String path) {
        // Plain concatenation, so the path must start with "/" because the address has no trailing
        // slash.
        return getServerAddress(mContext) + path;
    }

    protected <T> T jsonToBean(String json, Class<T> cls) {
        return JsonMananger.jsonToBean(json, cls);
    }
}
