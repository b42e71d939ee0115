/*
 * Sends JSON requests for meeting, child-meeting and concise-proposal data to the server and
 * parses the replies into typed result objects. Each public method follows the same sequence on
 * the calling thread: resolve the endpoint path with getURL, serialize the caller's value object
 * with JsonMananger.beanToJson, wrap it in a UTF-8 StringEntity typed application/json, send it
 * with httpManager.post, and parse a non-empty reply with jsonToBean. Only the path and the result
 * class change from method to method. The methods share no state besides the inherited httpManager
 * and mContext, so they can be called in any order.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.CampaignSignlRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingPersonInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingSpeakRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewMeetingRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Network calls that post a serialized request body as JSON to the server API
 * and turn the JSON reply into the matching response type.
 */
public class MeetingAction extends ProposalAction {

    /**
     * Passes the context up to ProposalAction. This class declares no fields of its own, so
     * httpManager, mContext, getURL and jsonToBean used below all come from the superclass state
     * that this call sets up.
     */
    public MeetingAction(Context context) {
        super(context);
    }

    /**
     * Endpoint: /api/proposal/getProposalDelegationList
     */
    public GetProposalListRetInfo getProposalDelegationList(Serializable vo)
            throws HttpException {
        // getURL turns the relative path into the address that is both logged and posted to. The
        // same path literal appears again in the two log lines below, so renaming an endpoint
        // means editing all three strings.
        String url = getURL("/api/proposal/getProposalDelegationList");
        Log.d("LnppcAction", "url:" + url);
        // The parameter is typed only as Serializable, so nothing here checks that vo carries the
        // fields this endpoint expects. The request body is whatever beanToJson makes of the
        // object.
        String jsonRequest = JsonMananger.beanToJson(vo);
        // Starts as null and is assigned only when the server returns a non-empty body, so a null
        // return is this method's only "no data" signal.
        GetProposalListRetInfo retInfo = null;
        StringEntity entity = null;
        // The StringEntity constructor declares the checked UnsupportedEncodingException, so the
        // try block is needed for the code to compile. Every Java platform is required to support
        // UTF-8, so this charset is always available.
        try {
            // UTF-8 encoding keeps any non-ASCII characters in the JSON, such as Chinese text, as
            // proper multi-byte sequences in the request body.
            entity = new StringEntity(jsonRequest, "UTF-8");
            // Marks the body itself as JSON. The same media type is also passed as the last
            // argument to post below, so both places must change together if the format changes.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Logs the full request JSON under the tag LnppcAction, so the exact parameters sent for
        // each endpoint can be read from logcat.
        Log.d("LnppcAction", "/api/proposal/getProposalDelegationList接口：params:" + jsonRequest);
        // post returns the reply body as a String, so the calling thread waits for the whole
        // exchange before continuing. HttpException is not caught in this method, so it propagates
        // to the caller, as the throws clause declares.
        String result = httpManager.post(mContext, url, entity,
                "application/json");
        // Logs the raw reply before parsing. A reply that later fails to map onto the result class
        // can still be inspected here.
        Log.d("LnppcAction", "/api/proposal/getProposalDelegationList接口：result:" + result);
        // TextUtils.isEmpty is true for both null and "". For example, a reply of "" skips parsing
        // and the method returns null, while a reply of "{}" is handed to jsonToBean.
        if (!TextUtils.isEmpty(result)) {
            // jsonToBean maps the reply onto the class literal it is given, and that literal must
            // match the declared return type. Passing a different class here would not fit the
            // assignment.
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }
        // Callers must handle null, which is returned when the body is empty, as well as an
        // HttpException thrown from post.
        return retInfo;
    }

    /**
     * Endpoint: /api/func/gettopfivemeeting
     */
    public GetTopFiveMeetingListRetInfo getTopFiveMeeting(Serializable vo)
            throws HttpException {
        // Follows the same build, serialize, post and parse sequence as getProposalDelegationList.
        // Only the endpoint path and the result class differ.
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
            // Parses into GetTopFiveMeetingListRetInfo, the same class that getMeetingList uses,
            // so the replies of both endpoints are read with one field layout.
            retInfo = jsonToBean(result, GetTopFiveMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getmeeting
     */
    public GetTopFiveMeetingListRetInfo getMeetingList(Serializable vo)
            throws HttpException {
        // Differs from getTopFiveMeeting only in the path. Both results have the same type, so a
        // caller cannot tell from the returned object alone which endpoint produced it.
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
            // Reuses GetTopFiveMeetingListRetInfo. Changing that class affects the parsing of this
            // endpoint and of gettopfivemeeting together.
            retInfo = jsonToBean(result, GetTopFiveMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getnewmeetinginfo
     */
    public GetNewMeetingRetInfo getNewMeetingInfo(Serializable vo)
            throws HttpException {
        // Posts to getnewmeetinginfo with the same entity construction as above. The reply is read
        // as a single GetNewMeetingRetInfo rather than one of the list types.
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
            // An empty body leaves retInfo null. A non-empty body is mapped onto
            // GetNewMeetingRetInfo whatever its content.
            retInfo = jsonToBean(result, GetNewMeetingRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getnewmeetingfilelist
     */
    public GetProposalFileListRetInfo getNewMeetingFileList(Serializable vo)
            throws HttpException {
        // Fetches the file list for a meeting. This path is in the func group, yet the reply is
        // parsed with the proposal-side file list class.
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
            // GetProposalFileListRetInfo is shared with the proposal file lists, so its fields
            // must cover what this endpoint returns.
            retInfo = jsonToBean(result, GetProposalFileListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetinglist
     */
    public GetChildMeetingListRetInfo getChildMeetingList(Serializable vo)
            throws HttpException {
        // Fetches the child meetings through the same JSON post. The vo passed in decides what the
        // server filters on.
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
            // Parses into GetChildMeetingListRetInfo. As in every method here, a null or "" body
            // gives a null return instead of an empty list object.
            retInfo = jsonToBean(result, GetChildMeetingListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingcategory
     */
    public GetCategoryRetInfo getChildMeetingCategory(Serializable vo)
            throws HttpException {
        // Asks getchildmeetingcategory for categories. The reply type is the general
        // GetCategoryRetInfo, not a child-meeting-specific class.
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
            // Maps the reply onto GetCategoryRetInfo. Parsing happens only after the emptiness
            // check above.
            retInfo = jsonToBean(result, GetCategoryRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetinginfo
     */
    public GetChildMeetingInfoRetInfo getChildMeetingInfo(Serializable vo)
            throws HttpException {
        // Single-item lookup for one child meeting. It uses the same UTF-8 JSON entity setup as
        // the list calls.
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
            // Parses into GetChildMeetingInfoRetInfo when the body is non-empty; otherwise the
            // method returns null.
            retInfo = jsonToBean(result, GetChildMeetingInfoRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingpeople
     */
    public GetChildMeetingPersonInfoRetInfo getChildMeetingPersonInfo(
            Serializable vo) throws HttpException {
        // The Java method name says person info, but the request goes to the getchildmeetingpeople
        // path. Search by the path string when tracing server behaviour.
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
            // Maps the reply onto GetChildMeetingPersonInfoRetInfo.
            retInfo = jsonToBean(result, GetChildMeetingPersonInfoRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/bmchildmeeting
     */
    public CommonAsyncTaskRetInfoVO bmChildMeeting(Serializable vo)
            throws HttpException {
        // Posts to bmchildmeeting. The result is the generic CommonAsyncTaskRetInfoVO rather than
        // an endpoint-specific class.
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
            // Uses the shared CommonAsyncTaskRetInfoVO, the same type returned by
            // childMeetingBaomingAll and childMeetingSignAll, so only fields common to all three
            // replies can be relied on.
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/newchildmeetingdepartment
     */
    public GetDepartListRetInfo childMeetingDepartment(Serializable vo)
            throws HttpException {
        // The Java method name drops the new prefix that the path newchildmeetingdepartment
        // carries.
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
            // Parses into GetDepartListRetInfo, the department list class.
            retInfo = jsonToBean(result, GetDepartListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/newchildmeetingpeople
     */
    public GetCampaignDelegateListRetInfo childMeetingPeople(Serializable vo)
            throws HttpException {
        // Posts to newchildmeetingpeople. Despite the people wording in the name, the reply is
        // read with the campaign delegate list class.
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
            // Maps the reply onto GetCampaignDelegateListRetInfo, so this endpoint's reply must
            // match that class's layout.
            retInfo = jsonToBean(result, GetCampaignDelegateListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/morebmchildmeeting
     */
    public CommonAsyncTaskRetInfoVO childMeetingBaomingAll(Serializable vo)
            throws HttpException {
        // Posts to morebmchildmeeting. The vo serialized here is sent unchanged, so any list of
        // targets must already be inside it.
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
            // Returns the generic CommonAsyncTaskRetInfoVO, like bmChildMeeting.
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/moresignupchildmeeting
     */
    public CommonAsyncTaskRetInfoVO childMeetingSignAll(Serializable vo)
            throws HttpException {
        // Posts to moresignupchildmeeting with the same request construction.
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
            // Returns CommonAsyncTaskRetInfoVO. The single call signupChildMeeting below returns
            // CampaignSignlRetInfo instead.
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/signupchildmeeting
     */
    public CampaignSignlRetInfo signupChildMeeting(Serializable vo)
            throws HttpException {
        // Single-call counterpart of childMeetingSignAll. It posts to signupchildmeeting.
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
            // Parses into CampaignSignlRetInfo rather than the generic result type used by the
            // bulk calls.
            retInfo = jsonToBean(result, CampaignSignlRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/func/getchildmeetingspeak
     */
    public GetChildMeetingSpeakRetInfo childMeetingSpeak(Serializable vo)
            throws HttpException {
        // The Java name childMeetingSpeak omits the get that the path getchildmeetingspeak has.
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
            // Maps the reply onto GetChildMeetingSpeakRetInfo when the body is non-empty.
            retInfo = jsonToBean(result, GetChildMeetingSpeakRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseRMenus
     */
    public GetSupervisionListTabRetInfo getProposalConciseRMenus(Serializable vo)
            throws HttpException {
        // First of the proposalConcise endpoints. The method name and the path match exactly.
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
            // The menu reply is read with GetSupervisionListTabRetInfo, the class used for tab
            // lists.
            retInfo = jsonToBean(result, GetSupervisionListTabRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseList
     */
    public GetProposalListRetInfo getProposalConciseList(Serializable vo)
            throws HttpException {
        // Fetches the concise proposal list with the same JSON post pattern.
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
            // Uses GetProposalListRetInfo, the type also returned by getProposalDelegationList, so
            // both endpoints' replies share one layout.
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseOrganizers
     */
    public GetProposalOrgListRetInfo getProposalConciseOrganizers(Serializable vo)
            throws HttpException {
        // The path says Organizers, while the result class below is GetProposalOrgListRetInfo.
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
            // Maps the reply onto GetProposalOrgListRetInfo. Result classes here do not follow the
            // method names: the units endpoint below is the one parsed with
            // GetProposalOrganizersListRetInfo.
            retInfo = jsonToBean(result, GetProposalOrgListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Endpoint: /api/proposalConcise/getProposalConciseUnits
     */
    public GetProposalOrganizersListRetInfo getProposalConciseUnits(
            Serializable vo) throws HttpException {
        // Last endpoint in the class. It posts to getProposalConciseUnits with the same UTF-8 JSON
        // entity.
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
            // Parses into GetProposalOrganizersListRetInfo, which is crossed relative to the names
            // of getProposalConciseOrganizers above.
            retInfo = jsonToBean(result, GetProposalOrganizersListRetInfo.class);
        }
        // Returns null for an empty body, the same contract as every other method in this class.
        return retInfo;
    }
}
