/*
 * Wraps one private SharedPreferences file that stores login details, first-run flags and other
 * typed values under the key constants declared here. save and getLoginInfo move a
 * UserLoginPreferencesInfo in and out one field at a time. The single-value savers each open an
 * editor, write or remove one key and commit. Readers get a fixed default (empty string, 0 or
 * false) for keys never stored, unless they pass their own default.
 */
package com.cyvadex.datalibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;

public class PreferenceUtil {

    public static final String USERNAME = "userName";           // 用户名
    public static final String SESSION = "session";             // session ID
    public static final String YIANSESSION = "yian_session";
    public static final String USERID = "userId";               // 用户Id
    public static final String UNIQUEID = "uniqueID";           // 设备Id

    public static final String ISUPDATEVERSION = "isUpdateVersion";//是否更新新版本
    public static final String VERSIONUPDATE = "version_update";//新版本更新内容

    public static final String MOBILE = "mobile"; //手机号码
    /**
     * The key text ends in a space, so code that reads or writes this value must use this constant
     * rather than a retyped literal.
     */
    public static final String SERVICE_URL = "serverurl "; // 所连接的ip地址
    private static final String DEFAULT_STRING = "";
    private static final int DEFAULT_INTEGER = 0;
    private static final boolean DEFAULT_BOOLEAN = false;

    public static final String TEXTSIZE = "textSize";           // 传递字体大小
    public static final String ISWELCOME = "isWelcome";         // 是否首次打开 首页交互
    public static final String ISAGREEMENT = "isAgreement";     // 初次打开用户使用协议

    public static final String LOGINTOKEN = "loginToken";      //登录ids

    public static final String DEPARTID = "departId";          //部门ID

    public static final String HOME_NEWS_LIST ="home_news_list";                               //首页新闻公告列表
    public static final String HOME_TRAIN_POWER = "home_train_power";                          //是否使用培训功能
    public static final String HOME_MEETING_POWER = "home_meeting_power";                         //会议权限
    public static final String HOME_PROPOSAL_POWER = "home_proposal_power";                      //是否使用提案功能
    public static final String HOME_USER_POWER = "home_user_power";                            //检测是否为管理员

    private SharedPreferences preferences;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    public static final int MODE = 0;
    public static final String NAME = "first_pref";
    public static final String ORGANIZERS = "organizers";//组织者


    public PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, MODE);
    }

    public void save(UserLoginPreferencesInfo userPreferencesInfo) {
        // A null info writes nothing and leaves the stored login as it was.
        if (userPreferencesInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();

        // These three are written on every save; in Android a null value passed to putString
        // removes the key, so getLoginInfo then reads an empty string.
        editor.putString(UNIQUEID, userPreferencesInfo.getUniqueID());
        editor.putString(USERID, userPreferencesInfo.getUserId());
        editor.putString(PreferenceUtil.DEPARTID, userPreferencesInfo.getDepartId());
        // Name and mobile keep their earlier values when null, while a null token is stored as an
        // empty string, which clears any old token.
        if (userPreferencesInfo.getUserName() != null) {
            editor.putString(USERNAME, userPreferencesInfo.getUserName());
        }
        if (userPreferencesInfo.getMobile() != null) {
            editor.putString(MOBILE, userPreferencesInfo.getMobile());
        }
        if (userPreferencesInfo.getLoginToken() != null) {
            editor.putString(LOGINTOKEN, userPreferencesInfo.getLoginToken());
        } else {
            editor.putString(LOGINTOKEN, "");
        }

        // apply writes in the background, unlike the commit used by the single-value savers below,
        // which blocks until the write is done.
        editor.apply();
    }

    public UserLoginPreferencesInfo getLoginInfo() {
        // Missing keys come back as empty strings, never null.
        UserLoginPreferencesInfo preferencesInfo = new UserLoginPreferencesInfo();
        preferencesInfo.setUserName(preferences.getString(USERNAME, ""));
        preferencesInfo.setMobile(preferences.getString(MOBILE, ""));
        preferencesInfo.setLoginToken(preferences.getString(LOGINTOKEN, ""));
        preferencesInfo.setUniqueID(preferences.getString(UNIQUEID, ""));
        preferencesInfo.setUserId(preferences.getString(USERID, ""));
        preferencesInfo.setDepartId(preferences.getString(PreferenceUtil.DEPARTID, ""));
        return preferencesInfo;
    }

    /**
     * 保存数据
     *
     * @param name
     * @param info
     */
    public void saveLongInfo(String name, long info) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(name, info);
        editor.commit();
    }

    /**
     * 读取数据
     *
     * @param name
     * @return
     */
    public long getLongInfo(String name) {
        // A missing key gives 0; the overload below takes the caller's own default.
        return preferences.getLong(name, 0);
    }

    public long getLongInfo(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, DEFAULT_STRING);
    }

    public String getStringValue(String key, String defaultString) {
        return preferences.getString(key, defaultString);
    }

    public int getIntegerValue(String key) {
        return preferences.getInt(key, DEFAULT_INTEGER);
    }

    public int getIntegerValue(String key, int value) {
        return preferences.getInt(key, value);
    }

    public float getFloatValue(String key, float value) {
        return preferences.getFloat(key, value);
    }

    public boolean getBooleanValue(String key) {

        return preferences.getBoolean(key, DEFAULT_BOOLEAN);
    }

    public boolean getBooleanValue(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    /**
     * 保存数据
     *
     * @param name
     * @param info
     */
    public void saveBooleanInfo(String name, Boolean info) {
        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed here, so a null info throws NullPointerException.
        editor.putBoolean(name, info);
        editor.commit();
    }

    public void saveStringValue(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveIntegerInfo(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * 是否首次打开
     *
     * @return
     */
    public boolean isWelcome() {
        // False until setFirstLogin has stored true; in this code only removeInfo with this key
        // clears it again.
        return getBooleanValue(ISWELCOME);
    }

    /**
     * 初次打开记录
     */
    public void setFirstLogin() {
        saveBooleanInfo(ISWELCOME, true);
    }

    public boolean isAgreement() {
        return getBooleanValue(ISAGREEMENT);

    }

    /**
     * Pairs with isAgreement, which returns false until this has run.
     */
    public void setAgreement() {
        saveBooleanInfo(ISAGREEMENT, true);
    }

    /**
     * 删除某个键值对记录
     *
     * @param key 要删除的键
     */
    public void removeInfo(String key) {
        // Deletes the key synchronously; later reads return their default.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
