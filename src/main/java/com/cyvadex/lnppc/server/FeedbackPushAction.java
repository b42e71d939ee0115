/*
 * Client calls to the server's JSON API, one public method per endpoint path, built on members
 * inherited from LiaisonConnectionAction: getURL, httpManager, mContext and jsonToBean. Every
 * method runs the same pipeline: it resolves its path into a URL, serializes the caller's
 * Serializable request object to JSON with JsonMananger.beanToJson, wraps it in a UTF-8
 * StringEntity typed application/json, posts it through httpManager and parses non-empty reply
 * text into the method's response class. The methods keep no state of their own between calls and
 * need no call order, so each can be used on its own. An HttpException raised by the post passes
 * straight out to the caller. A null or empty reply yields a null return instead of a parsed
 * object.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorReturnRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHomeDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushSettingRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushStateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * HTTP request methods that post a serializable payload as JSON to the
 * server's API endpoints and parse the JSON reply into a response type.
 */
public class FeedbackPushAction extends LiaisonConnectionAction {

    /**
     * The context is handed only to the LiaisonConnectionAction constructor; the posts below pass
     * the inherited mContext to httpManager instead of this parameter.
     */
    public FeedbackPushAction(Context context) {
        super(context);
    }

    /**
     * 获取民情点最近一次的记录信息
     * @param realParams
     * @throws HttpException
     */
    public GetUserRecordInfoRetInfo getDepartRecordInfo(Serializable realParams)
            throws HttpException {

        // Stays null unless the reply text is non-empty and has been parsed, so a null return
        // tells the caller that post gave back null or an empty string.
        GetUserRecordInfoRetInfo retInfo = null;
        // The path is relative; getURL turns it into the address that is actually posted to, which
        // the next line logs.
        String url = getURL("/api/func/getdepartrecordinfo");
        // Logs at debug level under the LnppcAction tag, the tag every log call in this class
        // uses, so one filter shows the traffic of all these endpoints.
        Log.d("LnppcAction", "url:" + url);

        // The whole request object becomes the JSON body, so its serialized fields are exactly
        // what the endpoint receives.
        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            // StringEntity's charset constructor declares UnsupportedEncodingException, which is
            // why this sits in a try; UTF-8 is one of the charsets every Java platform is required
            // to support.
            entity = new StringEntity(params, "UTF-8");
            // Marks the body itself as JSON; the same media type is also passed to post as its
            // content-type argument below.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getdepartrecordinfo接口：params:" + params);

        // Waits for post to return the reply text; an HttpException thrown here is not caught, so
        // it leaves this method before the result is logged or parsed.
        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/getdepartrecordinfo接口：result:" + result);

        // TextUtils.isEmpty is true for both null and "", so either one skips parsing: a reply of
        // "" returns null and jsonToBean is never called with it.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetUserRecordInfoRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取民情点用户最近一次的记录信息
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetUserRecordInfoRetInfo getDepartUserRecordInfo(Serializable realParams)
            throws HttpException {

        // Shares its response class, GetUserRecordInfoRetInfo, with getDepartRecordInfo; only the
        // endpoint path differs, so callers can read either reply through the same fields.
        GetUserRecordInfoRetInfo retInfo = null;
        String url = getURL("/api/func/getdepartuserrecordinfo");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The logged params are the same JSON string that went into the entity, so this line shows
        // the exact body sent.
        Log.d("LnppcAction", "/api/func/getdepartuserrecordinfo接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/getdepartuserrecordinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetUserRecordInfoRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取民情点信息
     * @param realParams
     * @throws HttpException
     */
    public GetNpchomeListRetInfo getNpchomeList(Serializable realParams)
            throws HttpException {

        GetNpchomeListRetInfo retInfo = null;
        // This path sits under /api/funcLDP rather than /api/func, like getHomeDetail and the
        // contact methods below; the prefix is written out in full in each string handed to
        // getURL.
        String url = getURL("/api/funcLDP/getnpchomelist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The log text repeats the path by hand, so a change to the path above must be copied here
        // and into the result log to keep them in step.
        Log.d("LnppcAction", "/api/funcLDP/getnpchomelist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getnpchomelist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetNpchomeListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取民情点详情
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetHomeDetailRetInfo getHomeDetail(Serializable realParams)
            throws HttpException {

        GetHomeDetailRetInfo retInfo = null;
        String url = getURL("/api/funcLDP/gethomedetail");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/gethomedetail接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/gethomedetail接口：result:" + result);

        // Parses only when there is text; what happens with non-empty text that is not valid JSON
        // for GetHomeDetailRetInfo is decided by the inherited jsonToBean.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetHomeDetailRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取问题分类
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetCategoryRetInfo getErrorCategory(Serializable realParams)
            throws HttpException {

        GetCategoryRetInfo retInfo = null;
        // The reply is parsed as GetCategoryRetInfo, so that class, not the method name, decides
        // which fields the caller gets.
        String url = getURL("/api/func/geterrorcategory");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/geterrorcategory接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/geterrorcategory接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetCategoryRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 新增上报信息
     * @param realParams
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addErrorInfo(Serializable realParams)
            throws HttpException {

        // This method, deleteErrorInfo, setPlatform and setPushSetting all parse into
        // CommonAsyncTaskRetInfoVO, so their callers share one result type.
        CommonAsyncTaskRetInfoVO retInfo = null;
        String url = getURL("/api/func/adderrorinfo");
        Log.d("LnppcAction", "url:" + url);

        // No check of realParams is made here; whatever beanToJson produces for it is sent
        // unchanged.
        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/adderrorinfo接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/adderrorinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取上报列表
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetErrorListRetInfo getErrorList(Serializable realParams)
            throws HttpException {

        GetErrorListRetInfo retInfo = null;
        // The path is /api/func/errorlist, without the get prefix the method name carries; the
        // string here, not the name, decides which endpoint is hit.
        String url = getURL("/api/func/errorlist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/errorlist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/errorlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetErrorListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取上报详情
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetErrorRetInfo getErrorInfo(Serializable realParams)
            throws HttpException {

        GetErrorRetInfo retInfo = null;
        String url = getURL("/api/func/errorinfo");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/errorinfo接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        // With a reply of {"a":1} this logs "/api/func/errorinfo接口：result:{"a":1}"; a null reply
        // is logged as the text "null", because string concatenation turns null into that word.
        Log.d("LnppcAction", "/api/func/errorinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetErrorRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取上报回复详情
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetErrorReturnRetInfo getErrorReturnInfo(Serializable realParams)
            throws HttpException {

        GetErrorReturnRetInfo retInfo = null;
        String url = getURL("/api/func/errorreturninfo");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/errorreturninfo接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/errorreturninfo接口：result:" + result);

        // Both branches return the same variable, and only this branch assigns it first, so the
        // else branch below returns null every time.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetErrorReturnRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 删除上报
     * @param realParams
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteErrorInfo(Serializable realParams)
            throws HttpException {

        CommonAsyncTaskRetInfoVO retInfo = null;
        String url = getURL("/api/func/deleteerrorinfo");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/deleteerrorinfo接口：params:" + params);

        // Nothing here retries the post or inspects the parsed object; judging whether the delete
        // worked is left to the caller reading the returned CommonAsyncTaskRetInfoVO.
        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/deleteerrorinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 提醒平台
     * @param realParams
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setPlatform(Serializable realParams)
            throws HttpException {

        CommonAsyncTaskRetInfoVO retInfo = null;
        // Although the method and path say set, it is sent like the getters, as a POST with a JSON
        // body; every method in this class uses httpManager.post.
        String url = getURL("/api/func/setplatform");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/setplatform接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/setplatform接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取推送类型
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetPushTypeListRetInfo getPushType(Serializable realParams)
            throws HttpException {

        GetPushTypeListRetInfo retInfo = null;
        String url = getURL("/api/func/getpushtype");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getpushtype接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/getpushtype接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            // The reply is parsed as GetPushTypeListRetInfo, a list type, even though the method
            // name is singular.
            retInfo = jsonToBean(result, GetPushTypeListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取推送内容
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetPushListRetInfo getPushList(Serializable realParams)
            throws HttpException {

        GetPushListRetInfo retInfo = null;
        String url = getURL("/api/func/getpushlist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getpushlist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        // The full reply is logged before parsing, so the log keeps what came back even when
        // nothing usable is parsed from it.
        Log.d("LnppcAction", "/api/func/getpushlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetPushListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 更改推送状态
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetPushStateRetInfo setPushState(Serializable realParams)
            throws HttpException {

        // Unlike setPlatform and setPushSetting, which parse into CommonAsyncTaskRetInfoVO, this
        // setter parses into GetPushStateRetInfo, so its caller reads a reply class of its own.
        GetPushStateRetInfo retInfo = null;
        String url = getURL("/api/func/setpushstate");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/setpushstate接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/setpushstate接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetPushStateRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 消息设置列表
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetPushSettingRetInfo getPushSettingList(Serializable realParams)
            throws HttpException {

        GetPushSettingRetInfo retInfo = null;
        // The endpoint is getuserpushlist although the method is getPushSettingList;
        // setPushSetting below posts to the matching setuserpush path.
        String url = getURL("/api/func/getuserpushlist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getuserpushlist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/getuserpushlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetPushSettingRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 保存用户消息推送设置
     * @param realParams
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setPushSetting(Serializable realParams)
            throws HttpException {

        CommonAsyncTaskRetInfoVO retInfo = null;
        String url = getURL("/api/func/setuserpush");
        Log.d("LnppcAction", "url:" + url);

        // Whatever shape the settings have in realParams is sent as JSON unchanged; this class
        // adds no fields of its own to any request body.
        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/setuserpush接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/setuserpush接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取通讯录部门信息接口
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetDepartListRetInfo getContactDepartList(Serializable realParams)
            throws HttpException {

        GetDepartListRetInfo retInfo = null;
        // This and the three contact methods after it all use the /api/funcLDP prefix.
        String url = getURL("/api/funcLDP/getcontactdepartlist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getcontactdepartlist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getcontactdepartlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetDepartListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取通讯录用户信息接口
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetContactUserListRetInfo getContactUserList(Serializable realParams)
            throws HttpException {

        GetContactUserListRetInfo retInfo = null;
        String url = getURL("/api/funcLDP/getcontactuserlist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getcontactuserlist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getcontactuserlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            // Parsed as GetContactUserListRetInfo, while the search method below uses
            // GetDepartUsersRetInfo for its user list, so the two lists arrive in different
            // classes.
            retInfo = jsonToBean(result, GetContactUserListRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 获取通讯录用户详情接口
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetDelegateUsersRetInfo getContactUserInfo(Serializable realParams)
            throws HttpException {

        // The detail of one contact is parsed as GetDelegateUsersRetInfo; that class name does not
        // follow the method name, so read the class itself for the reply's fields.
        GetDelegateUsersRetInfo retInfo = null;
        String url = getURL("/api/funcLDP/getcontactuserinfo");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getcontactuserinfo接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getcontactuserinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetDelegateUsersRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 检索通讯录接口
     * @param realParams
     * @return
     * @throws HttpException
     */
    public GetDepartUsersRetInfo sarchContactUseList(Serializable realParams)
            throws HttpException {

        GetDepartUsersRetInfo retInfo = null;
        // The server sees only this path string; the method name sarchContactUseList is what
        // callers use, and the two are spelled differently.
        String url = getURL("/api/funcLDP/searchcontactuselist");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/searchcontactuselist接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/funcLDP/searchcontactuselist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetDepartUsersRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * 判断用户是否存在
     * @param realParams
     * @throws HttpException
     */
    public LoginRetInfo isexistsuser(Serializable realParams)
            throws HttpException {

        // The reply to this check is parsed as LoginRetInfo; the code here reads no field of it
        // and passes the whole object back.
        LoginRetInfo retInfo = null;
        String url = getURL("/api/func/isexistsuser");
        Log.d("LnppcAction", "url:" + url);

        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/isexistsuser接口：params:" + params);

        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/isexistsuser接口：result:" + result);

        // A null return means post gave no text, so any answer about the user has to be read from
        // a non-null parsed object, never from the null itself.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, LoginRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }
}
