/*
 * Wraps server API calls, one public method per endpoint; each takes any Serializable request bean
 * and returns a typed reply object or null. Every method runs the same steps in the same order. It
 * builds the full URL from a path with the inherited getURL and turns the bean into JSON with
 * JsonMananger.beanToJson. It wraps that JSON in a UTF-8 StringEntity marked as application/json,
 * posts it through the inherited httpManager with mContext, and parses a non-empty reply with the
 * inherited jsonToBean. The class declares no state beyond three constant strings, so its methods
 * do not depend on each other or on call order, and an HttpException from the post is not caught
 * here.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeCateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsSecListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.PwdReferRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetCommentRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetFavoritesRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetPraisesRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

// Request methods: each sends a serialized bean as JSON to an API endpoint, logs
// the request and reply, and turns the reply text back into a response object.
public class LnppcAction extends BillTrainAction {

    /**
     * Used twice per request: as the entity's own content type and again as the content-type
     * argument to httpManager.post, so editing it changes both places at once.
     */
    private final String CONTENT_JSON_TYPE = "application/json";
    /**
     * Charset used to turn the JSON text into request bytes; UTF-8 is a charset every Java
     * platform must support, so the UnsupportedEncodingException catch in each method is not
     * reached in practice.
     */
    private final String ENCODING = "UTF-8";
    /**
     * Tag for every Log.d call in this class, so filtering logcat on it shows the URL, request and
     * reply lines of every endpoint together.
     */
    private final String TAG ="LnppcAction";

    /**
     * Hands the context to BillTrainAction and does nothing else, so an instance can call any
     * request method as soon as it is constructed.
     */
    public LnppcAction(Context context) {
        super(context);
    }

    /**
     * 登录检测
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public LoginRetInfo checkLogin(Serializable bean) throws HttpException {
        // The endpoint is given as a relative path; getURL turns it into the full address that is
        // logged next and then posted to.
        String url = getURL("/api/func/checklogin");
        Log.d(TAG, "url:" + url);
        // beanToJson decides the field names and layout of the body, so the server receives
        // exactly this string and nothing else from the bean.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            // Marks the entity itself as JSON; this is set separately from the type argument
            // handed to post below.
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // params carry the login credentials, so they are not logged
        Log.d(TAG, "/api/func/checklogin" + "接口：" + "params");
        // Returns the reply body as text; an HttpException thrown here leaves the method straight
        // away, before anything is parsed or returned.
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        // The whole reply text is logged as received; only the request side is held back for this
        // endpoint.
        Log.d(TAG, "/api/func/checklogin" + "接口：" + "result:" + result);
        LoginRetInfo resultBean = null;
        // TextUtils.isEmpty is true for null and for a zero-length string, so either skips
        // parsing: with result "" the test is true, resultBean stays null, and the method returns
        // null, not an empty LoginRetInfo.
        if (!TextUtils.isEmpty(result)) {
            // Maps the reply JSON onto LoginRetInfo; how missing or extra fields are handled is up
            // to jsonToBean.
            resultBean = jsonToBean(result, LoginRetInfo.class);
        }
        // Null here means the reply body was null or empty, so callers must test for null before
        // reading any field.
        return resultBean;
    }

    /**
     * 发送验证码
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO sendCode(Serializable bean) throws HttpException {
        String url = getURL("/api/func/sendcode");
        Log.d(TAG, "url:" + url);
        // Same body building as checkLogin; only the path, the logging and the reply type change
        // from method to method.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Unlike checkLogin, the full request JSON is written to the log here, so whatever the
        // bean holds appears in logcat.
        Log.d(TAG, "/api/func/sendcode" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/sendcode" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // CommonAsyncTaskRetInfoVO is the shared reply type also used by pwdReset, updatePwd
            // and addNewsShareRecords, so a change to it affects all four endpoints.
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return resultBean;
    }

    /**
     * 忘记密码
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public PwdReferRetInfo pwdRefer(Serializable bean) throws HttpException {
        String url = getURL("/api/func/pwdrefer");
        Log.d(TAG, "url:" + url);
        // The request bean is serialized and logged in full, unlike the two password-changing
        // methods below.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/pwdrefer" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/pwdrefer" + "接口：" + "result:" + result);
        PwdReferRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed into its own PwdReferRetInfo rather than the shared CommonAsyncTaskRetInfoVO
            // used by pwdReset, so the two password steps return different types.
            resultBean = jsonToBean(result, PwdReferRetInfo.class);
        }
        // Null when the reply body was null or empty; an HttpException from post never reaches
        // this line.
        return resultBean;
    }

    /**
     * 重置密码
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO pwdReset(Serializable bean) throws HttpException {
        String url = getURL("/api/func/pwdreset");
        Log.d(TAG, "url:" + url);
        // The bean is still sent in full; only the log line below leaves its contents out.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // params carry the new password, so they are not logged
        Log.d(TAG, "/api/func/pwdreset" + "接口：" + "params");
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        // The reply is still logged in full even though the request body is not.
        Log.d(TAG, "/api/func/pwdreset" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        // Null for a null or empty reply, as in every method here.
        return resultBean;
    }

    /**
     * 修改密码
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO updatePwd(Serializable bean) throws HttpException {
        String url = getURL("/api/func/updatepwd");
        Log.d(TAG, "url:" + url);
        // Same body building as pwdReset; the log line below likewise leaves out the request
        // contents.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // params carry the passwords, so they are not logged
        Log.d(TAG, "/api/func/updatepwd" + "接口：" + "params");
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/updatepwd" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Reply is read as the shared CommonAsyncTaskRetInfoVO, the same type pwdReset
            // returns.
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return resultBean;
    }

    /**
     * Posts the bean to getuserinfo and parses the reply into GetUserRetInfo, returning null when
     * the reply body is null or empty.
     */
    public GetUserRetInfo getUserInfo(Serializable bean) throws HttpException {
        String url = getURL("/api/func/getuserinfo");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Request JSON is logged in full for this endpoint.
        Log.d(TAG, "/api/func/getuserinfo" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getuserinfo" + "接口：" + "result:" + result);
        GetUserRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, GetUserRetInfo.class);
        }
        // Callers get either a parsed GetUserRetInfo or null; no partial object is built for an
        // empty reply.
        return resultBean;
    }

    /**
     * Differs from getDepartList only in the funcLDP path prefix; both parse into
     * GetDepartListRetInfo, so both endpoints' replies are read with the same fields.
     */
    public GetDepartListRetInfo getDepartListAll(Serializable bean) throws HttpException {
        // The path string is repeated in the URL and in both log lines of this method, so renaming
        // the endpoint means editing all three.
        String url = getURL("/api/funcLDP/getdepartlist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/funcLDP/getdepartlist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/funcLDP/getdepartlist" + "接口：" + "result:" + result);
        GetDepartListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, GetDepartListRetInfo.class);
        }
        return resultBean;
    }

    /**
     * Same request flow as getDepartListAll but against the func path prefix.
     */
    public GetDepartListRetInfo getDepartList(Serializable bean) throws HttpException {
        String url = getURL("/api/func/getdepartlist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getdepartlist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getdepartlist" + "接口：" + "result:" + result);
        GetDepartListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Same reply type as getDepartListAll, so code that reads one result can read the
            // other.
            resultBean = jsonToBean(result, GetDepartListRetInfo.class);
        }
        return resultBean;
    }

    public GetDepartUsersRetInfo getDepartUsers(Serializable bean) throws HttpException {
        // The path keeps its _1_1_0 suffix as written; like every path here it also appears in
        // both log lines below, which must be kept in step with it.
        String url = getURL("/api/func/getdepartusers_1_1_0");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getdepartusers_1_1_0" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getdepartusers_1_1_0" + "接口：" + "result:" + result);
        GetDepartUsersRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed into GetDepartUsersRetInfo; an empty reply gives null instead.
            resultBean = jsonToBean(result, GetDepartUsersRetInfo.class);
        }
        return resultBean;
    }

    /**
     * Posts the bean to getsearchitem and returns the reply as GetDegateSearchRetInfo, or null for
     * an empty reply.
     */
    public GetDegateSearchRetInfo getSearchItem(Serializable bean) throws HttpException {
        String url = getURL("/api/func/getsearchitem");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getsearchitem" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getsearchitem" + "接口：" + "result:" + result);
        GetDegateSearchRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Reply type name is used as it stands; jsonToBean fills it from the reply text.
            resultBean = jsonToBean(result, GetDegateSearchRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 获取分类
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetCategoryRetInfo getCategory(Serializable bean) throws HttpException {
        String url = getURL("/api/func/getcategory");
        Log.d(TAG, "url:" + url);
        // Body is built from the bean exactly as in the other methods; nothing is added or removed
        // here.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getcategory" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getcategory" + "接口：" + "result:" + result);
        GetCategoryRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Only a non-empty reply is parsed into GetCategoryRetInfo.
            resultBean = jsonToBean(result, GetCategoryRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 提醒类型
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetNewsNoticeCateRetInfo getnoticeusercategory(Serializable bean) throws HttpException {
        // Relative path for the notice-category endpoint, resolved by getURL like the rest.
        String url = getURL("/api/func/getnoticeusercategory");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getnoticeusercategory" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getnoticeusercategory" + "接口：" + "result:" + result);
        GetNewsNoticeCateRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Reply is read as GetNewsNoticeCateRetInfo; the method name is lowercase but the flow
            // matches the others.
            resultBean = jsonToBean(result, GetNewsNoticeCateRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 资讯列表
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetNewsListRetInfo getNewsList(Serializable bean) throws HttpException {
        // Path for the news list; getFavoritesList below parses its own endpoint's reply into this
        // same GetNewsListRetInfo type.
        String url = getURL("/api/func/getnewslist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getnewslist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getnewslist" + "接口：" + "result:" + result);
        GetNewsListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed into GetNewsListRetInfo, the type getFavoritesList also returns.
            resultBean = jsonToBean(result, GetNewsListRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 资讯分类列表
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetNewsSecListRetInfo getNewsSecList(Serializable bean) throws HttpException {
        // Path for the news category list endpoint, posted with the same JSON body handling.
        String url = getURL("/api/func/getnewsseclist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getnewsseclist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getnewsseclist" + "接口：" + "result:" + result);
        GetNewsSecListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Reply becomes GetNewsSecListRetInfo, or the method returns null when the reply body
            // is null or empty.
            resultBean = jsonToBean(result, GetNewsSecListRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 资讯详情信息
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetNewsInfoRetInfo getNewsInfo(Serializable bean) throws HttpException {
        // Detail endpoint; the bean decides which item the server is asked for, since nothing is
        // added to the body here.
        String url = getURL("/api/func/getnewsinfo");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getnewsinfo" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getnewsinfo" + "接口：" + "result:" + result);
        GetNewsInfoRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed into GetNewsInfoRetInfo only when the reply text has at least one character.
            resultBean = jsonToBean(result, GetNewsInfoRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 收藏
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public SetFavoritesRetInfo setFavorites(Serializable bean) throws HttpException {
        // Favorite request is posted as JSON like the others; the reply type is
        // SetFavoritesRetInfo.
        String url = getURL("/api/func/setfavorites");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/setfavorites" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/setfavorites" + "接口：" + "result:" + result);
        SetFavoritesRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, SetFavoritesRetInfo.class);
        }
        // Null only says the reply body was null or empty; any server-side result is inside the
        // parsed object.
        return resultBean;
    }

    /**
     * Posts to setpraises and parses into SetPraisesRetInfo; a null result only says the reply
     * body was null or empty.
     */
    public SetPraisesRetInfo setPraises(Serializable bean) throws HttpException {
        String url = getURL("/api/func/setpraises");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/setpraises" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/setpraises" + "接口：" + "result:" + result);
        SetPraisesRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed into its own SetPraisesRetInfo rather than the shared
            // CommonAsyncTaskRetInfoVO.
            resultBean = jsonToBean(result, SetPraisesRetInfo.class);
        }
        return resultBean;
    }

    /**
     * Records a share by posting the bean; the reply is read as the shared
     * CommonAsyncTaskRetInfoVO.
     */
    public CommonAsyncTaskRetInfoVO addNewsShareRecords(Serializable bean) throws HttpException {
        // The path keeps its camel-case spelling as written, unlike the lowercase paths of the
        // other methods.
        String url = getURL("/api/func/addNewsShareRecords");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/addNewsShareRecords" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/addNewsShareRecords" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return resultBean;
    }

    /**
     * Reuses GetNewsListRetInfo, the reply type of getNewsList, so favorites replies are read with
     * the same fields as the news list.
     */
    public GetNewsListRetInfo getFavoritesList(Serializable bean) throws HttpException {
        String url = getURL("/api/func/getfavoriteslist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getfavoriteslist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getfavoriteslist" + "接口：" + "result:" + result);
        GetNewsListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Same parsing call as getNewsList; only the endpoint differs.
            resultBean = jsonToBean(result, GetNewsListRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 评论
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public SetCommentRetInfo setComment(Serializable bean) throws HttpException {
        // Comment submission; the bean is sent as JSON and the reply parsed into
        // SetCommentRetInfo.
        String url = getURL("/api/func/setcomment");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/setcomment" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/setcomment" + "接口：" + "result:" + result);
        SetCommentRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Parsed only when the reply is non-empty, otherwise the method returns null.
            resultBean = jsonToBean(result, SetCommentRetInfo.class);
        }
        return resultBean;
    }

    /**
     * 评论列表
     *
     * @param bean
     * @return
     * @throws HttpException
     */
    public GetCommentListRetInfo getCommentList(Serializable bean) throws HttpException {
        // Comment list endpoint, posted with the same body, logging and parsing steps as every
        // method above.
        String url = getURL("/api/func/getcommentlist");
        Log.d(TAG, "url:" + url);
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "/api/func/getcommentlist" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getcommentlist" + "接口：" + "result:" + result);
        GetCommentListRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // Reply becomes GetCommentListRetInfo; as everywhere here, a null or empty reply
            // yields null and an HttpException from post yields no return at all.
            resultBean = jsonToBean(result, GetCommentListRetInfo.class);
        }
        return resultBean;
    }
}
