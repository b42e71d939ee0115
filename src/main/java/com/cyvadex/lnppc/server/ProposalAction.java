/*
 * Wraps the login-name binding, news attachment and /api/proposal endpoints as blocking calls that
 * take a Serializable bean and return a parsed reply object. Each method serializes the bean with
 * JsonMananger and wraps the JSON in a UTF-8 StringEntity marked application/json. It resolves the
 * path through the inherited getURL, posts it with httpManager and mContext, and logs the URL,
 * request and reply under the tag LnppcAction. A non-empty reply goes through jsonToBean into the
 * method's return type, and a null or empty one yields null. Five methods take the endpoint name
 * as a second argument s, so the caller chooses the endpoint while the method fixes the reply
 * class.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalCreateDatalRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLookBackDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Server calls that post a JSON request to the proposal and news endpoints and parse the reply.
 */
public class ProposalAction extends FeedbackPushAction {

    /**
     * Only hands the context to the superclass constructor; the members used below are all
     * inherited.
     */
    public ProposalAction(Context context) {
        super(context);
    }

    //绑定登录名
    public LoginRetInfo bindingUser(Serializable params) throws HttpException {
        // The path is all lower case under /api/func/, unlike the camel-case /api/proposal/ paths
        // further down. It is passed to getURL exactly as written, and a non-empty reply is read
        // into LoginRetInfo.
        String baseUrl = getURL("/api/func/bindloginname");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            // The content type is set on the entity and passed again to post, so both carry
            // application/json.
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            // StringEntity declares UnsupportedEncodingException, which forces this catch. UTF-8
            // is required on every Java platform, so it is not expected to run.
            e.printStackTrace();
        }
        // The full serialized params are logged at debug level, so every field of the bean,
        // including any login name, appears in logcat.
        Log.d("LnppcAction", "/api/func/bindloginname" + "接口：params:" + p);
        // HttpException is not caught in this class, so a failure in post reaches the caller and
        // retInfo is never assigned.
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/func/bindloginname" + "接口：result:" + result);
        LoginRetInfo retInfo = null;
        // TextUtils.isEmpty covers both null and "", so in either case the method returns null and
        // callers must check for it.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, LoginRetInfo.class);
        }

        return retInfo;
    }

    //新闻附件列表
    public GetProposalFileListRetInfo getNewsFileList(Serializable params) throws HttpException {
        // Uses /api/func/ like bindingUser rather than /api/proposal/. It parses into
        // GetProposalFileListRetInfo, the same class getProposalAttachments returns, so news and
        // proposal attachment lists share one shape.
        String baseUrl = getURL("/api/func/getnewsfilelist");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getnewsfilelist" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/func/getnewsfilelist" + "接口：result:" + result);
        GetProposalFileListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalFileListRetInfo.class);
        }

        return retInfo;
    }

    //议案列表
    public GetProposalListRetInfo getProposalList(Serializable params) throws HttpException {
        // The reply class GetProposalListRetInfo is also what PlatformAction.getMotionList
        // returns, so a change to it affects both lists.
        String baseUrl = getURL("/api/proposal/getProposalList");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalList" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalList" + "接口：result:" + result);
        GetProposalListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }

        return retInfo;
    }

    //议案全部筛选条件
    public GetDegateSearchRetInfo getProposalListFilters(Serializable params) throws HttpException {
        // The full filter set comes back as GetDegateSearchRetInfo, while
        // getProposalListFiltersSearch below parses into GetCategoryRetInfo. The two replies are
        // read into different classes and are not interchangeable.
        String baseUrl = getURL("/api/proposal/getProposalListFilters");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalListFilters" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalListFilters" + "接口：result:" + result);
        GetDegateSearchRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetDegateSearchRetInfo.class);
        }

        return retInfo;
    }

    //议案搜索页筛选条件返回
    public GetCategoryRetInfo getProposalListFiltersSearch(Serializable params) throws HttpException {
        // GetCategoryRetInfo here is the same class getProposalEvaluateOptions returns, so both
        // lookups depend on one reply shape.
        String baseUrl = getURL("/api/proposal/getProposalListFiltersSearch");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalListFiltersSearch" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalListFiltersSearch" + "接口：result:" + result);
        GetCategoryRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetCategoryRetInfo.class);
        }

        return retInfo;
    }

    //创建议案页面-初始化
    public GetProposalCreateDatalRetInfo getCreateProposalData(Serializable params) throws HttpException {
        // GetProposalCreateDatalRetInfo is returned only by this method in this class.
        String baseUrl = getURL("/api/proposal/getCreateProposalData");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getCreateProposalData" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getCreateProposalData" + "接口：result:" + result);
        GetProposalCreateDatalRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalCreateDatalRetInfo.class);
        }

        return retInfo;
    }

    //提交议案数据
    public CommonAsyncTaskRetInfoVO updateProposalData(Serializable params) throws HttpException {
        // Parses into CommonAsyncTaskRetInfoVO, as updateProposalLookBack and
        // updateProposalEvaluate also do. Nothing here checks the outcome inside that object; the
        // caller must.
        String baseUrl = getURL("/api/proposal/updateProposalData");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/updateProposalData" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/updateProposalData" + "接口：result:" + result);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    //检查议案标题
    public CheckProposalTitleRetInfo checkProposalTitle(Serializable params) throws HttpException {
        // Shares CheckProposalTitleRetInfo with the proposalVoice and motion title checks, but
        // posts to /api/proposal/checkProposalTitle.
        String baseUrl = getURL("/api/proposal/checkProposalTitle");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/checkProposalTitle" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/checkProposalTitle" + "接口：result:" + result);
        CheckProposalTitleRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CheckProposalTitleRetInfo.class);
        }

        return retInfo;
    }

    //议案接收单位查询
    public GetProposalOrgListRetInfo getProposalOrganizers(Serializable params) throws HttpException {
        // Returns GetProposalOrgListRetInfo, whereas the evaluate and reply organizer lookups
        // below return GetProposalOrganizersListRetInfo. Pick the method by the class the caller
        // expects.
        String baseUrl = getURL("/api/proposal/getProposalOrganizers");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalOrganizers" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalOrganizers" + "接口：result:" + result);
        GetProposalOrgListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalOrgListRetInfo.class);
        }

        return retInfo;
    }

    //议案详情页签
    public GetProposalDetailTabRetInfo getProposalDeatilsTab(Serializable params) throws HttpException {
        // A non-empty reply from getProposalDeatilsTab is read as GetProposalDetailTabRetInfo. The
        // path uses the same spelling as the method name.
        String baseUrl = getURL("/api/proposal/getProposalDeatilsTab");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalDeatilsTab" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalDeatilsTab" + "接口：result:" + result);
        GetProposalDetailTabRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalDetailTabRetInfo.class);
        }

        return retInfo;
    }

    //议案详情，接口名由参数s指定
    public GetProposalDetailRetInfo getProposalDeatils(Serializable params, String s) throws HttpException {
        // The caller supplies the endpoint. With s set to getX, for example, the URL comes from
        // /api/proposal/getX, and a null s becomes /api/proposal/null through string
        // concatenation. Any non-empty reply is parsed as GetProposalDetailRetInfo, so s must name
        // an endpoint whose JSON fits that class.
        String baseUrl = getURL("/api/proposal/" + s);
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The log label also includes s, so the logged path always matches the one posted.
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：result:" + result);
        GetProposalDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalDetailRetInfo.class);
        }

        return retInfo;
    }

    //议案评估详情
    public GetProposalEvaluationDetailRetInfo getProposalEvaluateDeatils(Serializable params, String s) throws HttpException {
        // Same caller-chosen endpoint pattern. The reply class GetProposalEvaluationDetailRetInfo
        // is also used by PlatformAction.getProposalVoiceEvaluateDeatils.
        String baseUrl = getURL("/api/proposal/" + s);
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：result:" + result);
        GetProposalEvaluationDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalEvaluationDetailRetInfo.class);
        }

        return retInfo;
    }

    //议案回访详情
    public GetProposalLookBackDetailRetInfo getProposalLookBackDeatils(Serializable params, String s) throws HttpException {
        // The endpoint comes from s; a non-empty reply is always read as
        // GetProposalLookBackDetailRetInfo, whichever endpoint s names.
        String baseUrl = getURL("/api/proposal/" + s);
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：result:" + result);
        GetProposalLookBackDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalLookBackDetailRetInfo.class);
        }

        return retInfo;
    }

    //提交议案回访数据
    public CommonAsyncTaskRetInfoVO updateProposalLookBack(Serializable params) throws HttpException {
        // The endpoint is updateProposalReturn, not a name built from the method name. Searching
        // by method name will not find the path.
        String baseUrl = getURL("/api/proposal/updateProposalReturn");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/updateProposalReturn" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/updateProposalReturn" + "接口：result:" + result);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    //提交议案评估数据
    public CommonAsyncTaskRetInfoVO updateProposalEvaluate(Serializable params) throws HttpException {
        // Posts the evaluation bean to updateProposalEvaluate. The reply shape matches the other
        // update calls.
        String baseUrl = getURL("/api/proposal/updateProposalEvaluate");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/updateProposalEvaluate" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/updateProposalEvaluate" + "接口：result:" + result);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    //评估接收单位查询
    public GetProposalOrganizersListRetInfo getProposalEvaluateOrganizers(Serializable params) throws HttpException {
        // Evaluate organizers come back as GetProposalOrganizersListRetInfo, the same class as
        // getProposalReplyOrganizers and PlatformAction.getProposalVoiceEvaluateOrganizers.
        String baseUrl = getURL("/api/proposal/getProposalEvaluateOrganizers");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalEvaluateOrganizers" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalEvaluateOrganizers" + "接口：result:" + result);
        GetProposalOrganizersListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }

        return retInfo;
    }

    //评估选项查询
    public GetCategoryRetInfo getProposalEvaluateOptions(Serializable params) throws HttpException {
        // Options are parsed into GetCategoryRetInfo, shared with getProposalListFiltersSearch and
        // PlatformAction.getProposalVoiceAreas.
        String baseUrl = getURL("/api/proposal/getProposalEvaluateOptions");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalEvaluateOptions" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalEvaluateOptions" + "接口：result:" + result);
        GetCategoryRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetCategoryRetInfo.class);
        }

        return retInfo;
    }

    //议案答复详情
    public GetProposalReplyDetailRetInfo getProposalReplyDeatils(Serializable params, String s) throws HttpException {
        // The endpoint is taken from s under /api/proposal/. A non-empty reply is read as
        // GetProposalReplyDetailRetInfo, the class PlatformAction.getProposalVoiceReplyDeatils
        // also returns.
        String baseUrl = getURL("/api/proposal/" + s);
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：result:" + result);
        GetProposalReplyDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalReplyDetailRetInfo.class);
        }

        return retInfo;
    }

    //议案答复单位查询
    public GetProposalOrganizersListRetInfo getProposalReplyOrganizers(Serializable params) throws HttpException {
        // Fixed endpoint getProposalReplyOrganizers, returning GetProposalOrganizersListRetInfo
        // like the evaluate organizers lookup above.
        String baseUrl = getURL("/api/proposal/getProposalReplyOrganizers");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalReplyOrganizers" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalReplyOrganizers" + "接口：result:" + result);
        GetProposalOrganizersListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }

        return retInfo;
    }

    //议案附件列表
    public GetProposalFileListRetInfo getProposalAttachments(Serializable params) throws HttpException {
        // Parses into GetProposalFileListRetInfo, the same class getNewsFileList returns, though
        // the two calls hit different path prefixes.
        String baseUrl = getURL("/api/proposal/getProposalAttachments");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalAttachments" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/getProposalAttachments" + "接口：result:" + result);
        GetProposalFileListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalFileListRetInfo.class);
        }

        return retInfo;
    }

    //议案日志列表
    public GetProposalLogListRetInfo getProposalLogDeatils(Serializable params, String s) throws HttpException {
        // The fifth method whose endpoint comes from s. For example, s set to getX posts to
        // /api/proposal/getX, and the reply is read as GetProposalLogListRetInfo.
        String baseUrl = getURL("/api/proposal/" + s);
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(p, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        Log.d("LnppcAction", "/api/proposal/" + s + "接口：result:" + result);
        GetProposalLogListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalLogListRetInfo.class);
        }

        // Null when the reply was null or empty; otherwise the object jsonToBean produced.
        return retInfo;
    }
}
