/*
 * Wraps motion, live-broadcast and course endpoints as methods that each send one JSON POST and
 * return a typed reply. Every method walks the same steps in the same order: build the path,
 * resolve it with getURL, serialize the bean, wrap it in a UTF-8 JSON entity, log the body, post,
 * log the reply text, and parse it only when it is non-empty. The class declares no fields, so the
 * calls share no state here and may be made in any order. getMotionDeatils, getMotionLogDeatils
 * and getMotionReplyDeatils take their last path segment from the caller; every other method posts
 * to a fixed path.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveScheduleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveSearchRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Each method here makes one POST call. The Serializable bean is turned into JSON and sent as a
 * UTF-8 application/json body to getURL(path). The reply text is then mapped onto one fixed
 * response class. An empty or null reply yields null rather than an object, so callers must check
 * for null. HttpException from httpManager.post is passed on to the caller unchanged. httpManager,
 * mContext, getURL and jsonToBean come from BaseAction.
 */
public class BillTrainAction extends PlatformAction {

    /**
     * Only forwards the context to PlatformAction; this class adds no state of its own, so one
     * instance can serve any of the calls below.
     */
    public BillTrainAction(Context context) {
        super(context);
    }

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
        // getURL resolves the relative path; the same url string is then both logged and passed to
        // post, so the log shows exactly what was requested.
        String url = getURL(methodName);
        // The tag "LnppcAction" is used by every log call here, so filtering the log on it shows
        // the url, params and result of each call in order.
        Log.d("LnppcAction","url:" + url);
        // Serialization runs outside the try, whose catch covers only
        // UnsupportedEncodingException, so nothing in this method handles a failure of beanToJson;
        // it reaches the caller like any other unchecked exception.
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        // Declared before the try so that post, after the block, can still use it.
        StringEntity entityForPost = null;
        try {
            // The explicit "UTF-8" keeps non-ASCII text in the bean, such as Chinese, intact;
            // StringEntity's one-argument constructor would encode as ISO-8859-1. Every Java
            // platform must support UTF-8, so the catch below is not reached in practice.
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            // This sets the entity's own Content-Type header; post also receives
            // "application/json" as its last argument, so a format change touches both places.
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            // Only the stack trace is printed; execution goes on to the logging and post below.
            e.printStackTrace();
        }

        // This is logged before the call, so the request body shows in the log even when post
        // throws. Both the params and the result are written in full to the debug log.
        Log.d("LnppcAction","/api/motion/getMotionDeatilsTab接口：params:"+ paramsStr);
        // post hands back the reply body as text; if it throws HttpException, the result log, the
        // parse and the return below are all skipped, and only the url and params lines stay in
        // the log.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        // Logged before the emptiness check, so a null reply appears as "result:null" through
        // string concatenation, while an empty body appears as "result:" with nothing after it;
        // both lead to a null return.
        Log.d("LnppcAction","/api/motion/getMotionDeatilsTab接口：result:"+ jsonStr);
        GetProposalDetailTabRetInfo returnObject = null;
        // TextUtils.isEmpty is true for both null and "". Either reply leaves returnObject null,
        // so jsonToBean is never handed an empty string.
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetProposalDetailTabRetInfo.class );
        }
        // Reaching this line means post returned normally, so a null here comes from an empty or
        // null reply text, never from a skipped parse of real content.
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
        // The segment is joined as is: a type of "a/b" reaches "/api/motion/a/b", and a null type
        // reaches "/api/motion/null", since nothing escapes it.
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        // Every method serializes the bean the same way, so a field added to a request bean is
        // sent to whichever endpoint that bean reaches.
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // type is also spliced into the log text, so each endpoint reached through this method is
        // logged under its own path.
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
        // Building the path from type means the same value sent through getMotionDeatils, this
        // method and getMotionReplyDeatils calls one endpoint but parses its reply three different
        // ways.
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
        // isEmpty is checked on the raw text, before any trimming, so the same rule decides null
        // for every method.
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            // Only this class argument separates the method from its two type-driven siblings; the
            // request-building steps above are identical.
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
        // Both log lines splice type in, so a mismatched type shows up in the log as the requested
        // path next to a reply of unexpected shape.
        Log.d("LnppcAction","/api/motion/"+type+"接口：result:"+ jsonStr);
        GetBillReplyDetailRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetBillReplyDetailRetInfo.class );
        }
        // Nothing here reads fields of the parsed reply; checking its content is left to the
        // caller.
        return returnObject;
    }

    /**
     * 议案答复组织列表
     */
    public GetProposalOrganizersListRetInfo getMotionReplyOrganizers(Serializable jsonObject) throws HttpException {
        // A fixed literal, unlike the three type-driven motion methods above, so the caller
        // chooses only the body, not the endpoint.
        String methodName = "/api/motion/getMotionReplyOrganizers";
        String url = getURL(methodName);
        Log.d("LnppcAction","url:" + url);
        String paramsStr = JsonMananger.beanToJson(jsonObject);
        StringEntity entityForPost = null;
        try {
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            // setContentType replaces the whole header value, so the charset is not announced in
            // the Content-Type header even though the body bytes are UTF-8.
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The path in each log string is typed again rather than taken from methodName, so
        // changing one literal without the other makes the log name a different endpoint from the
        // one called.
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
            // The entity is a local built once per call, so each request gets its own body.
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
        // Paths in this group are relative like the motion ones; the host part comes only from
        // getURL, so all of them move together if that method changes.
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
        // Same post as the motion calls; the /api/zhibo group differs from them only in its paths
        // and reply classes.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getlivelist接口：result:"+ jsonStr);
        GetTrainLiveListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveListRetInfo.class );
        }
        // The returned object is whatever jsonToBean built; it is not cached, so each call asks
        // the server again.
        return returnObject;
    }

    /**
     * Search variant of getTrainLiveList. It posts to getsearchlivelist and reads the reply into
     * its own GetTrainLiveSearchRetInfo, not GetTrainLiveListRetInfo.
     */
    public GetTrainLiveSearchRetInfo getTrainLiveSearch(Serializable jsonObject) throws HttpException {
        String methodName = "/api/zhibo/getsearchlivelist";
        // Search criteria, like every other input here, travel only in the JSON body; nothing is
        // appended to the path.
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
        // A search that finds nothing still needs a non-empty reply text to yield an object; only
        // an empty body gives null.
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainLiveSearchRetInfo.class );
        }
        return returnObject;
    }

    //获取直播详情
    public GetTrainLiveRetInfo getTrainLiveContent(Serializable jsonObject) throws HttpException {
        // The path carries no id, so which record is returned is decided entirely by the fields of
        // the bean.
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
        // A reply of only whitespace is not empty for TextUtils.isEmpty, which checks length
        // alone, so it still goes to jsonToBean.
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

        // Even for a call that changes server state, the request body is written to the debug log
        // before it is sent.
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
        // No retry follows a failed post here; a second attempt is up to the caller.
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
        // The call waits on post in the caller's thread; nothing in this class moves work to
        // another thread.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getmessage接口：result:"+ jsonStr);
        GetCommentListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetCommentListRetInfo.class );
        }
        // Each call fetches afresh; no earlier comment list is kept or merged here.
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
        // The body sent is whatever beanToJson makes of the bean; this method adds no fields of
        // its own to it.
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
        // The path spells datainfo while the method name says Date; only this string decides the
        // endpoint, so renaming the method changes nothing on the wire.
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
            // GetTrainLiveScheduleRetInfo is used only by this call in this class.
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
        // Nothing distinguishes a course call from a live call at this level; both go through the
        // same post with the same content type.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcourselist接口：result:"+ jsonStr);
        GetTrainListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            // The course list is read into GetTrainListRetInfo, while the course-info list below
            // uses GetTrainCourseListRetInfo; the two are not interchangeable here.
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
            // GetTrainCourseListRetInfo is used only by this call here, unlike the file-list and
            // comment classes that several calls share.
            returnObject = jsonToBean( jsonStr, GetTrainCourseListRetInfo.class );
        }
        return returnObject;
    }

    //获取课程视频列表
    public GetTrainCourseVideoListRetInfo getTrainCourseVideoList(Serializable jsonObject) throws HttpException {
        // Each course call differs only in this literal, the log strings and the class passed to
        // jsonToBean; the request steps are copied unchanged.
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
        // The same mContext is passed to every post; this class never assigns it.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcoursevideolist接口：result:"+ jsonStr);
        GetTrainCourseVideoListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetTrainCourseVideoListRetInfo.class );
        }
        // Each course call returns its own parsed object; nothing ties a video list to the course
        // list fetched before it.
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
            // Same parse as getTrainLiveMterial; only the path and log text differ between the two
            // material calls.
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
        // If post throws, neither the result log nor the parse runs, so the params log above is
        // the only trace of this request.
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        Log.d("LnppcAction","/api/zhibo/getcoursemessage接口：result:"+ jsonStr);
        GetCommentListRetInfo returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, GetCommentListRetInfo.class );
        }
        // Returned as parsed; no paging or merging of comment lists happens in this class.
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
        // The add-comment call posts to addcoursemessage while its list counterpart reads
        // getcoursemessage; both paths are literals and change independently.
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
            // Look-log bodies are encoded the same way as every other call; there is no separate
            // path for write calls.
            entityForPost = new StringEntity(paramsStr, "UTF-8");
            entityForPost.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("LnppcAction","/api/zhibo/savelooklog接口：params:"+ paramsStr);
        String jsonStr = httpManager.post(mContext,url, entityForPost, "application/json");
        // The result line is the only record of the raw reply text; nothing else keeps it once it
        // is parsed.
        Log.d("LnppcAction","/api/zhibo/savelooklog接口：result:"+ jsonStr);
        CommonAsyncTaskRetInfoVO returnObject = null;
        if ( ! TextUtils.isEmpty( jsonStr ) ) {
            returnObject = jsonToBean( jsonStr, CommonAsyncTaskRetInfoVO.class );
        }
        // Nothing here inspects the parsed object, so any success or failure the server reports
        // inside it is left for the caller to read.
        return returnObject;
    }
}
