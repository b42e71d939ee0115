/*
 * Turns calls for proposal concise records and proposal reports into blocking Java calls, and each
 * call takes any Serializable request bean. Every public method runs the same steps in the same
 * order. It resolves the route with the inherited getURL, turns the bean into JSON with
 * JsonMananger, and wraps that JSON in a UTF-8 StringEntity marked application/json. It then hands
 * the entity to the inherited httpManager together with the inherited mContext, and maps the
 * returned text to a response class with the inherited jsonToBean. This class declares no fields
 * of its own, so no call here depends on an earlier one. Four of the methods take the last path
 * segment from the caller instead of using a fixed route.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalConsiceDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionLivenessListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionStatisticsUnitRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Client for the proposal-concise and proposal-report endpoints. Every method follows one pattern:
 * serialize the request bean to JSON, POST it as a UTF-8 "application/json" body to a path
 * resolved by getURL, and parse the response into the method's return type. An empty or null
 * response body is not parsed, so every method returns null in that case. Callers must check for
 * null as well as catching HttpException.
 */
public class SupervisionAction extends MeetingAction {

    /**
     * The Context goes straight to the MeetingAction constructor, and the methods below never read
     * this parameter. They use mContext, httpManager, getURL and jsonToBean instead, and since
     * this class declares none of them, they come from its superclass chain.
     */
    public SupervisionAction(Context context) {
        super(context);
    }

    /**
     * Returns null when the server sends back an empty body.
     */
    public GetCategoryRetInfo getProposalConciseAreas(Serializable requestInfo) throws HttpException {
        // getURL turns the fixed route into the address that is actually posted to. The same route
        // text appears again in the two log lines, so a route change must be made in all three
        // places or the log will name the wrong endpoint.
        String webUrl = this.getURL("/api/proposalConcise/getProposalConciseAreas");
        Log.d("LnppcAction", "url:" + webUrl);
        // Starting retInfo at null is what makes the method return null for an empty body, because
        // the only assignment to it sits inside the isEmpty check below.
        GetCategoryRetInfo retInfo = null;
        // The bean is serialized before the entity is built and before the post is made. The JSON
        // text produced here is therefore exactly what is sent, and also what the params log line
        // prints.
        String params = JsonMananger.beanToJson(requestInfo);
        // The variable is declared outside the try so that the entity built inside it is still in
        // scope for the post call after the catch.
        StringEntity entity = null;

        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run in practice.
            entity = new StringEntity(params, "UTF-8");
            // The content type is set on the entity itself, and the same "application/json" string
            // is also passed to post as its last argument.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Params are logged before the post, so the request body appears in the log even when post
        // then throws HttpException and the method exits early.
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseAreas接口：params:" + params);
        // HttpException from the transport is not caught here; it reaches the caller through the
        // throws clause.
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        // The result is logged before the empty check. Concatenating a null result prints the text
        // "null", which tells an absent body apart from an empty one, where nothing follows the
        // colon.
        Log.d("LnppcAction", "/api/proposalConcise/getProposalConciseAreas接口：result:" + result);
        // TextUtils.isEmpty covers both null and "", so neither reaches jsonToBean and both leave
        // retInfo as null.
        if (!TextUtils.isEmpty(result)) {
            // The class literal chooses the type that jsonToBean parses into, and it has to match
            // the declared type of retInfo. A body made only of spaces has a nonzero length, so it
            // passes the isEmpty check and is still handed to jsonToBean.
            retInfo = this.jsonToBean(result, GetCategoryRetInfo.class);
        }

        return retInfo;
    }

    /**
     * The return value is null when the response body is empty. It is not a failed-status object,
     * so check for null before reading any status field.
     */
    public CommonAsyncTaskRetInfoVO updateProposalConciseData(Serializable requestInfo) throws HttpException {
        // The steps match getProposalConciseAreas, but for a write route. Each call builds a new
        // entity and posts again, so calling it twice sends the update twice.
        String webUrl = this.getURL("/api/proposalConcise/updateProposalConciseData");
        Log.d("LnppcAction", "url:" + webUrl);
        CommonAsyncTaskRetInfoVO retInfo = null;
        String params = JsonMananger.beanToJson(requestInfo);
        StringEntity entity = null;

        try {
            // A fresh StringEntity is built on every call from that call's JSON string, so no
            // request body is shared between calls or between methods.
            entity = new StringEntity(params, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseData接口：params:" + params);
        // The method returns only after post gives back the body or throws, so the calling thread
        // waits for the whole round trip.
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/updateProposalConciseData接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            // CommonAsyncTaskRetInfoVO is the response type shared by the two update calls and the
            // delete call in this class.
            retInfo = this.jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * The result is parsed as CheckProposalTitleRetInfo. Whether the title is accepted must be
     * read from that object; a null return only means the body was empty.
     */
    public CheckProposalTitleRetInfo checkProposalConciseTitle(Serializable requestInfo) throws HttpException {
        // Nothing here inspects the title. Whatever the request bean holds is serialized as it is
        // and is judged only through the server's reply.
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
        // An HttpException here skips both the result log and the parse, so a half-built
        // CheckProposalTitleRetInfo is never returned.
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/checkProposalConciseTitle接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            // A non-empty body is parsed and returned as it is, with no check of its contents
            // before the caller sees it.
            retInfo = this.jsonToBean(result, CheckProposalTitleRetInfo.class);
        }

        return retInfo;
    }

    /**
     * The path keeps the spelling "Deatils" as it stands. It must match the server route exactly,
     * so do not correct it here alone.
     */
    public GetProposalDetailTabRetInfo getProposalConciseDeatilsTab(Serializable requestInfo) throws HttpException {
        // This fixed route and the caller-chosen routes of the next methods all share the
        // /api/proposalConcise/ prefix passed to getURL.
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
            // The response goes into GetProposalDetailTabRetInfo, which is a different class from
            // the GetProposalConsiceDetailRetInfo used by getProposalConciseDeatils below.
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
        // String concatenation turns a null api into the literal segment "null", so getURL
        // receives "/api/proposalConcise/null" instead of failing at this line. An api that starts
        // with "/" produces a double slash.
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

        // The log lines build the path from api the same way as the URL does, so the logged route
        // always matches the route that was posted.
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：params:" + params);
        String result = this.httpManager.post(this.mContext, webUrl, entity, "application/json");
        Log.d("LnppcAction", "/api/proposalConcise/" + api + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            // The response type is fixed by this method even though the route varies, so api
            // should only name endpoints that share this layout.
            retInfo = this.jsonToBean(result, GetProposalConsiceDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Same caller-chosen-path rule as getProposalConciseDeatils. Here the endpoint named by api
     * must return the GetProposalLogListRetInfo shape.
     */
    public GetProposalLogListRetInfo getProposalConciseLogDeatils(Serializable requestInfo, String api) throws HttpException {
        // The concatenation is the same as in getProposalConciseDeatils. For example, api = "abc"
        // gives "/api/proposalConcise/abc".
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
            // The log-list class is the only thing that separates this method from its three
            // caller-chosen-route siblings, which build the URL identically.
            retInfo = this.jsonToBean(result, GetProposalLogListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Same caller-chosen-path rule. The endpoint named by api must return the
     * GetProposalReplyDetailRetInfo shape.
     */
    public GetProposalReplyDetailRetInfo getProposalConciseReplyDeatils(Serializable requestInfo, String api) throws HttpException {
        // The caller's api string alone decides which reply endpoint is hit, and the request bean
        // is posted unchanged whichever route it picks.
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
            // The body is parsed only when it is non-empty, so an empty reply from the chosen
            // route gives null here as well.
            retInfo = this.jsonToBean(result, GetProposalReplyDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Shares GetProposalOrganizersListRetInfo with getProposalConciseEvaluateOrganizers, so both
     * endpoints must keep the same response layout.
     */
    public GetProposalOrganizersListRetInfo getProposalConciseReplyOrganizers(Serializable requestInfo) throws HttpException {
        // The route is fixed, so unlike the Deatils methods the caller cannot send this call
        // anywhere else.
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
            // The response goes into GetProposalOrganizersListRetInfo, the class it shares with
            // the evaluate-organizers call below.
            retInfo = this.jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Uses the same response class as getProposalConciseReplyOrganizers. A field change for one
     * endpoint affects parsing of the other.
     */
    public GetProposalOrganizersListRetInfo getProposalConciseEvaluateOrganizers(Serializable requestInfo) throws HttpException {
        // Only the route differs from getProposalConciseReplyOrganizers. Request building, logging
        // and parsing are the same.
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
        // Each call makes its own POST, and nothing from the reply-organizers call is reused here
        // even though both parse into the same class.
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
        // The evaluation bean is posted to the update route, and the outcome for the caller to act
        // on is carried inside the returned CommonAsyncTaskRetInfoVO.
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
        // If post throws, nothing is parsed or returned, so the caller gets HttpException instead
        // of an object that describes the failure.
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
        // This is the fourth and last caller-chosen route. An empty api gives
        // "/api/proposalConcise/", with nothing after the final slash.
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
            // Evaluation details are parsed only from a non-empty body, the same as the other
            // three caller-chosen-route methods.
            retInfo = this.jsonToBean(result, GetProposalEvaluationDetailRetInfo.class);
        }

        return retInfo;
    }

    /**
     * Delete call that reports through CommonAsyncTaskRetInfoVO, as the update calls do. A null
     * return means the body was empty.
     */
    public CommonAsyncTaskRetInfoVO deleteProposalConciseEvaluate(Serializable requestInfo) throws HttpException {
        // The delete route takes a request bean like every other method here, and no identifier is
        // added to the URL itself.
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
            // The delete call parses with the same class as the update calls, so its result is
            // read the same way as an update result.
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
        // This is the first of three routes under /api/ProposalConciseReport. The capital P
        // appears both in this getURL argument and in the two log lines, and all three must be
        // kept in step.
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
            // No other method here uses GetSupervisionLivenessListRetInfo, so changing that class
            // affects only this route.
            retInfo = this.jsonToBean(result, GetSupervisionLivenessListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "StatisticsCate" posts to getProposalConciseReportCategory. Its response is parsed into
     * GetProposalReportJYFXDBTRetInfo, the same class used by the DBT and JYFXDBT calls.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalConciseStatisticsCate(Serializable requestInfo) throws HttpException {
        // The route is for category statistics, and the method name shares only its
        // ProposalConcise part with the route name.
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
            // The JYFXDBT class is reused here, so a response from this route must deserialize
            // into the same fields as the responses from the DBT and JYFXDBT routes.
            retInfo = this.jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "StatisticsDeletion" posts to getProposalConciseReportDBT, not to a route named for
     * deletion. It shares GetProposalReportJYFXDBTRetInfo with the Category and JYFXDBT calls.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalConciseStatisticsDeletion(Serializable requestInfo) throws HttpException {
        // Despite the word Deletion in its name, this method posts to a route named get and parses
        // a report class, not the CommonAsyncTaskRetInfoVO that deleteProposalConciseEvaluate
        // uses.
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
        // A null result here is logged as "null" and leaves retInfo null. There is no fallback to
        // an empty report object.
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
        // This is the last of the ProposalConciseReport routes. The method name says Unit, while
        // the route ends in Org.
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
            // This is the only method here that parses into GetSupervisionStatisticsUnitRetInfo.
            retInfo = this.jsonToBean(result, GetSupervisionStatisticsUnitRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "Periodid" posts to getProposalReportFallDues under /api/proposalReport. The response is
     * parsed as GetProposalPeriodidListRetInfo.
     */
    public GetProposalPeriodidListRetInfo getProposalReportPeriodid(Serializable requestInfo) throws HttpException {
        // The base changes here to the lower-case /api/proposalReport, which the last two methods
        // share as well. The method name says Periodid, while the route ends in FallDues.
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
            // GetProposalPeriodidListRetInfo is used by this method alone.
            retInfo = this.jsonToBean(result, GetProposalPeriodidListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * This is the third endpoint parsed into GetProposalReportJYFXDBTRetInfo. Changing that class
     * must keep all three routes (Category, DBT and this one) deserializing.
     */
    public GetProposalReportJYFXDBTRetInfo getProposalReportJYFXDBT(Serializable requestInfo) throws HttpException {
        // The method name and the route match here, as they also do for getProposalReportRCFX
        // below.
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
            // This class literal ties the route to the same class that the Category and DBT calls
            // parse into.
            retInfo = this.jsonToBean(result, GetProposalReportJYFXDBTRetInfo.class);
        }

        return retInfo;
    }

    /**
     * "RCFX" posts to getProposalReportRCFX. The response is parsed into
     * GetAnalysisHotWordRetInfo.
     */
    public GetAnalysisHotWordRetInfo getProposalReportRCFX(Serializable requestInfo) throws HttpException {
        // This is the last route under /api/proposalReport, and the request bean is posted the
        // same way as in every other method.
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
            // Only this method uses GetAnalysisHotWordRetInfo, so that class has to fit this
            // route's response alone.
            retInfo = this.jsonToBean(result, GetAnalysisHotWordRetInfo.class);
        }

        return retInfo;
    }
}
