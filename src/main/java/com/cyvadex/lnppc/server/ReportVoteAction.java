/*
 * Wraps a set of server endpoints for notices, reports, votes and duty records as blocking calls
 * that all follow one path. The request bean is turned into JSON with JsonMananger and wrapped in
 * a UTF-8 JSON StringEntity. It is then posted through the inherited httpManager to the URL that
 * getURL builds from a relative path, and the body is parsed with jsonToBean into a fixed response
 * class. The methods keep no state of their own and only use mContext and httpManager from
 * BaseAction, so they can be called independently and in any order. A null or empty response body
 * gives a null return, while HttpException from the post passes straight through to the caller.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnswerItemRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsMeetingDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Groups its methods by the URL prefix they post to: /api/func/ for notices, meetings, reports,
 * votes and the record menu and list, and /api/funcLDP/ for the user-specific record list, record
 * category types, topic material and record deletion. The methods that change server data
 * (addReport, deleteReport, verifyReport, addVote, deleteRecord) all parse into
 * CommonAsyncTaskRetInfoVO, while the read methods parse into a response class chosen per
 * endpoint.
 */
public class ReportVoteAction extends BaseAction {

    /**
     * Hands the context to BaseAction; mContext, which every post in this class passes to
     * httpManager, is not declared here and comes from the base class.
     */
    public ReportVoteAction(Context context) {
        super(context);
    }

    /**
     * 获取政协通知通告消息清单
     * @param vo 请求参数
     * @return GetNewsNoticeListRetInfo
     * @throws HttpException
     */
    public GetNewsNoticeListRetInfo getnoticeuserlist(Serializable vo) throws HttpException {
        // getURL turns the relative endpoint path into the address that is both logged and posted
        // to. The same path string appears again in the two log messages below, so changing an
        // endpoint means editing all three strings to keep the logs accurate.
        String actionUrl = getURL("/api/func/getnoticeuserlist");
        Log.d("LnppcAction", "url:" + actionUrl);
        // 参数
        String paramStr = JsonMananger.beanToJson(vo);

        // Starts as null so that, if building the entity fails, the method still goes on and hands
        // null to post instead of stopping here.
        StringEntity stringEntity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run. Naming the charset explicitly makes Chinese text in the bean go out
            // as UTF-8 bytes rather than in the library's default charset.
            stringEntity = new StringEntity(paramStr, "UTF-8");
            // Marks the entity itself as JSON; post is also given the same content type string as
            // its fourth argument.
            stringEntity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            // The stack trace goes to standard error, not to the LnppcAction log tag, and
            // execution carries on with stringEntity still null.
            e.printStackTrace();
        }

        // The whole serialized request body is logged at debug level, which lets a maintainer
        // compare what was sent against the reply logged after the post.
        Log.d("LnppcAction", "/api/func/getnoticeuserlist接口：params:" + paramStr);

        // Blocks until the server answers and returns the body as a string. An HttpException
        // raised here is not caught, so it leaves this method and reaches the caller.
        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getnoticeuserlist接口：result:" + result);

        // TextUtils.isEmpty is true for both null and a zero-length string, so either kind of
        // missing body skips parsing. For example, an empty reply "" returns null, not an empty
        // GetNewsNoticeListRetInfo.
        if (!TextUtils.isEmpty(result)) {
            GetNewsNoticeListRetInfo retInfo = jsonToBean(result, GetNewsNoticeListRetInfo.class);
            return retInfo;
        }

        // Callers must check for null as well as handle HttpException, because a missing body is
        // not reported as an exception.
        return null;
    }

    /**
     * 获取政协通知通告详情
     * @param bean 请求参数
     * @return GetNewsMeetingDetailRetInfo
     * @throws HttpException
     */
    public GetNewsMeetingDetailRetInfo getMeetingInfo(Serializable bean) throws HttpException {
        // Posts the bean to getmeetinginfo and reads the reply as GetNewsMeetingDetailRetInfo. The
        // bean's field names become the JSON keys the server sees, so the request class must match
        // what this endpoint expects.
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

        // Same blocking post as the other methods, with no retry, so one failed attempt becomes
        // one HttpException for the caller.
        String result = httpManager.post(mContext, actionUrl, stringEntity, "application/json");

        Log.d("LnppcAction", "/api/func/getmeetinginfo接口：result:" + result);

        if (!TextUtils.isEmpty(result)) {
            // jsonToBean comes from BaseAction and is given the target class explicitly, which is
            // what lets one identical pattern fill a different response type in each method.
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
        // The method name says report list, but the path is getnewreportlist; only the string
        // passed to getURL decides which endpoint is called.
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

        // A non-empty body is parsed as it is, and nothing here checks a status or error code
        // inside it, so callers read that from the returned GetReportistRetInfo.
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
        // A write call: the bean identifies what to delete, and the reply is the generic
        // CommonAsyncTaskRetInfoVO shared by the add, delete, verify and vote methods here.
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

        // A null return only means no body came back. It does not tell the caller whether the
        // deletion took effect on the server; only a parsed reply carries that.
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
        // Like getReportList, this posts to an endpoint (getnewreportinfo) whose name differs from
        // the method's own name.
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

        // The bean is posted even if it serialized to something unexpected. The params log just
        // above is the place to see exactly what went out when a detail request returns nothing.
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
        // Reuses GetProposalFileListRetInfo as its reply type, a class not named after reports, so
        // any change to that class also changes how this reply is parsed.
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
        // Posts the new report's fields. The whole bean becomes the JSON body, so whether fields
        // left null are sent or omitted depends on JsonMananger, not on anything in this method.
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

        // Each call makes a new post with no de-duplication in this method, so two calls with the
        // same bean send two add requests.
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
        // Shares GetCategoryRetInfo with getCategoryType, getZtc and getCategoryTypeList, so all
        // four replies are read through one class and a change to it affects every one of them.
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
        // Nothing here links this call to getReportDepartUserList below. Any unit the caller picks
        // from this reply has to be placed into that method's request bean by the caller.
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
        // Posts to getreportdepartuserlist and parses into GetDepartUsersRetInfo. It relies only
        // on whatever the request bean carries to select the unit.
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
        // Changes the report's state on the server. Like the other write calls, it reports the
        // outcome only through CommonAsyncTaskRetInfoVO, or through null for an empty body.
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
        // Opens the vote methods (getVoteList, getVoteInfo, addVote, getAnswerItem), which differ
        // from the report methods only in the path and the reply class.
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
        // The request bean is only typed as Serializable, so passing the wrong VO still compiles.
        // The mistake shows up only in the server's reply or in the params log.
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
        // Submits the chosen answers. The reply is the generic write result
        // CommonAsyncTaskRetInfoVO, not a vote-specific class.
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

        // A vote that reached the server but came back with an empty body still returns null here,
        // so a null is not proof that nothing was saved.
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

        // An empty body yields null, so code building the option list should treat null as no data
        // received rather than as zero options.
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
        // The path getlzmenu does not match the method name; the reply is read as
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
        // Posts to getnewlzlist under /api/func/, while getLzRecordListByUserid below posts to
        // another endpoint under /api/funcLDP/. Both replies parse into GetRecordListRetInfo.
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
        // Switches to the /api/funcLDP/ prefix. getURL is given the whole relative path, so the
        // prefix is part of the string rather than a separate setting.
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
        // getCategoryType and getCategoryTypeList post to different paths but both return
        // GetCategoryRetInfo, so the caller cannot tell the two replies apart by type.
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
        // Another GetCategoryRetInfo endpoint under /api/funcLDP/. The path getztc is posted
        // exactly as it is written.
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
        // The path keeps its capital L in getcategorytypeList and is sent as written. Lowercasing
        // it to match the other paths would change the URL that is posted to.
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
        // The last write call. As with deleteReport, a null return only means no body arrived and
        // says nothing about whether the record was deleted.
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

        // The body is parsed into CommonAsyncTaskRetInfoVO without further checks, so success or
        // failure must be read from the fields of that object by the caller.
        if (!TextUtils.isEmpty(result)) {
            CommonAsyncTaskRetInfoVO retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
            return retInfo;
        }

        return null;
    }
    //我的履职记录页面end
}
