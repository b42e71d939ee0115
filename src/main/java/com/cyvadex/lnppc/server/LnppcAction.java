package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.CampaignSignlRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnswerItemRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAppIndexPageListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingPersonInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingSpeakRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCountListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorReturnRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHomeDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewMeetingRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsMeetingDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeCateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsSecListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfZjListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalConsiceDetailRetInfo;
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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportZWHDBJYRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushSettingRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushStateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetShareSpaceListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsUserRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionLivenessListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionStatisticsUnitRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveScheduleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordCategoryListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRoleListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVersionRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.PwdReferRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetCommentRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetFavoritesRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetPraisesRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetShareSpacePraiseRetInfo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

// Request methods: each sends a serialized bean as JSON to an API endpoint, logs
// the request and reply, and turns the reply text back into a response object.
public class LnppcAction extends BaseAction {

    /**
     * This is set as the entity's content type and also passed as the type argument to post, so
     * every request declares its body as JSON.
     */
    private final String CONTENT_JSON_TYPE = "application/json";
    /**
     * The bean's JSON is sent as UTF-8 bytes rather than in the platform default charset. This
     * matters for non-ASCII text such as the Chinese strings this app handles.
     */
    private final String ENCODING = "UTF-8";
    private final String TAG ="LnppcAction";

    /**
     * httpManager, mContext, getURL and jsonToBean are not declared in this class, so they come
     * from BaseAction, which receives the context here.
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
        // Each endpoint path is written three times in its method: once in getURL and once in each
        // of the two log lines. Changing an endpoint means editing all three copies, or the logs
        // will name a path that was never called.
        String url = getURL("/api/func/checklogin");
        Log.d(TAG, "url:" + url);
        // The JSON text produced here becomes the request body. Except in the credential-bearing
        // calls, it is also written verbatim to the debug log below.
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run. If it ever did, entity would stay null and be passed to post as null.
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // params carry the login credentials, so they are not logged
        Log.d(TAG, "/api/func/checklogin" + "接口：" + "params");
        // The call returns only once post has produced the reply text. An HttpException from it is
        // not caught here and reaches the caller as declared. The content type passed here matches
        // the one set on the entity above, so keep the two in step if either changes.
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        // The raw reply is logged before parsing, so the text stays visible in the log even when
        // jsonToBean cannot map it onto the result type.
        Log.d(TAG, "/api/func/checklogin" + "接口：" + "result:" + result);
        LoginRetInfo resultBean = null;
        // TextUtils.isEmpty is true for both null and "", so a missing or empty reply makes this
        // method return null instead of throwing. Every method in this class behaves the same way,
        // so callers must check for null before reading any field of the result.
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, LoginRetInfo.class);
        }
        // A null return here means only that the reply text was empty or null. Transport failures
        // arrive as HttpException instead.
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
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        try {
            // The body is built from the params string, which is also logged below, so the log
            // shows exactly what was sent.
            entity = new StringEntity(params, ENCODING);
            entity.setContentType(CONTENT_JSON_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Params are logged in full here. The calls carrying credentials (checkLogin, pwdReset,
        // updatePwd) log only the literal word params.
        Log.d(TAG, "/api/func/sendcode" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/sendcode" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            // The verification code reply uses the shared CommonAsyncTaskRetInfoVO type, not a
            // type of its own.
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
        // The forgotten password reply uses its own PwdReferRetInfo type, unlike the reset and
        // update calls.
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, PwdReferRetInfo.class);
        }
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
        // Like sendCode and updatePwd, this returns the shared CommonAsyncTaskRetInfoVO type
        // instead of a reply type of its own.
        String url = getURL("/api/func/pwdreset");
        Log.d(TAG, "url:" + url);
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
        Log.d(TAG, "/api/func/pwdreset" + "接口：" + "result:" + result);
        CommonAsyncTaskRetInfoVO resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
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
        String params = JsonMananger.beanToJson(bean);
        StringEntity entity = null;
        // The entity holds both the old and new password fields from the bean. Only the debug log
        // line omits them.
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
            resultBean = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return resultBean;
    }

    /**
     * This posts the bean to getuserinfo and returns the parsed GetUserRetInfo, or null when the
     * reply is empty. The params are logged in full.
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

        Log.d(TAG, "/api/func/getuserinfo" + "接口：" + "params:" + params);
        String result = httpManager.post(mContext, url, entity, CONTENT_JSON_TYPE);
        Log.d(TAG, "/api/func/getuserinfo" + "接口：" + "result:" + result);
        GetUserRetInfo resultBean = null;
        if (!TextUtils.isEmpty(result)) {
            resultBean = jsonToBean(result, GetUserRetInfo.class);
        }
        return resultBean;
    }

    /**
     * Same request and reply types as getDepartList. Only the endpoint path differs.
     */
    public GetDepartListRetInfo getDepartListAll(Serializable bean) throws HttpException {
        // This path sits under funcLDP, while getDepartList below posts to func. Both replies are
        // read into GetDepartListRetInfo, so a change to that type affects both calls.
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
     * This posts to the func path, unlike getDepartListAll above. The result has the same
     * GetDepartListRetInfo type.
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
            resultBean = jsonToBean(result, GetDepartListRetInfo.class);
        }
        return resultBean;
    }

    public GetDepartUsersRetInfo getDepartUsers(Serializable bean) throws HttpException {
        // The _1_1_0 suffix is part of the endpoint name as sent to the server. Dropping or
        // changing it addresses a different endpoint.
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
            resultBean = jsonToBean(result, GetDepartUsersRetInfo.class);
        }
        return resultBean;
    }

    /**
     * The reply type name and the endpoint name differ, so look up either name when tracing this
     * call.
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
            // A null return here means the reply was empty. It says nothing about whether the news
            // list itself was empty.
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
        // The setfavorites reply has its own SetFavoritesRetInfo type. getFavoritesList, by
        // contrast, reads its reply into the news list type.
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
        return resultBean;
    }

    /**
     * This follows the same pattern as setFavorites, with its own endpoint and SetPraisesRetInfo
     * as the result type.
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
            resultBean = jsonToBean(result, SetPraisesRetInfo.class);
        }
        return resultBean;
    }

    /**
     * The share record reply is read into the shared CommonAsyncTaskRetInfoVO, the same type used
     * by sendCode, pwdReset and updatePwd.
     */
    public CommonAsyncTaskRetInfoVO addNewsShareRecords(Serializable bean) throws HttpException {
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
     * The favorites reply is read into GetNewsListRetInfo, the same type that getNewsList returns.
     * Any change to that type or its JSON mapping affects both methods.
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
            // The setcomment reply is parsed into SetCommentRetInfo. A null result means the
            // server sent back no text.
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
            // As with getNewsList, a null result reflects an empty reply, not a reply with an
            // empty comment list.
            resultBean = jsonToBean(result, GetCommentListRetInfo.class);
        }
        return resultBean;
    }

    /**
     * Each method POSTs one request object as a JSON body to a fixed path and turns the reply text
     * into a typed result. They all share one contract. A null or empty reply body gives null. An
     * HttpException from the post is not caught here and reaches the caller.
     */
    /**
     * 获取政协通知通告消息清单
     * @param vo 请求参数
     * @return GetNewsNoticeListRetInfo
     * @throws HttpException
     */
    public GetNewsNoticeListRetInfo getnoticeuserlist(Serializable vo) throws HttpException {
        // Only the path is written here. The address actually posted to is whatever getURL returns
        // for it, and the next line logs that value.
        String actionUrl = getURL("/api/func/getnoticeuserlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        // Declared before the try so the entity is still in scope for the post after the block.
        StringEntity stringEntity = null;
        try {
            // The charset is named explicitly so the body is encoded as UTF-8 whatever the
            // platform default is. This keeps non-ASCII field values such as Chinese text intact
            // on the wire.
            stringEntity = new StringEntity(paramStr, "UTF-8");
            // The same content type string is also passed to post, so the entity and the call
            // agree on application/json.
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Request and reply bodies are logged under the tag LnppcAction. Filtering on that tag
        // shows each request next to its reply.
        Log.d("LnppcAction", "/api/func/getnoticeuserlist接口：params:" + paramStr);

        // post hands back the whole reply as a String, so this call returns only once the reply is
        // in. It therefore runs on whatever thread called the method.
        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnoticeuserlist接口：result:" + result);

        // TextUtils.isEmpty is true for both null and "", so either one ends in a null return. A
        // reply of only spaces is not empty and still goes to jsonToBean.
        if (!TextUtils.isEmpty(result)) {
            GetNewsNoticeListRetInfo retInfo = jsonToBean(result, GetNewsNoticeListRetInfo.class);
            return retInfo;
        }

        // Null here means no reply body, not a parsed error. Callers must check for null before
        // reading any field.
        return null;
    }

    /**
     * 获取政协通知通告详情
     * @param bean 请求参数
     * @return GetNewsMeetingDetailRetInfo
     * @throws HttpException
     */
    public GetNewsMeetingDetailRetInfo getMeetingInfo(Serializable bean) throws HttpException {
        // Same request, logging and null-on-empty contract as getnoticeuserlist. The detail is
        // read from getmeetinginfo and parsed into GetNewsMeetingDetailRetInfo.
        String actionUrl = getURL("/api/func/getmeetinginfo");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getmeetinginfo接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getmeetinginfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetNewsMeetingDetailRetInfo retInfo = jsonToBean(result, GetNewsMeetingDetailRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取政协社情民意列表
     * @param vo 请求参数
     * @return GetReportistRetInfo
     * @throws HttpException
     */
    public GetReportistRetInfo getReportList(Serializable vo) throws HttpException {
        // The method is getReportList, but the path is getnewreportlist. Changing the method name
        // does not change the endpoint, and the reverse is also true.
        String actionUrl = getURL("/api/func/getnewreportlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getnewreportlist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnewreportlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetReportistRetInfo retInfo = jsonToBean(result, GetReportistRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 删除政协社情民意
     * @param bean 请求参数
     * @return CommonAsyncTaskRetInfoVO
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteReport(Serializable bean) throws HttpException {
        // The reply is the shared CommonAsyncTaskRetInfoVO, also used by addReport, verifyReport,
        // addVote and deleteRecord. A null return only says the body was empty. It does not show
        // whether the report was deleted.
        String actionUrl = getURL("/api/func/deletereport");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/deletereport接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/deletereport接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取政协社情民意详情
     * @param bean 请求参数
     * @return GetReportRetInfo
     * @throws HttpException
     */
    public GetReportRetInfo getReportInfo(Serializable bean) throws HttpException {
        // The detail comes from getnewreportinfo, matching the getnewreportlist path used for the
        // list.
        String actionUrl = getURL("/api/func/getnewreportinfo");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getnewreportinfo接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnewreportinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetReportRetInfo retInfo = jsonToBean(result, GetReportRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取政协社情民意附件列表
     * @param bean 请求参数
     * @return GetProposalFileListRetInfo
     * @throws HttpException
     */
    public GetProposalFileListRetInfo getnewreportpdflist(Serializable bean) throws HttpException {
        // Report attachments are parsed into GetProposalFileListRetInfo. Any change to that class
        // also changes how this reply is read.
        String actionUrl = getURL("/api/func/getnewreportpdflist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getnewreportpdflist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnewreportpdflist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetProposalFileListRetInfo retInfo = jsonToBean(result, GetProposalFileListRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 新增政协社情民意
     * @param vo 请求参数
     * @return CommonAsyncTaskRetInfoVO
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addReport(Serializable vo) throws HttpException {
        // Unlike the list and detail paths, the add path has no "new" prefix.
        String actionUrl = getURL("/api/func/addreport");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/addreport接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/addreport接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取社情民意所属专门委员会
     * @param bean 请求参数
     * @return GetCategoryRetInfo
     * @throws HttpException
     */
    public GetCategoryRetInfo getReportItemList(Serializable bean) throws HttpException {
        // Committees are parsed into GetCategoryRetInfo. The same type is used by getCategoryType,
        // getZtc and getCategoryTypeList, so its fields must fit all four replies.
        String actionUrl = getURL("/api/func/getreportitemlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getreportitemlist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getreportitemlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetCategoryRetInfo retInfo = jsonToBean(result, GetCategoryRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取社情民意交办单位
     * @param vo 请求参数
     * @return GetDepartListRetInfo
     * @throws HttpException
     */
    public GetDepartListRetInfo getReportDepartList(Serializable vo) throws HttpException {
        // Departments come back as GetDepartListRetInfo. The request object is whatever the caller
        // passes, serialized as it is.
        String actionUrl = getURL("/api/func/getreportdepartlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getreportdepartlist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getreportdepartlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetDepartListRetInfo retInfo = jsonToBean(result, GetDepartListRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取交办单位相关人列表
     * @param vo 请求参数
     * @return GetDepartUsersRetInfo
     * @throws HttpException
     */
    public GetDepartUsersRetInfo getReportDepartUserList(Serializable vo) throws HttpException {
        // Users of a department come from a separate call, so the department list and its users
        // are two round trips.
        String actionUrl = getURL("/api/func/getreportdepartuserlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getreportdepartuserlist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getreportdepartuserlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetDepartUsersRetInfo retInfo = jsonToBean(result, GetDepartUsersRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 审核社情民意
     * @param vo 请求参数
     * @return CommonAsyncTaskRetInfoVO
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO verifyReport(Serializable vo) throws HttpException {
        // The verify result uses the shared CommonAsyncTaskRetInfoVO. Null again only means the
        // reply body was empty.
        String actionUrl = getURL("/api/func/verifyreport");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/verifyreport接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/verifyreport接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }

    //委员选票页面start

    /**
     * 获取政协委员选票列表
     * @param vo 请求参数
     * @return GetVoteListRetInfo
     * @throws HttpException
     */
    public GetVoteListRetInfo getVoteList(Serializable vo) throws HttpException {
        // Vote list. It uses the same request, logging and null-on-empty contract as the report
        // methods above.
        String actionUrl = getURL("/api/func/getvotelist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getvotelist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getvotelist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetVoteListRetInfo retInfo = jsonToBean(result, GetVoteListRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 获取政协选票详情
     * @param bean 请求参数
     * @return GetVoteInfoRetInfo
     * @throws HttpException
     */
    public GetVoteInfoRetInfo getVoteInfo(Serializable bean) throws HttpException {
        // Vote detail comes from getvoteinfo and is parsed into GetVoteInfoRetInfo.
        String actionUrl = getURL("/api/func/getvoteinfo");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getvoteinfo接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getvoteinfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetVoteInfoRetInfo retInfo = jsonToBean(result, GetVoteInfoRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 保存选票结果
     * @param vo 请求参数
     * @return  CommonAsyncTaskRetInfoVO
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addVote(Serializable vo) throws HttpException {
        // Saving a vote returns the shared CommonAsyncTaskRetInfoVO. A null return gives no sign
        // of whether the vote was stored.
        String actionUrl = getURL("/api/func/addvote");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/addvote接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/addvote接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取选票选项信息
     * @param bean 请求参数
     * @return GetAnswerItemRetInfo
     * @throws HttpException
     */
    public GetAnswerItemRetInfo getAnswerItem(Serializable bean) throws HttpException {
        // The options of a vote are fetched by their own call to getansweritem, apart from
        // getvoteinfo.
        String actionUrl = getURL("/api/func/getansweritem");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getansweritem接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getansweritem接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetAnswerItemRetInfo retInfo = jsonToBean(result, GetAnswerItemRetInfo.class);
            return retInfo;
        }

        return null;
    }
    //委员选票页面end

    //我的履职记录页面start
    /**
     * 获取履职记录菜单
     */
    public GetTabIndexRetInfo getRecordTab(Serializable bean) throws HttpException {
        // The method is getRecordTab, but the path is getlzmenu, and the reply is parsed into
        // GetTabIndexRetInfo.
        String actionUrl = getURL("/api/func/getlzmenu");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getlzmenu接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getlzmenu接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetTabIndexRetInfo retInfo = jsonToBean(result, GetTabIndexRetInfo.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取我的履职记录列表页
     * @param bean 请求参数
     * @return GetRecordListRetInfo
     * @throws HttpException
     */
    public GetRecordListRetInfo getRecord(Serializable bean) throws HttpException {
        // The list is read from getnewlzlist under /api/func, while getLzRecordListByUserid below
        // uses /api/funcLDP. Both parse into GetRecordListRetInfo.
        String actionUrl = getURL("/api/func/getnewlzlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getnewlzlist接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnewlzlist接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetRecordListRetInfo retInfo = jsonToBean(result, GetRecordListRetInfo.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取我的履职记录列表(公用)
     * @param bean 请求参数
     * @return GetRecordListRetInfo
     * @throws HttpException
     */
    public GetRecordListRetInfo getLzRecordListByUserid(Serializable bean) throws HttpException {
        // This path sits under /api/funcLDP rather than /api/func. The prefix is part of the path,
        // so moving it changes which endpoint is hit.
        String actionUrl = getURL("/api/funcLDP/getlzrecordlistbyuserid");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getlzrecordlistbyuserid接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getlzrecordlistbyuserid接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetRecordListRetInfo retInfo = jsonToBean(result, GetRecordListRetInfo.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取履职录入类型
     * @param bean 请求参数
     * @return GetCategoryRetInfo
     * @throws HttpException
     */
    public GetCategoryRetInfo getCategoryType(Serializable bean) throws HttpException {
        // Same /api/funcLDP prefix as the other record-entry calls. The reply is parsed into the
        // shared GetCategoryRetInfo.
        String actionUrl = getURL("/api/funcLDP/getcategorytype");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getcategorytype接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getcategorytype接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetCategoryRetInfo retInfo = jsonToBean(result, GetCategoryRetInfo.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取主题材料
     * @param bean 请求参数
     * @return GetCategoryRetInfo
     * @throws HttpException
     */
    public GetCategoryRetInfo getZtc(Serializable bean) throws HttpException {
        // getztc is under /api/funcLDP and parses into GetCategoryRetInfo like the category calls.
        String actionUrl = getURL("/api/funcLDP/getztc");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getztc接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getztc接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetCategoryRetInfo retInfo = jsonToBean(result, GetCategoryRetInfo.class);
            return retInfo;
        }

        return null;
    }
    /**
     * 获取履职录入类型列表
     * @param bean 请求参数
     * @return GetCategoryRetInfo
     * @throws HttpException
     */
    public GetCategoryRetInfo getCategoryTypeList(Serializable bean) throws HttpException {
        // The path ends in a capital L (getcategorytypeList), unlike the all-lowercase paths
        // around it. URL paths are case-sensitive, so it is kept exactly as written.
        String actionUrl = getURL("/api/funcLDP/getcategorytypeList");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(bean);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/getcategorytypeList接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/funcLDP/getcategorytypeList接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            GetCategoryRetInfo retInfo = jsonToBean(result, GetCategoryRetInfo.class);
            return retInfo;
        }

        return null;
    }

    /**
     * 删除履职记录
     */
    public CommonAsyncTaskRetInfoVO deleteRecord(Serializable vo) throws HttpException {
        // Records are deleted through /api/funcLDP/deleterecord, while reports are deleted through
        // /api/func/deletereport. The two prefixes are not interchangeable.
        String actionUrl = getURL("/api/funcLDP/deleterecord");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(paramStr, "UTF-8");
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/funcLDP/deleterecord接口：params:" + paramStr);

        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/funcLDP/deleterecord接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }
    //我的履职记录页面end

    /**
     * Each method sends its argument as a JSON body to one server path built by getURL and parses the
     * reply into that method's response type. Every method repeats the same steps, so a change to one
     * usually belongs in all of them. Each path string is written three times (the getURL call and two
     * log lines), and the copies must be edited together.
     */
  /**
   * 获取笔记详情
   */
  public GetRecordSingleRetInfo getRecordSingle(Serializable serializable) throws HttpException {
    // The path is relative; getURL adds the rest of the address.
    String strurl = getURL("/api/funcLDP/getrecordsingle");
    Log.d("LnppcAction", "url:" + strurl);
    // The whole argument is serialized, so its field names become the JSON keys the server reads.
    String params = JsonMananger.beanToJson(serializable);
    // Stays null unless a non-empty reply arrives.
    GetRecordSingleRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      // UTF-8 is a charset every Java runtime must support, so this catch is not expected to run
      // in practice.
      paramsStringEntity = new StringEntity(params, "UTF-8");
      // The entity is marked as JSON here, and the same content type is also passed to post.
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Logs the full request body at debug level, so every field of the argument appears in the
    // log.
    Log.d("LnppcAction", "/api/funcLDP/getrecordsingle接口：params:"
            + params);
    // The call returns the reply body as a string, so it waits for the server. An HttpException is
    // not caught here and reaches the caller.
    String result = httpManager.post(mContext,
            strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/getrecordsingle接口：result:" + result);
    // isEmpty is true for both null and "". An empty reply therefore yields null rather than an
    // exception, and callers must check for null.
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetRecordSingleRetInfo.class);
    }
    // Null means no reply body came back. It is not a parsed failure status.
    return createretinfo;
  }


  /**
   * 笔记验证
   */
  public CommonAsyncTaskRetInfoVO vertifyRecord(Serializable serializable) throws HttpException {
    // The reply is parsed as the shared CommonAsyncTaskRetInfoVO, the same type used by addRecord
    // and editRecord.
    String strurl = getURL("/api/funcLDP/vertifyrecord");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO responseRetInfoVO = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/vertifyrecord接口：params:"
            + params);
    String result = httpManager.post(mContext,
            strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/vertifyrecord接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      responseRetInfoVO = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return responseRetInfoVO;
  }



  /**
   * 添加笔记
   */
  public CommonAsyncTaskRetInfoVO addRecord(Serializable serializable) throws HttpException {
    // Same flow as getRecordSingle. Only the path and the response type differ.
    String strurl = getURL("/api/funcLDP/addrecord");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/addrecord接口：params:"
            + params);
    String result = httpManager.post(mContext,
            strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/addrecord接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  /**
   * 修改笔记
   */
  public CommonAsyncTaskRetInfoVO editRecord(Serializable serializable) throws HttpException {
    // Same flow as addRecord on a different path, with the same response type.
    String strurl = getURL("/api/funcLDP/editrecord");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO responseRetInfoVO = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/editrecord接口：params:"
            + params);
    String result = httpManager.post(mContext,
            strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/editrecord接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      responseRetInfoVO = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return responseRetInfoVO;
  }

  /**
   * 获取列表--共享空间
   */
  public GetShareSpaceListRetInfo getShareSpace(Serializable serializable) throws HttpException {
    // The path getrecordlistgxkj does not match the method name, so search by path when tracing
    // this call on the server side.
    String strurl = getURL("/api/funcLDP/getrecordlistgxkj");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetShareSpaceListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/getrecordlistgxkj接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/getrecordlistgxkj接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetShareSpaceListRetInfo.class);
    }
    return createretinfo;
  }
  
  

  /**
   * 添加评论
   */
  public GetCommentListRetInfo addRecordComment(Serializable serializable) throws HttpException {
    // The reply is parsed as GetCommentListRetInfo, not as a plain status object, even though this
    // call adds a comment.
    String strurl = getURL("/api/funcLDP/addrecordcomment");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCommentListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/addrecordcomment接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/addrecordcomment接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetCommentListRetInfo.class);
    }
    return createretinfo;
  }
  /**
   * 共享空间点赞
   */
  public SetShareSpacePraiseRetInfo setRecordPraise(Serializable serializable) throws HttpException {
    // The path setcontentspraise does not match the method name setRecordPraise. The reply has its
    // own type, SetShareSpacePraiseRetInfo.
    String strurl = getURL("/api/funcLDP/setcontentspraise");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    SetShareSpacePraiseRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/setcontentspraise接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/setcontentspraise接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, SetShareSpacePraiseRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取委员履职列表
   */
  public GetCampaignListRetInfo getActiveList(Serializable serializable) throws HttpException {
    // From here on, most paths sit under /api/func rather than /api/funcLDP. Both prefixes go
    // through the same getURL.
    String strurl = getURL("/api/func/getactivelist");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCampaignListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/getactivelist接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/getactivelist接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetCampaignListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取个人委员履职列表
   */
  public GetCampaignListRetInfo getUserActiveList(Serializable serializable) throws HttpException {
    // Shares GetCampaignListRetInfo with getActiveList. Only the path differs, so both parse the
    // same reply shape.
    String strurl = getURL("/api/func/getuseractivelist");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCampaignListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/getuseractivelist接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/getuseractivelist接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetCampaignListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取委员履职详情
   */
  public GetCampaignDetailRetInfo getActiveInfo(Serializable serializable) throws HttpException {
    // Detail lookup. The reply type GetCampaignDetailRetInfo is used only by this method.
    String strurl = getURL("/api/func/getactiveinfo");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCampaignDetailRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/getactiveinfo接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/getactiveinfo接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetCampaignDetailRetInfo.class);
    }
    return createretinfo;
  }

  /**
   * 添加委员履职
   */
  public CommonAsyncTaskRetInfoVO addActive(Serializable serializable) throws HttpException {
    // Add, update, delete and state change all return CommonAsyncTaskRetInfoVO. Read the outcome
    // from that object, not from the HTTP call, which only throws on transport errors.
    String strurl = getURL("/api/func/addactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/addactive接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/addactive接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 编辑委员履职
   */
  public CommonAsyncTaskRetInfoVO updateActive(Serializable serializable) throws HttpException {
    String strurl = getURL("/api/func/updateactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/updateactive接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/updateactive接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 删除委员履职
   */
  public CommonAsyncTaskRetInfoVO deleteActive(Serializable serializable) throws HttpException {
    String strurl = getURL("/api/func/deleteactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/deleteactive接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/deleteactive接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  
  /**
   * 更新委员履职状态
   */
  public CommonAsyncTaskRetInfoVO updateActiveState(Serializable serializable) throws HttpException {
    // A separate path from updateactive. The state change is sent on its own.
    String strurl = getURL("/api/func/updateactivestate");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/updateactivestate接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/updateactivestate接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  /**
   * 委员履职- 委员报名参与
   */
  public CommonAsyncTaskRetInfoVO joinActive(Serializable serializable) throws HttpException {
    // The path bmactive does not match the method name joinActive.
    String strurl = getURL("/api/func/bmactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/bmactive接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/bmactive接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取参与该委员履职的委员列表
   */
  public GetCampaignUserListRetInfo activeUserList(Serializable serializable) throws HttpException {
    // The reply is parsed as GetCampaignUserListRetInfo, unlike getActiveDepartUerList, which
    // lists users with GetCampaignDelegateListRetInfo.
    String strurl = getURL("/api/func/activeuserlist");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCampaignUserListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/activeuserlist接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/activeuserlist接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, GetCampaignUserListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 委员签到
   */
  public CampaignSignlRetInfo activitySingin(Serializable serializable) throws HttpException {
    // This path is under /api/funcLDP although the other activity calls nearby use /api/func. It
    // is also written in mixed case, and the string must be kept exactly as shown.
    String strurl = getURL("/api/funcLDP/activitySingin");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CampaignSignlRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/activitySingin接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/activitySingin接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      // A single sign-in parses into CampaignSignlRetInfo, while the batch form below uses
      // CommonAsyncTaskRetInfoVO.
      createretinfo = jsonToBean(result, CampaignSignlRetInfo.class);
    }
    return createretinfo;
  }
  
  
  /**
   * 批量签到
   */
  public CommonAsyncTaskRetInfoVO activitySinginAll(Serializable serializable) throws HttpException {
    // The batch sign-in path is also under /api/funcLDP and also in mixed case.
    String strurl = getURL("/api/funcLDP/activitySinginAll");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/activitySinginAll接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/activitySinginAll接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 批量报名接口
   */
  public CommonAsyncTaskRetInfoVO activityBaomingAll(Serializable serializable) throws HttpException {
    // The batch registration path morebmactive is under /api/func, next to the single form
    // bmactive used by joinActive.
    String strurl = getURL("/api/func/morebmactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/morebmactive接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/morebmactive接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  
  
  /**
   * 获取委员履职的联组列表
   */
  public GetDepartListRetInfo getActiveDepartList(Serializable serializable) throws HttpException {
	    // Same flow as the other methods, only indented differently. The reply is
	    // GetDepartListRetInfo.
	    String strurl = getURL("/api/func/getactivedepartlist");
	    Log.d("LnppcAction", "url:" + strurl);
	    String params = JsonMananger.beanToJson(serializable);
	    GetDepartListRetInfo createretinfo = null;
	    StringEntity paramsStringEntity = null;
	    try {
	      paramsStringEntity = new StringEntity(params, "UTF-8");
	      paramsStringEntity.setContentType("application/json");
	    } catch (UnsupportedEncodingException e) {
	      e.printStackTrace();
	    }
	    Log.d("LnppcAction", "/api/func/getactivedepartlist接口：params:"
	        + params);
	    String result = httpManager.post(mContext,
	        strurl, paramsStringEntity, "application/json");
	    Log.d("LnppcAction", "/api/func/getactivedepartlist接口：result:" + result);
	    if (!TextUtils.isEmpty(result)) {
	      createretinfo = jsonToBean(result, GetDepartListRetInfo.class);
	    }
	    return createretinfo;
	  }
  
  /**
   * 获取某个活动该联组的委员列表
   */
  public GetCampaignDelegateListRetInfo getActiveDepartUerList(Serializable serializable) throws HttpException {
    // The suffix _1_1_0 is part of the endpoint name and appears in both log lines too, so all
    // three strings must match.
    String strurl = getURL("/api/func/getactivedepartuserlist_1_1_0");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    GetCampaignDelegateListRetInfo createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      paramsStringEntity = new StringEntity(params, "UTF-8");
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/func/getactivedepartuserlist_1_1_0接口：params:"
        + params);
    String result = httpManager.post(mContext,
        strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/func/getactivedepartuserlist_1_1_0接口：result:" + result);
    if (!TextUtils.isEmpty(result)) {
      // The method name getActiveDepartUerList is spelled as written and differs from the path;
      // callers use the method name.
      createretinfo = jsonToBean(result, GetCampaignDelegateListRetInfo.class);
    }
    return createretinfo;
  }

    /**
     * Each public method posts one JSON request to a single endpoint and turns the reply text into one
     * response type. All methods follow the same steps, so a change to the request format or to the
     * null handling should be made in every method alike. Callers get null rather than an exception
     * when the reply body is null or empty. An HttpException thrown by the post call passes straight
     * through to them.
     */
	/**
	 * 上传手机信息到服务器
	 * 
	 * @param serializable
	 * @return {@link CommonAsyncTaskRetInfoVO}
	 * @throws HttpException
	 */
	public CommonAsyncTaskRetInfoVO sendActiveUser(Serializable serializable)
			throws HttpException {
		// The path given to getURL is repeated by hand in the two log lines below, so change all
		// three together when an endpoint is renamed.
		String url = getURL("/api/func/sendactiveuser");
		Log.d("LnppcAction", "url:" + url);
		// The argument becomes the whole request body; no other data is added to it here.
		String params = JsonMananger.beanToJson(serializable);
		CommonAsyncTaskRetInfoVO jsonBeanRet = null;
		StringEntity entity = null;
		try {
			// UTF-8 is a charset every Java platform must support, so this constructor is not
			// expected to throw and the catch below should not run in practice.
			entity = new StringEntity(params, "UTF-8");
			// The entity is marked as JSON here, and the same media type is also passed to post
			// below.
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/sendactiveuser" + "接口：params:"
				+ params);
		// post hands back the reply text directly, so this method returns only after post returns.
		// If post does its network work on the calling thread, call these methods from a
		// background thread on Android.
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/sendactiveuser" + "接口：result:"
				+ result);
		// TextUtils.isEmpty is true for both null and "", so either reply leaves jsonBeanRet null.
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					CommonAsyncTaskRetInfoVO.class);
		// Null here only means the reply had no body. A non-null object means the text was mapped
		// to CommonAsyncTaskRetInfoVO.
		return jsonBeanRet;
	}

	/**
	 * 获取系统帮助列表
	 * 
	 * @param serializable
	 * @return {@link GetHelpListRetInfo}
	 * @throws HttpException
	 */
	public GetHelpListRetInfo getHelpList(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/gethelplist");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetHelpListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/gethelplist" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/gethelplist" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetHelpListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 查询个人备忘录列表
	 * 
	 * @param serializable
	 * @return {@link GetMemorandumListRetInfo}
	 * @throws HttpException
	 */
	public GetMemorandumListRetInfo getUserMsglist(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getusermsglist");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetMemorandumListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getusermsglist" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getusermsglist" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetMemorandumListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 新增个人备忘录
	 * 
	 * @param serializable
	 * @return {@link CommonAsyncTaskRetInfoVO}
	 * @throws HttpException
	 */
	public CommonAsyncTaskRetInfoVO addUserMsg(Serializable serializable)
			throws HttpException {
		// This returns the same CommonAsyncTaskRetInfoVO type as sendActiveUser, deleteUserMsg and
		// addOrDeleteContact, so a change to that type affects all four calls.
		String url = getURL("/api/func/addusermsg");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		CommonAsyncTaskRetInfoVO jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/addusermsg" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/addusermsg" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					CommonAsyncTaskRetInfoVO.class);
		return jsonBeanRet;
	}

	/**
	 * 查询个人备忘录详情
	 * 
	 * @param serializable
	 * @return {@link GetMemorandumInfoRetInfo}
	 * @throws HttpException
	 */
	public GetMemorandumInfoRetInfo getUserMsgInfo(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getusermsginfo");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetMemorandumInfoRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getusermsginfo" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getusermsginfo" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetMemorandumInfoRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 删除个人备忘录
	 * 
	 * @param serializable
	 * @return {@link CommonAsyncTaskRetInfoVO}
	 * @throws HttpException
	 */
	public CommonAsyncTaskRetInfoVO deleteUserMsg(Serializable serializable)
			throws HttpException {
		// The memo to remove is identified only by what the argument carries; this method sends
		// nothing else.
		String url = getURL("/api/func/deleteusermsg");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		CommonAsyncTaskRetInfoVO jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/deleteusermsg" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/deleteusermsg" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					CommonAsyncTaskRetInfoVO.class);
		return jsonBeanRet;
	}

	/**
	 * 获取用户部门角色列表
	 * 
	 * @param serializable
	 * @return {@link GetUserRoleListRetInfo}
	 * @throws HttpException
	 */
	public GetUserRoleListRetInfo getUserDt(Serializable serializable)
			throws HttpException {
		// The method name follows the endpoint getuserdt, while the reply is read as
		// GetUserRoleListRetInfo.
		String url = getURL("/api/func/getuserdt");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetUserRoleListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getuserdt" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getuserdt" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetUserRoleListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP选定部门成员用户
	 * 
	 * @param serializable
	 * @return {@link LoginRetInfo}
	 * @throws HttpException
	 */
	public LoginRetInfo chooseUser(Serializable serializable)
			throws HttpException {
		// Unlike the other calls, the reply here is read as a LoginRetInfo, so the caller gets
		// that type back after choosing a department member.
		String url = getURL("/api/func/chooseuser");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		LoginRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/chooseuser" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/chooseuser" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, LoginRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP更新首页应用列表
	 * 
	 * @param serializable
	 * @return {@link GetAppIndexPageListRetInfo}
	 * @throws HttpException
	 */
	public GetAppIndexPageListRetInfo getAppIndexPage(Serializable serializable)
			throws HttpException {
		// This path sits under /api/funcLDP rather than /api/func, as do the paths in getTabIndex
		// and getDelegateDepartment. Keep the prefix when copying a method between the two groups.
		String url = getURL("/api/funcLDP/getappindexpage");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAppIndexPageListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/funcLDP/getappindexpage" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/funcLDP/getappindexpage" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetAppIndexPageListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP更新首页列表
	 * 
	 * @param serializable
	 * @return {@link GetIndexModelListRetInfo}
	 * @throws HttpException
	 */
	public GetIndexModelListRetInfo getIndexItem(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getindexitem");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetIndexModelListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getindexitem" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getindexitem" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetIndexModelListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 获取版本信息
	 * 
	 * @param serializable
	 * @return {@link GetVersionRetInfo}
	 * @throws HttpException
	 */
	public GetVersionRetInfo getVersion(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getversion");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetVersionRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getversion" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getversion" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetVersionRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 获取数量统计列表
	 * 
	 * @param serializable
	 * @return {@link GetCountListRetInfo}
	 * @throws HttpException
	 */
	public GetCountListRetInfo getCount(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getcount");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetCountListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getcount" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getcount" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetCountListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 获取首页标签
	 * 
	 * @param serializable
	 * @return {@link GetTabIndexRetInfo}
	 * @throws HttpException
	 */
	public GetTabIndexRetInfo getTabIndex(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/funcLDP/gettabIndex");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetTabIndexRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/funcLDP/gettabIndex" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/funcLDP/gettabIndex" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetTabIndexRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 获取当前用户代理部门
	 * 
	 * @param serializable
	 * @return {@link GetDepartListRetInfo}
	 * @throws HttpException
	 */
	public GetDepartListRetInfo getDelegateDepartment(Serializable serializable)
			throws HttpException {
		// This path sits under /api/funcLDP, and the reply is read as GetDepartListRetInfo.
		String url = getURL("/api/funcLDP/getdelegatedepartment");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetDepartListRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/funcLDP/getdelegatedepartment" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/funcLDP/getdelegatedepartment" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetDepartListRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 获取用户联系人列表
	 * 
	 * @param serializable
	 * @return {@link GetDepartUsersRetInfo}
	 * @throws HttpException
	 */
	public GetDepartUsersRetInfo getusercontactslist(Serializable serializable)
			throws HttpException {
		// The method name and the endpoint differ: the request goes to selectusercontact, and the
		// log lines use that name. Search the log for selectusercontact rather than for the method
		// name.
		String url = getURL("/api/func/selectusercontact");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetDepartUsersRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/selectusercontact" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/selectusercontact" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetDepartUsersRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * 新增或删除联系人
	 * 
	 * @param serializable
	 * @return {@link CommonAsyncTaskRetInfoVO}
	 * @throws HttpException
	 */
	public CommonAsyncTaskRetInfoVO addOrDeleteContact(Serializable serializable)
			throws HttpException {
		// One endpoint handles both adding and deleting a contact. This method has no input
		// besides the argument, so the choice between the two must come from the argument's
		// content.
		String url = getURL("/api/func/addordeletecontact");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		CommonAsyncTaskRetInfoVO jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/addordeletecontact" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/addordeletecontact" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					CommonAsyncTaskRetInfoVO.class);
		return jsonBeanRet;
	}

	/**
	 * 获取用户群组信息
	 * 
	 * @param serializable
	 * @return {@link GetDelegateUsersRetInfo}
	 * @throws HttpException
	 */
	public GetDelegateUsersRetInfo getUserGroupInfo(Serializable serializable)
			throws HttpException {
		// The reply for group information is read as GetDelegateUsersRetInfo, so that type must
		// match the shape this endpoint returns.
		String url = getURL("/api/func/getusergroupinfo");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetDelegateUsersRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getusergroupinfo" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getusergroupinfo" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetDelegateUsersRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP获取统计菜单列表
	 * 
	 * @param serializable
	 * @return {@link GetStatisticsMenuRetInfo}
	 * @throws HttpException
	 */
	public GetStatisticsMenuRetInfo getStatisticsMenu(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getstatisticsmenu");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetStatisticsMenuRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getstatisticsmenu" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getstatisticsmenu" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					GetStatisticsMenuRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP获取统计数据
	 * 
	 * @param serializable
	 * @return {@link GetStatisticsRetInfo}
	 * @throws HttpException
	 */
	public GetStatisticsRetInfo getStatisticsInfo(Serializable serializable)
			throws HttpException {
		String url = getURL("/api/func/getstatisticsinfo");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetStatisticsRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getstatisticsinfo" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getstatisticsinfo" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetStatisticsRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP获取新版统计数据
	 * 
	 * @param serializable
	 * @return {@link GetStatisticsRetInfo}
	 * @throws HttpException
	 */
	public GetStatisticsRetInfo getNewStatisticsinfo(Serializable serializable)
			throws HttpException {
		// This shares GetStatisticsRetInfo with getStatisticsInfo even though it calls a different
		// endpoint, so a change to that type affects both calls.
		String url = getURL("/api/func/getnewstatisticsinfo");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetStatisticsRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getnewstatisticsinfo" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/getnewstatisticsinfo" + "接口：result:"
				+ result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetStatisticsRetInfo.class);
		return jsonBeanRet;
	}

	/**
	 * APP获取统计用户数据
	 * 
	 * @param serializable
	 * @return {@link GetStatisticsUserRetInfo}
	 * @throws HttpException
	 */
	public GetStatisticsUserRetInfo getStatisticsUserInfo(Serializable serializable)
			throws HttpException {
		// The method name says StatisticsUser, but the path is getuserstatisticsinfo, and the log
		// lines use the path.
		String url = getURL("/api/func/getuserstatisticsinfo");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetStatisticsUserRetInfo jsonBeanRet = null;
		StringEntity entity = null;
		try {
			entity = new StringEntity(params, "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("LnppcAction", "/api/func/getuserstatisticsinfo" + "接口：params:"
				+ params);
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction",
				"/api/func/getuserstatisticsinfo" + "接口：result:" + result);
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetStatisticsUserRetInfo.class);
		return jsonBeanRet;
	}

    /**
     * Request methods that post a serialized bean to an endpoint and
     * convert the text reply back into a typed result object.
     */
    /**
     * 获取用户统计信息
     * @param object
     * @return
     * @throws HttpException
     */
    public GetStatisticsUserRetInfo getNewUserStatisticsinfo(Serializable object) throws HttpException {
        // Posts the bean as a JSON body to getnewuserstatisticsinfo and parses the reply as
        // GetStatisticsUserRetInfo. Every method in this class follows the same steps in the same
        // order: build the URL, serialize, wrap as a UTF-8 JSON entity, post, then parse a
        // non-empty reply. Only the path and the result class differ between them.
        String url = this.getURL("/api/func/getnewuserstatisticsinfo");
        Log.d("LnppcAction", "url:"+url);
        // The same serialized text is logged and sent, so the params log line shows exactly the
        // body that is posted.
        String params = JsonMananger.beanToJson(object);
        StringEntity entity = null;
        try {
            // Every Java platform must support UTF-8, so this constructor does not throw here in
            // practice. The catch is there only because the checked exception has to be handled.
            // If it ever ran, entity would stay null and would be passed on to post as it is.
            entity = new StringEntity(params, "UTF-8");
            // The entity's content type and the type string handed to post are both
            // application/json. Change them together so the two stay in agreement.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // All endpoints log under the one tag LnppcAction. The path is embedded in each message,
        // so filtering by that tag shows every request and reply from this class.
        Log.d("LnppcAction", "/api/func/getnewuserstatisticsinfo接口：params:"+params);
        // HttpException from post is not caught here and reaches the caller. A network failure
        // therefore surfaces as an exception, while an empty reply surfaces as a null return.
        String result=httpManager.post(mContext, url, entity,"application/json");
        // The whole reply text is logged before the empty check. A null reply therefore appears in
        // the log as the text null.
        Log.d("LnppcAction", "/api/func/getnewuserstatisticsinfo接口：result:"+result);
        // TextUtils.isEmpty is true for both null and "", so a missing or empty reply returns null
        // without an attempt to parse. Callers must check for null. A non-empty reply goes to
        // jsonToBean unchanged, even if it is not JSON.
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetStatisticsUserRetInfo.class);
        }
        return null;
    }

    /**
     * 获取部门分组列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetDepartGroupListRetInfo getDepartGroup(Serializable serializable)throws HttpException{
        // Paths here sit under two prefixes, /api/func and /api/funcLDP. Each path is passed to
        // getURL with its leading slash.
        String url = this.getURL("/api/funcLDP/getdepartgroup");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getdepartgroup接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getdepartgroup接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetDepartGroupListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取分组用户列表
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetDepartGroupUserListRetInfo getGroupUserList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getgroupuserlist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getgroupuserlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getgroupuserlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetDepartGroupUserListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取联系代表分组数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetContactDelegateListRetInfo getSlxGroupList(Serializable serializable)throws HttpException{
        // The path is getslxgrouplist and the result type is GetContactDelegateListRetInfo. The
        // method name follows the path, not the type.
        String url = this.getURL("/api/funcLDP/getslxgrouplist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getslxgrouplist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getslxgrouplist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetContactDelegateListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取分组配置列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetCategoryRetInfo getLlxzGroupConfig(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getllxzgroupconfig");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getllxzgroupconfig接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getllxzgroupconfig接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // getDcontactType also parses into GetCategoryRetInfo, so this reply and the
            // getdcontacttype reply must share one JSON shape.
            return jsonToBean(result,GetCategoryRetInfo.class);
        }
        return null;
    }

    /**
     * 获取jxbg列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetJxbgListRetInfo getJxbgList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getjxbglist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getjxbglist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getjxbglist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // getZtfaList reads its reply into this same class. A change to GetJxbgListRetInfo
            // affects both endpoints.
            return jsonToBean(result,GetJxbgListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取ztfa列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetJxbgListRetInfo getZtfaList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getztfalist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getztfalist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getztfalist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // The reply is parsed with the same class as getJxbgList, so the getztfalist endpoint
            // must answer in the same JSON shape as getjxbglist.
            return jsonToBean(result,GetJxbgListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取活动文件列表
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetProposalFileListRetInfo getActiveFileList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/func/getactivefilelist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getactivefilelist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getactivefilelist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // The getactivefilelist reply is read as GetProposalFileListRetInfo, so its JSON must
            // fit that class.
            return jsonToBean(result,GetProposalFileListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取联系记录类别列表
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetCategoryRetInfo getDcontactType(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getdcontacttype");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getdcontacttype接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getdcontacttype接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // The result type is shared with getLlxzGroupConfig. Fields added to
            // GetCategoryRetInfo for one endpoint stay unset when the other endpoint's reply lacks
            // them.
            return jsonToBean(result,GetCategoryRetInfo.class);
        }
        return null;
    }

    /**
     * 获取联系记录列表
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetRecordListRetInfo getDcontactList(Serializable serializable)throws HttpException{
        // The list reply is parsed as a whole into GetRecordListRetInfo. An empty reply returns
        // null rather than an object with an empty list.
        String url = this.getURL("/api/funcLDP/getdcontactlist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getdcontactlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getdcontactlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetRecordListRetInfo.class);
        }
        return null;
    }

    /**
     * 删除联系记录
     * @param serializable
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteDcontact(Serializable serializable)throws HttpException{
        // Delete, verify, add and edit all parse into the generic CommonAsyncTaskRetInfoVO, which
        // carries no typed payload. Callers get the outcome only from its own fields.
        String url = this.getURL("/api/funcLDP/deletedcontact");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/deletedcontact接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/deletedcontact接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 获取联系记录详情数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetRecordSingleRetInfo getDcontactSingle(Serializable serializable)throws HttpException{
        // Posts to getdcontactsingle and returns one record as GetRecordSingleRetInfo. An empty
        // reply gives null, not an empty record.
        String url = this.getURL("/api/funcLDP/getdcontactsingle");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getdcontactsingle接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getdcontactsingle接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetRecordSingleRetInfo.class);
        }
        return null;
    }

    /**
     * 审核联系记录
     * @param serializable
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO verifyDcontact(Serializable serializable)throws HttpException{
        // The result type is the same generic CommonAsyncTaskRetInfoVO used by deleteDcontact,
        // addDcontactList and editDcontactList.
        String url = this.getURL("/api/funcLDP/verifydcontact");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/verifydcontact接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/verifydcontact接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 新增联系记录
     * @param serializable
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addDcontactList(Serializable serializable)throws HttpException{
        // The result type matches editDcontactList. Only the path, adddcontactlist rather than
        // editdcontactlist, separates the two calls.
        String url = this.getURL("/api/funcLDP/adddcontactlist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/adddcontactlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/adddcontactlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 修改联系记录
     * @param serializable
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO editDcontactList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/editdcontactlist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/editdcontactlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/editdcontactlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 获取PDF列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetPdfListRetInfo getPdfList(Serializable serializable)throws HttpException{
        String url = this.getURL("/api/funcLDP/getpdflist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getpdflist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getpdflist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetPdfListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取PDF zj列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetPdfZjListRetInfo getPdfZjList(Serializable serializable)throws HttpException{
        // This endpoint has its own result class, GetPdfZjListRetInfo, which is separate from the
        // GetPdfListRetInfo used by getPdfList.
        String url = this.getURL("/api/funcLDP/getpdfzjlist");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/funcLDP/getpdfzjlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getpdfzjlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetPdfZjListRetInfo.class);
        }
        return null;
    }

    /**
     * 登录排名数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetLoginRankListRetInfo getLoginRank(Serializable serializable)throws HttpException{
        // Posts to getloginrank and parses the reply into GetLoginRankListRetInfo.
        String url = this.getURL("/api/func/getloginrank");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getloginrank接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getloginrank接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetLoginRankListRetInfo.class);
        }
        return null;
    }

    /**
     * 履职排名数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetResumptionRankListRetInfo getResumptionRank(Serializable serializable)throws HttpException{
        // The method name and the path differ. This method posts to getlzrank, so match
        // server-side logs by the path, not by the method name.
        String url = this.getURL("/api/func/getlzrank");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getlzrank接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getlzrank接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetResumptionRankListRetInfo.class);
        }
        return null;
    }

    /**
     * 获取用户档案详情
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetUserRecordInfoRetInfo getUserRecordInfo(Serializable serializable)throws HttpException{
        // Posts to getuserrecordinfo. The result class GetUserRecordInfoRetInfo differs from the
        // category list class that getUserRecordCategoryInfo uses.
        String url = this.getURL("/api/func/getuserrecordinfo");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getuserrecordinfo接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getuserrecordinfo接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetUserRecordInfoRetInfo.class);
        }
        return null;
    }

    /**
     * 获取用户档案大类列表
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetUserRecordCategoryListRetInfo getUserRecordCategoryInfo(Serializable serializable)throws HttpException{
        // Posts to getuserrecordcategoryinfo and parses the reply into
        // GetUserRecordCategoryListRetInfo.
        String url = this.getURL("/api/func/getuserrecordcategoryinfo");
        Log.d("LnppcAction", "url:"+url);
        String params = JsonMananger.beanToJson(serializable);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getuserrecordcategoryinfo接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getuserrecordcategoryinfo接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            return jsonToBean(result,GetUserRecordCategoryListRetInfo.class);
        }
        return null;
    }

    /**
     * HTTP request methods that post a serializable payload as JSON to the
     * server's API endpoints and parse the JSON reply into a response type.
     */
    /**
     * 获取民情点最近一次的记录信息
     * @param realParams
     * @throws HttpException
     */
    public GetUserRecordInfoRetInfo getDepartRecordInfo(Serializable realParams)
            throws HttpException {

        // Returns null when the reply body is null or empty, so every caller has to check for null
        // before reading fields. An HttpException thrown during the request is not caught here and
        // reaches the caller. Every method below follows this same request flow and differs only
        // in the path and the reply type.
        GetUserRecordInfoRetInfo retInfo = null;
        String url = getURL("/api/func/getdepartrecordinfo");
        Log.d("LnppcAction", "url:" + url);

        // Any Serializable is accepted and sent as JSON without a type check, so the field names
        // the server sees come entirely from the bean the caller passes.
        String params = JsonMananger.beanToJson(realParams);
        StringEntity entity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run. It exists because this constructor declares the checked exception.
            entity = new StringEntity(params, "UTF-8");
            // The body is marked application/json, and the same type is passed again to post
            // below. Keep the two values in step when changing either one.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/func/getdepartrecordinfo接口：params:" + params);

        // post hands back the reply body directly, so this method waits for the whole exchange to
        // finish. Android does not allow network I/O on the main thread, so callers need to run it
        // on a background thread.
        String result = httpManager.post(mContext, url, entity,
                "application/json");

        Log.d("LnppcAction", "/api/func/getdepartrecordinfo接口：result:" + result);

        // TextUtils.isEmpty is true for both null and "", so either reply skips parsing and
        // produces a null result.
        if (!TextUtils.isEmpty(result)) {
            // GetUserRecordInfoRetInfo is also the reply type of getDepartUserRecordInfo, so a
            // change to the shape of either endpoint's reply affects both methods.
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

        // Same flow and reply type as getDepartRecordInfo, sent to getdepartuserrecordinfo
        // instead. A null return means the server sent an empty body.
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
        // This path sits under /api/funcLDP rather than /api/func. The prefix is written into each
        // path string, and nothing in this class adds it, so it must be kept when a path is
        // edited.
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
        // Also under /api/funcLDP, like getNpchomeList and the contact calls.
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
        // The category list comes back as GetCategoryRetInfo. A null return means an empty body,
        // not an empty list.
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

        CommonAsyncTaskRetInfoVO retInfo = null;
        // The reply is parsed into CommonAsyncTaskRetInfoVO. adderrorinfo, deleteerrorinfo,
        // setplatform and setuserpush all share this type, so a change to it touches all four
        // calls.
        String url = getURL("/api/func/adderrorinfo");
        Log.d("LnppcAction", "url:" + url);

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
        // The path is errorlist, without the get prefix that the method name carries. Search by
        // path string when matching this call to the server.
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
        // The path is errorinfo, again without a get prefix. The reply type is GetErrorRetInfo,
        // distinct from the list type used by getErrorList.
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
        // The reply detail is parsed as GetErrorReturnRetInfo, which is separate from the report
        // detail type GetErrorRetInfo.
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
        // The delete result uses the shared CommonAsyncTaskRetInfoVO. A null return gives no sign
        // of whether the server acted on the request.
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
        // The reply uses the shared CommonAsyncTaskRetInfoVO, the same as the other calls that
        // change server state.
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
        // The push types come back as GetPushTypeListRetInfo. A null return means an empty body.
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
        // The push content comes back as GetPushListRetInfo, which is a different type from the
        // push type list above.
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

        GetPushStateRetInfo retInfo = null;
        // Unlike the other set calls, this reply is parsed into GetPushStateRetInfo and not into
        // the shared CommonAsyncTaskRetInfoVO.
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
        // The path is getuserpushlist, which does not follow the method name. The matching save
        // call is setPushSetting, which posts to setuserpush.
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
        // The saved settings return only the shared CommonAsyncTaskRetInfoVO, not the updated
        // list.
        String url = getURL("/api/func/setuserpush");
        Log.d("LnppcAction", "url:" + url);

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
        // This contact call is under /api/funcLDP, and its reply is parsed as
        // GetDepartListRetInfo.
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
        // This contact call is under /api/funcLDP, and its reply is parsed as
        // GetContactUserListRetInfo.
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

        GetDelegateUsersRetInfo retInfo = null;
        // The contact detail reply is parsed into GetDelegateUsersRetInfo, not into a
        // contact-specific type. The server's JSON for this path has to fit that class.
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
        // Search results are parsed as GetDepartUsersRetInfo. The method name and the path are
        // spelled differently, so search by path string when tracing this call.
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

        LoginRetInfo retInfo = null;
        // The existence check is parsed into LoginRetInfo, so it returns the same structure as a
        // login reply. A null return means an empty body, not that the user is absent.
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

        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, LoginRetInfo.class);
            return retInfo;
        } else {
            return retInfo;
        }
    }

    /**
     * Server calls that post a JSON request to the proposal and news endpoints and parse the reply.
     */
    //绑定登录名
    public LoginRetInfo bindingUser(Serializable params) throws HttpException {
        // Every method in this class runs the same steps in the same order: build the URL,
        // serialize params to JSON, wrap the JSON in a UTF-8 entity typed application/json, post
        // it, and parse a non-empty reply into the return type. A change to any step in one method
        // usually has to be repeated in all the others.
        String baseUrl = getURL("/api/func/bindloginname");
        Log.d("LnppcAction", "url:" + baseUrl);
        String p = JsonMananger.beanToJson(params);
        StringEntity stringEntity = null;
        try {
            // The explicit charset makes the request body UTF-8 instead of the entity's default
            // charset, so non-ASCII text in the params reaches the server intact. Java platforms
            // must support UTF-8, so the catch below is not expected to run.
            stringEntity = new StringEntity(p, "UTF-8");
            // The content type is set on the entity and is also passed to post as a separate
            // argument. Both currently say "application/json", so they agree.
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            // If this branch ever ran, stringEntity would stay null and be passed to post
            // unchanged.
            e.printStackTrace();
        }
        // The full request body is written to the debug log on every call.
        Log.d("LnppcAction", "/api/func/bindloginname" + "接口：params:" + p);
        String result = httpManager.post(mContext, baseUrl, stringEntity, "application/json");
        // The full reply body is written to the debug log on every call.
        Log.d("LnppcAction", "/api/func/bindloginname" + "接口：result:" + result);
        LoginRetInfo retInfo = null;
        // TextUtils.isEmpty is true for both null and "", so either one leaves retInfo null and
        // skips parsing.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, LoginRetInfo.class);
        }

        // The method returns null when the reply was null or empty, so callers must check for null
        // before reading fields. It catches no HttpException; any thrown during the call reaches
        // the caller.
        return retInfo;
    }

    //新闻附件列表
    public GetProposalFileListRetInfo getNewsFileList(Serializable params) throws HttpException {
        // This method shares GetProposalFileListRetInfo with getProposalAttachments. A change to
        // that class affects both the news attachment list and the proposal attachment list.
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
        // The filter list comes back as GetDegateSearchRetInfo, not the GetCategoryRetInfo that
        // getProposalListFiltersSearch uses. The two filter calls are parsed into different types.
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
        // The reply is parsed as GetCategoryRetInfo, the same type getProposalEvaluateOptions
        // uses, so both replies must keep one shape.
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
        // This call submits data. A null result means the server sent no body. Any success or
        // failure status in a non-empty reply has to be read from the returned
        // CommonAsyncTaskRetInfoVO.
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
        // A null result means the reply was empty, not that the title passed the check. The check
        // outcome can only be read from a non-null CheckProposalTitleRetInfo.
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
        // Receiving organizers come back as GetProposalOrgListRetInfo, a different type from the
        // GetProposalOrganizersListRetInfo used for the evaluation and reply organizer lists.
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
        // The endpoint name comes from the caller and is appended after "/api/proposal/" exactly
        // as given, with no encoding or check. For example, s = "abc" posts to
        // getURL("/api/proposal/abc"). Whatever endpoint s names, the reply is parsed as
        // GetProposalDetailRetInfo, so s must name an endpoint whose reply has that shape.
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
        // The logged path is built from the same "/api/proposal/" + s as the posted URL, so log
        // lines show the endpoint that was actually called.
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
        // As in getProposalDeatils, s is the endpoint name appended after "/api/proposal/"
        // unchanged. The reply is always parsed as GetProposalEvaluationDetailRetInfo, whichever
        // endpoint s names.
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
        // As in getProposalDeatils, s is the endpoint name appended after "/api/proposal/"
        // unchanged. The reply is always parsed as GetProposalLookBackDetailRetInfo, whichever
        // endpoint s names.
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
        // The path is updateProposalReturn even though the method is named for look-back. A search
        // for the path will not find this method by name, and a search for the method name will
        // not find the path.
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
        // This method shares CommonAsyncTaskRetInfoVO with updateProposalData and
        // updateProposalLookBack. As there, null means an empty reply body.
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
        // This method shares GetProposalOrganizersListRetInfo with getProposalReplyOrganizers, so
        // both endpoints must keep one reply shape.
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
        // As in getProposalDeatils, s is the endpoint name appended after "/api/proposal/"
        // unchanged. The reply is always parsed as GetProposalReplyDetailRetInfo, whichever
        // endpoint s names.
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
        // This method shares GetProposalOrganizersListRetInfo with getProposalEvaluateOrganizers,
        // so both endpoints must keep one reply shape.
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
        // As in getProposalDeatils, s is the endpoint name appended after "/api/proposal/"
        // unchanged. The reply is always parsed as GetProposalLogListRetInfo, whichever endpoint s
        // names.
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

        return retInfo;
    }

    /**
     * Network calls that post a serialized request body as JSON to the server API
     * and turn the JSON reply into the matching response type.
     */
    /**
     * Endpoint: /api/proposal/getProposalDelegationList
     */
    public GetProposalListRetInfo getProposalDelegationList(Serializable vo)
            throws HttpException {
        String url = getURL("/api/proposal/getProposalDelegationList");
        Log.d("LnppcAction", "url:" + url);
        // The request object is serialized once and the same string is both sent and logged, so
        // the logged params always match the body on the wire.
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetProposalListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            // Every Java runtime must support UTF-8, so this catch is not expected to run. If it
            // did, entity would stay null and still be handed to post below.
            entity = new StringEntity(jsonRequest, "UTF-8");
            // This replaces the "text/plain; charset=UTF-8" type that StringEntity derives from
            // its charset argument. The body bytes stay UTF-8, but the header set here names no
            // charset.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposal/getProposalDelegationList接口：params:" + jsonRequest);
        // HttpException from post is not caught and reaches the caller; only the encoding step is
        // handled locally. The content type goes to post as well as onto the entity, so both carry
        // the same value.
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        // The whole reply body is logged at debug level before parsing, so the raw text is visible
        // even when mapping it goes wrong.
        Log.d("LnppcAction", "/api/proposal/getProposalDelegationList接口：result:" + result);
        // TextUtils.isEmpty is true for both null and "", so either kind of empty reply skips
        // parsing and the method returns null. Callers must check for null before reading any
        // field.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/gettopfivemeeting
     */
    public GetTopFiveMeetingListRetInfo getTopFiveMeeting(Serializable vo)
            throws HttpException {
        // This runs the same steps as getProposalDelegationList: serialize, post as JSON, log,
        // parse. It returns null on an empty reply and passes HttpException through.
        String url = getURL("/api/func/gettopfivemeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetTopFiveMeetingListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/gettopfivemeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/gettopfivemeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetTopFiveMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getmeeting
     */
    public GetTopFiveMeetingListRetInfo getMeetingList(Serializable vo)
            throws HttpException {
        // The reply is parsed as GetTopFiveMeetingListRetInfo, the same type getTopFiveMeeting
        // uses. Changing that type's fields changes how both endpoints' replies are read.
        String url = getURL("/api/func/getmeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetTopFiveMeetingListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getmeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getmeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            // A reply from this endpoint has to fit the top-five list shape. Fields it has beyond
            // that type are not kept in the returned object.
            retInfo = jsonToBean(result, GetTopFiveMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getnewmeetinginfo
     */
    public GetNewMeetingRetInfo getNewMeetingInfo(Serializable vo)
            throws HttpException {
        // The reply maps to GetNewMeetingRetInfo. As in every method here, a null or empty reply
        // gives null rather than an empty object.
        String url = getURL("/api/func/getnewmeetinginfo");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetNewMeetingRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getnewmeetinginfo接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getnewmeetinginfo接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetNewMeetingRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getnewmeetingfilelist
     */
    public GetProposalFileListRetInfo getNewMeetingFileList(Serializable vo)
            throws HttpException {
        // Meeting files are read into GetProposalFileListRetInfo, the proposal file list type.
        // This endpoint's reply has to keep that type's field layout.
        String url = getURL("/api/func/getnewmeetingfilelist");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetProposalFileListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getnewmeetingfilelist接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getnewmeetingfilelist接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalFileListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetinglist
     */
    public GetChildMeetingListRetInfo getChildMeetingList(Serializable vo)
            throws HttpException {
        // The result is null when the server sends nothing, so a caller showing a list has to
        // treat null separately from an empty list inside the object.
        String url = getURL("/api/func/getchildmeetinglist");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetChildMeetingListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getchildmeetinglist接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getchildmeetinglist接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetChildMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingcategory
     */
    public GetCategoryRetInfo getChildMeetingCategory(Serializable vo)
            throws HttpException {
        // Categories come back as GetCategoryRetInfo. The request is whatever Serializable the
        // caller passes, serialized as is, with no fields added here.
        String url = getURL("/api/func/getchildmeetingcategory");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetCategoryRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getchildmeetingcategory接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getchildmeetingcategory接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetCategoryRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetinginfo
     */
    public GetChildMeetingInfoRetInfo getChildMeetingInfo(Serializable vo)
            throws HttpException {
        // The reply maps to GetChildMeetingInfoRetInfo. A null return means an empty reply, while
        // transport failures surface as HttpException.
        String url = getURL("/api/func/getchildmeetinginfo");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetChildMeetingInfoRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getchildmeetinginfo接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getchildmeetinginfo接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetChildMeetingInfoRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingpeople
     */
    public GetChildMeetingPersonInfoRetInfo getChildMeetingPersonInfo(
            Serializable vo) throws HttpException {
        // This posts to getchildmeetingpeople but parses into GetChildMeetingPersonInfoRetInfo.
        // The type name and the path do not share a word, so search by path when tracing usage.
        String url = getURL("/api/func/getchildmeetingpeople");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetChildMeetingPersonInfoRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getchildmeetingpeople接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getchildmeetingpeople接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetChildMeetingPersonInfoRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/bmchildmeeting
     */
    public CommonAsyncTaskRetInfoVO bmChildMeeting(Serializable vo)
            throws HttpException {
        // bmChildMeeting, childMeetingBaomingAll and childMeetingSignAll all parse into
        // CommonAsyncTaskRetInfoVO. A change to that type affects all three replies.
        String url = getURL("/api/func/bmchildmeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        CommonAsyncTaskRetInfoVO retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/bmchildmeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/bmchildmeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/newchildmeetingdepartment
     */
    public GetDepartListRetInfo childMeetingDepartment(Serializable vo)
            throws HttpException {
        // The path is newchildmeetingdepartment, while the method name drops "new". The reply is
        // read as GetDepartListRetInfo.
        String url = getURL("/api/func/newchildmeetingdepartment");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetDepartListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/newchildmeetingdepartment接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/newchildmeetingdepartment接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetDepartListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/newchildmeetingpeople
     */
    public GetCampaignDelegateListRetInfo childMeetingPeople(Serializable vo)
            throws HttpException {
        // The people list is read into GetCampaignDelegateListRetInfo, so this reply has to match
        // the delegate list layout that type defines.
        String url = getURL("/api/func/newchildmeetingpeople");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetCampaignDelegateListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/newchildmeetingpeople接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/newchildmeetingpeople接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetCampaignDelegateListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/morebmchildmeeting
     */
    public CommonAsyncTaskRetInfoVO childMeetingBaomingAll(Serializable vo)
            throws HttpException {
        // This is the batch form of bmChildMeeting. Both post to different paths but parse into
        // the same CommonAsyncTaskRetInfoVO.
        String url = getURL("/api/func/morebmchildmeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        CommonAsyncTaskRetInfoVO retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/morebmchildmeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/morebmchildmeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/moresignupchildmeeting
     */
    public CommonAsyncTaskRetInfoVO childMeetingSignAll(Serializable vo)
            throws HttpException {
        // This is the batch signup. Its reply is CommonAsyncTaskRetInfoVO, while the single
        // signupChildMeeting below reads CampaignSignlRetInfo.
        String url = getURL("/api/func/moresignupchildmeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        CommonAsyncTaskRetInfoVO retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/moresignupchildmeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/moresignupchildmeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/signupchildmeeting
     */
    public CampaignSignlRetInfo signupChildMeeting(Serializable vo)
            throws HttpException {
        // The single signup maps its reply to CampaignSignlRetInfo, unlike the batch form above.
        // Callers handling both must expect two reply types.
        String url = getURL("/api/func/signupchildmeeting");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        CampaignSignlRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/signupchildmeeting接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/signupchildmeeting接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CampaignSignlRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingspeak
     */
    public GetChildMeetingSpeakRetInfo childMeetingSpeak(Serializable vo)
            throws HttpException {
        // The path is getchildmeetingspeak, while the method name drops "get". The reply maps to
        // GetChildMeetingSpeakRetInfo.
        String url = getURL("/api/func/getchildmeetingspeak");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetChildMeetingSpeakRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/func/getchildmeetingspeak接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/func/getchildmeetingspeak接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetChildMeetingSpeakRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseRMenus
     */
    public GetSupervisionListTabRetInfo getProposalConciseRMenus(Serializable vo)
            throws HttpException {
        // The menu tabs for the concise proposal list are read as GetSupervisionListTabRetInfo, so
        // this reply has to fit the supervision tab layout.
        String url = getURL("/api/proposalConcise/getProposalConciseRMenus");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetSupervisionListTabRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseRMenus接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseRMenus接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetSupervisionListTabRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseList
     */
    public GetProposalListRetInfo getProposalConciseList(Serializable vo)
            throws HttpException {
        // This parses into GetProposalListRetInfo, the same type as getProposalDelegationList.
        // Both endpoints' replies must keep one shape.
        String url = getURL("/api/proposalConcise/getProposalConciseList");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetProposalListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseList接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseOrganizers
     */
    public GetProposalOrgListRetInfo getProposalConciseOrganizers(Serializable vo)
            throws HttpException {
        // The pairing is crosswise: getProposalConciseOrganizers reads GetProposalOrgListRetInfo,
        // while getProposalConciseUnits reads GetProposalOrganizersListRetInfo. Do not match them
        // by name.
        String url = getURL("/api/proposalConcise/getProposalConciseOrganizers");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetProposalOrgListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseOrganizers接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseOrganizers接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalOrgListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseUnits
     */
    public GetProposalOrganizersListRetInfo getProposalConciseUnits(
            Serializable vo) throws HttpException {
        // The units reply is read as GetProposalOrganizersListRetInfo. As elsewhere here, an empty
        // reply returns null and HttpException propagates unchanged.
        String url = getURL("/api/proposalConcise/getProposalConciseUnits");
        Log.d("LnppcAction", "url:" + url);
        String jsonRequest = JsonMananger.beanToJson(vo);
        GetProposalOrganizersListRetInfo retInfo = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonRequest, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseUnits接口：params:" + jsonRequest);
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseUnits接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Client for the proposal-concise and proposal-report endpoints. Every method follows one pattern:
     * serialize the request bean to JSON, POST it as a UTF-8 "application/json" body to a path
     * resolved by getURL, and parse the response into the method's return type. An empty or null
     * response body is not parsed, so every method returns null in that case. Callers must check for
     * null as well as catching HttpException.
     */
    /**
     * Returns null when the server sends back an empty body.
     */
    public GetCategoryRetInfo getProposalConciseAreas(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/getProposalConciseAreas");
        Log.d("LnppcAction", "url:" + webUrl);
        GetCategoryRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run in practice.
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseAreas接口：params:" + params);
        // HttpException from the transport is not caught here; it reaches the caller through the
        // throws clause.
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseAreas接口：result:" + result);
        // TextUtils.isEmpty covers both null and "", so neither reaches jsonToBean and both leave
        // retInfo as null.
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetCategoryRetInfo.class);
        }

        return retInfo;
    }

    /**
     * The return value is null when the response body is empty. It is not a failed-status object,
     * so check for null before reading any status field.
     */
    public CommonAsyncTaskRetInfoVO updateProposalConciseData(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/updateProposalConciseData");
        Log.d("LnppcAction", "url:" + webUrl);
        CommonAsyncTaskRetInfoVO retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseData接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseData接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * The result is parsed as CheckProposalTitleRetInfo. Whether the title is accepted must be
     * read from that object; a null return only means the body was empty.
     */
    public CheckProposalTitleRetInfo checkProposalConciseTitle(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/checkProposalConciseTitle");
        Log.d("LnppcAction", "url:" + webUrl);
        CheckProposalTitleRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/checkProposalConciseTitle接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/checkProposalConciseTitle接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, CheckProposalTitleRetInfo.class);
        }

        return retInfo;
    }

    /**
     * The path keeps the spelling "Deatils" as it stands. It must match the server route exactly,
     * so do not correct it here alone.
     */
    public GetProposalDetailTabRetInfo getProposalConciseDeatilsTab(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/getProposalConciseDeatilsTab");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalDetailTabRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseDeatilsTab接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseDeatilsTab接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalDetailTabRetInfo.class);
        }

        return retInfo;
    }

    /**
     * The caller supplies the final path segment in api, which is appended after
     * "/api/proposalConcise/" with no separator or validation. For example, api = "x" posts to
     * "/api/proposalConcise/x". Whatever endpoint is chosen must return JSON shaped like
     * GetProposalConsiceDetailRetInfo.
     */
    public GetProposalConsiceDetailRetInfo getProposalConciseDeatils(Serializable requestInfo, String api) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/" + api);
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalConsiceDetailRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalConsiceDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Same caller-chosen-path rule as getProposalConciseDeatils. Here the endpoint named by api
     * must return the GetProposalLogListRetInfo shape.
     */
    public GetProposalLogListRetInfo getProposalConciseLogDeatils(Serializable requestInfo, String api) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/" + api);
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalLogListRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalLogListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Same caller-chosen-path rule. The endpoint named by api must return the
     * GetProposalReplyDetailRetInfo shape.
     */
    public GetProposalReplyDetailRetInfo getProposalConciseReplyDeatils(Serializable requestInfo, String api) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/" + api);
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalReplyDetailRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalReplyDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Shares GetProposalOrganizersListRetInfo with getProposalConciseEvaluateOrganizers, so both
     * endpoints must keep the same response layout.
     */
    public GetProposalOrganizersListRetInfo getProposalConciseReplyOrganizers(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/getProposalConciseReplyOrganizers");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalOrganizersListRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseReplyOrganizers接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseReplyOrganizers接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Uses the same response class as getProposalConciseReplyOrganizers. A field change for one
     * endpoint affects parsing of the other.
     */
    public GetProposalOrganizersListRetInfo getProposalConciseEvaluateOrganizers(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/getProposalConciseEvaluateOrganizers");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalOrganizersListRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseEvaluateOrganizers接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseEvaluateOrganizers接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Write call. A null return means the body was empty, not that the update succeeded.
     */
    public CommonAsyncTaskRetInfoVO updateProposalConciseEvaluate(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/updateProposalConciseEvaluate");
        Log.d("LnppcAction", "url:" + webUrl);
        CommonAsyncTaskRetInfoVO retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseEvaluate接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseEvaluate接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * Same caller-chosen-path rule. The endpoint named by api must return the
     * GetProposalEvaluationDetailRetInfo shape.
     */
    public GetProposalEvaluationDetailRetInfo getProposalConciseEvaluateDeatils(Serializable requestInfo, String api) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/" + api);
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalEvaluationDetailRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalEvaluationDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Delete call that reports through CommonAsyncTaskRetInfoVO, as the update calls do. A null
     * return means the body was empty.
     */
    public CommonAsyncTaskRetInfoVO deleteProposalConciseEvaluate(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalConcise/deleteProposalConciseEvaluate");
        Log.d("LnppcAction", "url:" + webUrl);
        CommonAsyncTaskRetInfoVO retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/deleteProposalConciseEvaluate接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/deleteProposalConciseEvaluate接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * The method name does not match the route: "Liveness" here posts to
     * getProposalConciseReportActive under /api/ProposalConciseReport. That base segment starts
     * with an upper-case P, unlike /api/proposalConcise and /api/proposalReport.
     */
    public GetSupervisionLivenessListRetInfo getProposalConciseLiveness(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/ProposalConciseReport/getProposalConciseReportActive");
        Log.d("LnppcAction", "url:" + webUrl);
        GetSupervisionLivenessListRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportActive接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportActive接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetSupervisionLivenessListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "StatisticsCate" posts to getProposalConciseReportCategory. Its response is parsed into
     * GetProposalReportJYFXDBTRetInfo, the same class used by the DBT and JYFXDBT calls.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalConciseStatisticsCate(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/ProposalConciseReport/getProposalConciseReportCategory");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalReportJYFXDBTRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportCategory接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportCategory接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "StatisticsDeletion" posts to getProposalConciseReportDBT, not to a route named for
     * deletion. It shares GetProposalReportJYFXDBTRetInfo with the Category and JYFXDBT calls.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalConciseStatisticsDeletion(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/ProposalConciseReport/getProposalConciseReportDBT");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalReportJYFXDBTRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportDBT接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportDBT接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "StatisticsUnit" posts to getProposalConciseReportOrg. The response is parsed as
     * GetSupervisionStatisticsUnitRetInfo.
     */
    public GetSupervisionStatisticsUnitRetInfo getProposalConciseStatisticsUnit(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/ProposalConciseReport/getProposalConciseReportOrg");
        Log.d("LnppcAction", "url:" + webUrl);
        GetSupervisionStatisticsUnitRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportOrg接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/ProposalConciseReport/getProposalConciseReportOrg接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetSupervisionStatisticsUnitRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "Periodid" posts to getProposalReportFallDues under /api/proposalReport. The response is
     * parsed as GetProposalPeriodidListRetInfo.
     */
    public GetProposalPeriodidListRetInfo getProposalReportPeriodid(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalReport/getProposalReportFallDues");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalPeriodidListRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalReport/getProposalReportFallDues接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalReport/getProposalReportFallDues接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalPeriodidListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * This is the third endpoint parsed into GetProposalReportJYFXDBTRetInfo. Changing that class
     * must keep all three routes (Category, DBT and this one) deserializing.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalReportJYFXDBT(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalReport/getProposalReportJYFXDBT");
        Log.d("LnppcAction", "url:" + webUrl);
        GetProposalReportJYFXDBTRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXDBT接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXDBT接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "RCFX" posts to getProposalReportRCFX. The response is parsed into
     * GetAnalysisHotWordRetInfo.
     */
    public GetAnalysisHotWordRetInfo getProposalReportRCFX(Serializable requestInfo) throws HttpException {
        String webUrl = this.getURL("/api/proposalReport/getProposalReportRCFX");
        Log.d("LnppcAction", "url:" + webUrl);
        GetAnalysisHotWordRetInfo retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalReport/getProposalReportRCFX接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalReport/getProposalReportRCFX接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = this.jsonToBean(result, GetAnalysisHotWordRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Each public method sends one POST to a fixed path under /api/. The body is the given bean
     * serialized to JSON and encoded as UTF-8, and the reply is read into a response bean. Every
     * method repeats the same steps, so a change to how requests are built or replies are read has to
     * be made in each one. An empty reply gives null rather than an exception, so callers must check
     * the return value. HttpException is not caught here and passes straight to the caller.
     */
	/**
	 * Posts the search criteria and reads the reply as GetProposalPeriodidListRetInfo. The method
	 * name and the bean name do not match, so search by path when tracing this call.
	 */
	public GetProposalPeriodidListRetInfo getProposalReportSearchs(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportSearchs");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalPeriodidListRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			// Every Java runtime must support UTF-8, so the catch below is not expected to run in
			// practice.
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportSearchs接口：" + "params:" + params);
		// The content type is given twice, once on the entity and once as an argument to post.
		// Both say application/json and should be changed together.
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportSearchs接口：" + "result:" + result);
		// TextUtils.isEmpty is true for both null and "". Either reply leaves retInfo null, and
		// jsonToBean is never reached.
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalPeriodidListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The reply is read into GetAnalysisHotWordRetInfo. getProposalReportCRLRDBTCQK,
	 * getProposalReportJYFXTCFS, getProposalReportJYFXXCFS and getProposalReportHZ use the same
	 * type. A field change in that bean affects how all five replies are read.
	 */
	public GetAnalysisHotWordRetInfo getProposalReportEJZTC(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportEJZTC");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAnalysisHotWordRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportEJZTC接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportEJZTC接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetAnalysisHotWordRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The reply is read into GetProposalReportJYFXDBTRetInfo. getProposalReportDBJYSLTJ,
	 * getProposalReportJYNDFX, getProposalReportJYFXZYGC and getProposalReportDWDFLX use the same
	 * type, so these five endpoints must keep one reply shape.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalReportCBSLJDBCYQKFX(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportCBSLJDBCYQKFX");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCBSLJDBCYQKFX接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCBSLJDBCYQKFX接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Only this method reads its reply as GetProposalReportOrganizersRetInfo. It returns null when
	 * the reply is empty.
	 */
	public GetProposalReportOrganizersRetInfo getProposalReportOrganizers(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportOrganizers");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportOrganizersRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportOrganizers接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportOrganizers接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportOrganizersRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetProposalReportJYFXDBTRetInfo bean; see getProposalReportCBSLJDBCYQKFX.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalReportDBJYSLTJ(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportDBJYSLTJ");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportDBJYSLTJ接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportDBJYSLTJ接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetProposalReportJYFXDBTRetInfo bean; see getProposalReportCBSLJDBCYQKFX.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalReportJYNDFX(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportJYNDFX");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYNDFX接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYNDFX接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetAnalysisHotWordRetInfo bean; see getProposalReportEJZTC.
	 */
	public GetAnalysisHotWordRetInfo getProposalReportCRLRDBTCQK(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportCRLRDBTCQK");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAnalysisHotWordRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCRLRDBTCQK接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCRLRDBTCQK接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetAnalysisHotWordRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetAnalysisHotWordRetInfo bean; see getProposalReportEJZTC.
	 */
	public GetAnalysisHotWordRetInfo getProposalReportJYFXTCFS(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportJYFXTCFS");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAnalysisHotWordRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXTCFS接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXTCFS接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetAnalysisHotWordRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetAnalysisHotWordRetInfo bean; see getProposalReportEJZTC. The path differs
	 * from getProposalReportJYFXTCFS by one letter, so check both when editing either.
	 */
	public GetAnalysisHotWordRetInfo getProposalReportJYFXXCFS(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportJYFXXCFS");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAnalysisHotWordRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXXCFS接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXXCFS接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetAnalysisHotWordRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetProposalReportJYFXDBTRetInfo bean; see getProposalReportCBSLJDBCYQKFX.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalReportJYFXZYGC(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportJYFXZYGC");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXZYGC接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportJYFXZYGC接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetProposalReportJYFXDBTRetInfo bean; see getProposalReportCBSLJDBCYQKFX.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalReportDWDFLX(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportDWDFLX");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportDWDFLX接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportDWDFLX接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Only this method reads its reply as GetProposalReportBLWCQKRetInfo.
	 */
	public GetProposalReportBLWCQKRetInfo getProposalReportBLWCQK(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportBLWCQK");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportBLWCQKRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportBLWCQK接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportBLWCQK接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportBLWCQKRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Uses the shared GetAnalysisHotWordRetInfo bean; see getProposalReportEJZTC.
	 */
	public GetAnalysisHotWordRetInfo getProposalReportHZ(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportHZ");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetAnalysisHotWordRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportHZ接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportHZ接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetAnalysisHotWordRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Only this method reads its reply as GetProposalReportZWHDBJYRetInfo.
	 */
	public GetProposalReportZWHDBJYRetInfo getProposalReportZWHDBJY(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportZWHDBJY");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportZWHDBJYRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportZWHDBJY接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportZWHDBJY接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportZWHDBJYRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Only this method reads its reply as GetProposalReportCensorAssignRetInfo.
	 */
	public GetProposalReportCensorAssignRetInfo getProposalReportCensorAssign(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportCensorAssign");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalReportCensorAssignRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCensorAssign接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportCensorAssign接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalReportCensorAssignRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * GetProposalListRetInfo is also the return type of getProposalVoiceList. The report list and
	 * the voice list are therefore read through one bean and must keep matching shapes.
	 */
	public GetProposalListRetInfo getProposalReportList(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalReport/getProposalReportList");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalListRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportList接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportList接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The method name does not follow its path. It posts to getProposalVoiceRMenus and reads the
	 * reply as GetSupervisionListTabRetInfo. A search for the endpoint name will not find this
	 * method by name.
	 */
	public GetSupervisionListTabRetInfo getProposalVoiceTab(Serializable serializable) throws HttpException {
		// The path is under /api/proposalVoice/, not /api/proposalReport/ like the methods above.
		String url = getURL("/api/proposalVoice/getProposalVoiceRMenus");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetSupervisionListTabRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceRMenus接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceRMenus接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetSupervisionListTabRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Shares GetProposalListRetInfo with getProposalReportList; see that method.
	 */
	public GetProposalListRetInfo getProposalVoiceList(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalVoice/getProposalVoiceList");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalListRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceList接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceList接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Both the method and the path are spelled "Deatils". Correcting the spelling in the path
	 * string would change the URL that is sent.
	 */
	public GetProposalDetailTabRetInfo getProposalVoiceDeatilsTab(Serializable serializable) throws HttpException {
		String url = getURL("/api/proposalVoice/getProposalVoiceDeatilsTab");
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalDetailTabRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceDeatilsTab接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceDeatilsTab接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalDetailTabRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The caller chooses the endpoint. methodName is appended to /api/proposalVoice/ with no
	 * encoding or check. A value holding "/" or "?" therefore changes the path or adds a query. A
	 * null methodName produces a path ending in "null". Every endpoint reached this way is read as
	 * GetProposalConsiceDetailRetInfo, so its reply must fit that bean.
	 */
	public GetProposalConsiceDetailRetInfo getProposalVoiceDeatils(Serializable serializable, String methodName) throws HttpException {
		String url = getURL("/api/proposalVoice/" + methodName);
		Log.d("LnppcAction", "url:" + url);
		String params = JsonMananger.beanToJson(serializable);
		GetProposalConsiceDetailRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(params, "UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The log tag includes methodName, so each line names the endpoint actually called rather
		// than a fixed path.
		Log.d("LnppcAction", "/api/proposalVoice/" + methodName + "接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalVoice/" + methodName + "接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalConsiceDetailRetInfo.class);
		}
		return retInfo;
	}

    /**
     * Request methods that post a serialized bean as JSON to an endpoint and parse the JSON reply.
     */
	/**
	 * Posts the bean to "/api/proposalVoice/" plus the caller's method name. The reply is always
	 * parsed as GetProposalEvaluationDetailRetInfo, whichever method is given, so method must name
	 * an endpoint whose reply has that shape. For method "getX" the path handed to getURL is
	 * "/api/proposalVoice/getX".
	 */
	public GetProposalEvaluationDetailRetInfo getProposalVoiceEvaluateDeatils(Serializable bean ,String method)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/"+method);
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalEvaluationDetailRetInfo retInfo = null;
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run. The JSON text is sent as UTF-8 bytes so non-ASCII field values arrive
			// intact.
			strentity = new StringEntity(jsonStr, "UTF-8");
			// The entity's content type and the content-type argument to post both say
			// application/json. Keep the two matching if either one changes.
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The params line logs the whole serialized bean and the result line logs the whole reply
		// body, both at debug level under the tag "LnppcAction".
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：params:"+jsonStr);
		// Any HttpException from the post is not caught here and goes straight to the caller. In
		// that case no log line for the result is written.
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：result:"+result);
		// TextUtils.isEmpty is true for both null and "". Either kind of reply leaves retInfo
		// null, so callers must check for null rather than expect an exception for an empty body.
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalEvaluationDetailRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Posts an evaluation update. The reply is read into the generic CommonAsyncTaskRetInfoVO,
	 * like the other update and delete calls in this class.
	 */
	public CommonAsyncTaskRetInfoVO updateProposalVoiceEvaluate(Serializable bean )throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/updateProposalVoiceEvaluate");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CommonAsyncTaskRetInfoVO retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/updateProposalVoiceEvaluate"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/updateProposalVoiceEvaluate"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return retInfo;
	}

	/**
	 * The reply is parsed into GetProposalOrganizersListRetInfo, the same class
	 * getProposalVoiceReplyOrganizers uses. A change to that class must suit both endpoints.
	 */
	public GetProposalOrganizersListRetInfo getProposalVoiceEvaluateOrganizers(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/getProposalVoiceEvaluateOrganizers");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalOrganizersListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "getProposalVoiceEvaluateOrganizers"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "getProposalVoiceEvaluateOrganizers"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalOrganizersListRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * The endpoint name comes from the caller, as in getProposalVoiceEvaluateDeatils. Every reply
	 * is read as GetProposalReplyDetailRetInfo, so method must name an endpoint that answers in
	 * that shape.
	 */
	public GetProposalReplyDetailRetInfo getProposalVoiceReplyDeatils(Serializable bean,String method )throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/"+method);
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalReplyDetailRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalReplyDetailRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Shares GetProposalOrganizersListRetInfo with getProposalVoiceEvaluateOrganizers. Returns
	 * null when the reply body is empty.
	 */
	public GetProposalOrganizersListRetInfo getProposalVoiceReplyOrganizers(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/getProposalVoiceReplyOrganizers");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalOrganizersListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceReplyOrganizers"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceReplyOrganizers"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalOrganizersListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The endpoint is chosen by the method argument, and every reply is read as
	 * GetProposalLogListRetInfo. For method "getY" the path is "/api/proposalVoice/getY".
	 */
	public  GetProposalLogListRetInfo getProposalVoiceLogs(Serializable bean,String method)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/"+method);
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalLogListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalLogListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Shares GetProposalOrgListRetInfo with getMotionOrganizers, so the proposalVoice and motion
	 * organizer endpoints must keep one reply shape.
	 */
	public GetProposalOrgListRetInfo getProposalVoiceOrganizers(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/getProposalVoiceOrganizers");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalOrgListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceOrganizers"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceOrganizers"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalOrgListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The area list is read into GetCategoryRetInfo. A null return means the reply body was empty
	 * or null.
	 */
	public GetCategoryRetInfo getProposalVoiceAreas(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/getProposalVoiceAreas");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetCategoryRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceAreas"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/getProposalVoiceAreas"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetCategoryRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The title check reply is read into CheckProposalTitleRetInfo, the same class
	 * checkMotionTitle uses.
	 */
	public CheckProposalTitleRetInfo checkProposalVoiceTitle(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/checkProposalVoiceTitle");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CheckProposalTitleRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/checkProposalVoiceTitle"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/checkProposalVoiceTitle"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CheckProposalTitleRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The reply to a data update is read into the generic CommonAsyncTaskRetInfoVO. A null return
	 * means no reply body, not a failed update.
	 */
	public CommonAsyncTaskRetInfoVO updateProposalVoiceData(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/updateProposalVoiceData");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CommonAsyncTaskRetInfoVO retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/updateProposalVoiceData"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/updateProposalVoiceData"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return retInfo;
	}

	/**
	 * A null return means the reply body was empty or null. It does not by itself tell whether the
	 * deletion happened on the server.
	 */
	public CommonAsyncTaskRetInfoVO deleteProposalVoice(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/deleteProposalVoice");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CommonAsyncTaskRetInfoVO retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/proposalVoice/deleteProposalVoice"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/deleteProposalVoice"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return retInfo;
	}

	/**
	 * Calls the getProposalVoiceReportActive endpoint under "/api/ProposalVoiceReport/". The reply
	 * is parsed as GetSupervisionLivenessListRetInfo.
	 */
	public GetSupervisionLivenessListRetInfo getProposalVoiceLiveness(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/ProposalVoiceReport/getProposalVoiceReportActive");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetSupervisionLivenessListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportActive"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportActive"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetSupervisionLivenessListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Both getProposalVoiceReportCategory here and getProposalVoiceReportDBT in
	 * getProposalVoiceStatisticsDeletion are parsed into GetProposalReportJYFXDBTRetInfo. Both
	 * endpoints must keep one reply shape.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalVoiceStatisticsCate(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/ProposalVoiceReport/getProposalVoiceReportCategory");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportCategory"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportCategory"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Calls getProposalVoiceReportDBT and reads its reply with the same class as
	 * getProposalVoiceStatisticsCate.
	 */
	public GetProposalReportJYFXDBTRetInfo getProposalVoiceStatisticsDeletion(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/ProposalVoiceReport/getProposalVoiceReportDBT");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalReportJYFXDBTRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportDBT"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportDBT"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * Calls getProposalVoiceReportOrg. The reply is parsed as GetSupervisionStatisticsUnitRetInfo.
	 */
	public GetSupervisionStatisticsUnitRetInfo getProposalVoiceStatisticsUnit(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/ProposalVoiceReport/getProposalVoiceReportOrg");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetSupervisionStatisticsUnitRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportOrg"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/ProposalVoiceReport/getProposalVoiceReportOrg"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetSupervisionStatisticsUnitRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * The motion endpoints under "/api/motion/" reuse the proposal reply classes. Here the reply
	 * is read as GetProposalPeriodidListRetInfo.
	 */
	public GetProposalPeriodidListRetInfo getMotionFallDues(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/motion/getMotionFallDues");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalPeriodidListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/motion/getMotionFallDues"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/motion/getMotionFallDues"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalPeriodidListRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * The motion list reply is parsed into GetProposalListRetInfo. A null return means an empty or
	 * null reply body.
	 */
	public GetProposalListRetInfo getMotionList(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/motion/getMotionList");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/motion/getMotionList"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/motion/getMotionList"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalListRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * Shares GetProposalOrgListRetInfo with getProposalVoiceOrganizers.
	 */
	public GetProposalOrgListRetInfo getMotionOrganizers(Serializable bean)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/motion/getMotionOrganizers");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalOrgListRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/motion/getMotionOrganizers"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/motion/getMotionOrganizers"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalOrgListRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * Shares CheckProposalTitleRetInfo with checkProposalVoiceTitle.
	 */
	public CheckProposalTitleRetInfo checkMotionTitle(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/motion/checkMotionTitle");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CheckProposalTitleRetInfo retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/motion/checkMotionTitle"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/motion/checkMotionTitle"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CheckProposalTitleRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * The reply to a motion update is read into the generic CommonAsyncTaskRetInfoVO. A null
	 * return means no reply body.
	 */
	public CommonAsyncTaskRetInfoVO updateMotionData(Serializable bean)throws HttpException{
		StringEntity strentity = null;
		String url = getURL("/api/motion/updateMotionData");
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		CommonAsyncTaskRetInfoVO retInfo = null;
		try {
			strentity = new StringEntity(jsonStr, "UTF-8");
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("LnppcAction", "/api/motion/updateMotionData"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/motion/updateMotionData"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return retInfo;
	}

    /**
     * Each method here makes one POST call. The Serializable bean is turned into JSON and sent as a
     * UTF-8 application/json body to getURL(path). The reply text is then mapped onto one fixed
     * response class. An empty or null reply yields null rather than an object, so callers must check
     * for null. HttpException from httpManager.post is passed on to the caller unchanged. httpManager,
     * mContext, getURL and jsonToBean come from BaseAction.
     */
    /**
     * 议案相关接口
     */
    /**
     * 议案详情标签
     */
    public GetProposalDetailTabRetInfo getMotionDeatilsTab(Serializable jsonObject) throws HttpException {
        // The path is sent exactly as written, spelling included. Renaming the Java method leaves
        // it unchanged, but editing this string changes which endpoint is called.
        String methodName = "/api/motion/getMotionDeatilsTab";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            // The explicit "UTF-8" keeps non-ASCII text in the bean, such as Chinese, intact;
            // StringEntity's one-argument constructor would encode as ISO-8859-1. Every Java
            // platform must support UTF-8, so the catch below is not reached in practice.
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This is logged before the call, so the request body shows in the log even when post
        // throws. Both the params and the result are written in full to the debug log.
        Log.d("LnppcAction","/api/motion/getMotionDeatilsTab接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/getMotionDeatilsTab接口：result:"+ jsonStr);
        GetProposalDetailTabRetInfo returnObject = null;
        // TextUtils.isEmpty is true for both null and "". Either reply leaves returnObject null,
        // so jsonToBean is never handed an empty string.
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalDetailTabRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 议案详情
     */
    public GetBillDetailRetInfo getMotionDeatils(Serializable jsonObject, String type) throws HttpException {
        // The last path segment is whatever the caller passes as type, so type "x" gives
        // "/api/motion/x". Nothing checks it, and the reply is always parsed as
        // GetBillDetailRetInfo. So type must name an endpoint whose JSON fits that class.
        String methodName = "/api/motion/"+type;
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/motion/"+type+"接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/"+type+"接口：result:"+ jsonStr);
        GetBillDetailRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetBillDetailRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 议案日志
     */
    public GetProposalLogListRetInfo getMotionLogDeatils(Serializable jsonObject, String type) throws HttpException {
        // Same caller-chosen segment as in getMotionDeatils. Whatever type names, the reply is
        // always read as GetProposalLogListRetInfo.
        String methodName = "/api/motion/"+type;
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/motion/"+type+"接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/"+type+"接口：result:"+ jsonStr);
        GetProposalLogListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalLogListRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 承办答复
     */
    public GetBillReplyDetailRetInfo getMotionReplyDeatils(Serializable jsonObject, String type) throws HttpException {
        // Same caller-chosen segment as in getMotionDeatils. Whatever type names, the reply is
        // always read as GetBillReplyDetailRetInfo.
        String methodName = "/api/motion/"+type;
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/motion/"+type+"接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/"+type+"接口：result:"+ jsonStr);
        GetBillReplyDetailRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetBillReplyDetailRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 议案答复组织列表
     */
    public GetProposalOrganizersListRetInfo getMotionReplyOrganizers(Serializable jsonObject) throws HttpException {
        String methodName = "/api/motion/getMotionReplyOrganizers";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/motion/getMotionReplyOrganizers接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/getMotionReplyOrganizers接口：result:"+ jsonStr);
        GetProposalOrganizersListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalOrganizersListRetInfo.class );
        }
        return returnObject;
    }

    /**
     * Reply-file list for a motion, read into GetProposalFileListRetInfo. getTrainLiveMterial and
     * getTrainCourseMterial reuse the same class, so a change to it affects all three calls.
     */
    public GetProposalFileListRetInfo getMotionReplyFiles(Serializable jsonObject) throws HttpException {
        String methodName = "/api/motion/getMotionReplyFiles";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/motion/getMotionReplyFiles接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/motion/getMotionReplyFiles接口：result:"+ jsonStr);
        GetProposalFileListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalFileListRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 直播回看接口
     */
    //获取直播列表
    public GetTrainLiveListRetInfo getTrainLiveList(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getlivelist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getlivelist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getlivelist接口：result:"+ jsonStr);
        GetTrainLiveListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveListRetInfo.class );
        }
        return returnObject;
    }

    /**
     * Search variant of getTrainLiveList. It posts to getsearchlivelist and reads the reply into
     * its own GetTrainLiveSearchRetInfo, not GetTrainLiveListRetInfo.
     */
    public GetTrainLiveSearchRetInfo getTrainLiveSearch(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getsearchlivelist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getsearchlivelist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getsearchlivelist接口：result:"+ jsonStr);
        GetTrainLiveSearchRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveSearchRetInfo.class );
        }
        return returnObject;
    }

    //获取直播详情
    public GetTrainLiveRetInfo getTrainLiveContent(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getliveinfo";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getliveinfo接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getliveinfo接口：result:"+ jsonStr);
        GetTrainLiveRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 退出直播接口
     */
    public CommonAsyncTaskRetInfoVO setOutLive(Serializable jsonObject) throws HttpException {
        // The reply is read as the shared CommonAsyncTaskRetInfoVO, as with every set and save
        // call in this class.
        String methodName = "/api/zhibo/setoutlive";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/setoutlive接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/setoutlive接口：result:"+ jsonStr);
        CommonAsyncTaskRetInfoVO returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, CommonAsyncTaskRetInfoVO.class );
        }
        return returnObject;
    }

    //获取直播资料列表
    public GetProposalFileListRetInfo getTrainLiveMterial(Serializable jsonObject) throws HttpException {
        // Live material reuses GetProposalFileListRetInfo, the same class as the motion reply
        // files and the course material.
        String methodName = "/api/zhibo/getlivepdf";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getlivepdf接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getlivepdf接口：result:"+ jsonStr);
        GetProposalFileListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalFileListRetInfo.class );
        }
        return returnObject;
    }

    //获取直播留言列表
    public GetCommentListRetInfo getTrainLiveMessage(Serializable jsonObject) throws HttpException {
        // Live comments share GetCommentListRetInfo with getTrainCourseMessage, so both lists must
        // keep the same JSON shape.
        String methodName = "/api/zhibo/getmessage";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getmessage接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getmessage接口：result:"+ jsonStr);
        GetCommentListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetCommentListRetInfo.class );
        }
        return returnObject;
    }

    //添加直播留言
    public CommonAsyncTaskRetInfoVO setTrainLiveMessage(Serializable jsonObject) throws HttpException {
        // The reply is read as the shared CommonAsyncTaskRetInfoVO; the same class serves the
        // course message and look-log calls.
        String methodName = "/api/zhibo/addmessage";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/addmessage接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/addmessage接口：result:"+ jsonStr);
        CommonAsyncTaskRetInfoVO returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, CommonAsyncTaskRetInfoVO.class );
        }
        return returnObject;
    }

    //获取直播日程信息
    public GetTrainLiveScheduleRetInfo getLiveDateInfo(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getlivedatainfo";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getlivedatainfo接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getlivedatainfo接口：result:"+ jsonStr);
        GetTrainLiveScheduleRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveScheduleRetInfo.class );
        }
        return returnObject;
    }

    /**
     * 网络课堂
     */
    //获取课程列表
    public GetTrainListRetInfo getTrainList(Serializable jsonObject) throws HttpException {
        // The course calls sit under /api/zhibo, the same prefix as the live-broadcast calls
        // above.
        String methodName = "/api/zhibo/getcourselist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getcourselist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcourselist接口：result:"+ jsonStr);
        GetTrainListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainListRetInfo.class );
        }
        return returnObject;
    }

    //获取课程信息列表
    public GetTrainCourseListRetInfo getTrainCourseList(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getcourseinfolist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getcourseinfolist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcourseinfolist接口：result:"+ jsonStr);
        GetTrainCourseListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainCourseListRetInfo.class );
        }
        return returnObject;
    }

    //获取课程视频列表
    public GetTrainCourseVideoListRetInfo getTrainCourseVideoList(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getcoursevideolist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getcoursevideolist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcoursevideolist接口：result:"+ jsonStr);
        GetTrainCourseVideoListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainCourseVideoListRetInfo.class );
        }
        return returnObject;
    }

    //获取课程资料列表
    public GetProposalFileListRetInfo getTrainCourseMterial(Serializable jsonObject) throws HttpException {
        // Course material reuses GetProposalFileListRetInfo, shared with getMotionReplyFiles and
        // getTrainLiveMterial.
        String methodName = "/api/zhibo/getcoursepdflist";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getcoursepdflist接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcoursepdflist接口：result:"+ jsonStr);
        GetProposalFileListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalFileListRetInfo.class );
        }
        return returnObject;
    }

    //获取课程留言列表
    public GetCommentListRetInfo getTrainCourseMessage(Serializable jsonObject) throws HttpException {
        // Course comments share GetCommentListRetInfo with getTrainLiveMessage.
        String methodName = "/api/zhibo/getcoursemessage";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/getcoursemessage接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcoursemessage接口：result:"+ jsonStr);
        GetCommentListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetCommentListRetInfo.class );
        }
        return returnObject;
    }

    //添加课程留言接口
    public CommonAsyncTaskRetInfoVO setTrainCourseMessage(Serializable jsonObject) throws HttpException {
        // The reply is read as the shared CommonAsyncTaskRetInfoVO, like setTrainLiveMessage.
        String methodName = "/api/zhibo/addcoursemessage";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/addcoursemessage接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/addcoursemessage接口：result:"+ jsonStr);
        CommonAsyncTaskRetInfoVO returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, CommonAsyncTaskRetInfoVO.class );
        }
        return returnObject;
    }

    //保存直播回看日志接口
    public CommonAsyncTaskRetInfoVO saveTrainVideoLooklog(Serializable jsonObject) throws HttpException {
        // The reply is read as the shared CommonAsyncTaskRetInfoVO. A null return means the server
        // sent an empty body, not that the log was refused.
        String methodName = "/api/zhibo/savelooklog";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/savelooklog接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/savelooklog接口：result:"+ jsonStr);
        CommonAsyncTaskRetInfoVO returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, CommonAsyncTaskRetInfoVO.class );
        }
        return returnObject;
    }
}
