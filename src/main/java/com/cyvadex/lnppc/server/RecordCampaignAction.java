/*
 * Wraps a set of server endpoints as request methods that all follow the same steps. Each method
 * turns the given Serializable bean into JSON, posts it as a UTF-8 "application/json" body to a
 * path resolved by getURL, logs the URL, params and result under the tag "LnppcAction", and parses
 * a non-empty reply into its own result type. An empty or null reply gives a null return. The
 * class keeps no fields of its own and needs no call order, since httpManager, mContext, getURL
 * and jsonToBean all come from ReportVoteAction or its ancestors. Callers must handle both a null
 * return and an HttpException.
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
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetShareSpaceListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetShareSpacePraiseRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

public class RecordCampaignAction extends ReportVoteAction {

    /**
     * Only forwards the Context to ReportVoteAction; every method below reads mContext and
     * httpManager, which this class never assigns itself.
     */
    public RecordCampaignAction(Context context) {
        super(context);
    }

  /**
   * 获取笔记详情
   */
  public GetRecordSingleRetInfo getRecordSingle(Serializable serializable) throws HttpException {
    // The path is relative; the inherited getURL turns it into the address used for the post, and
    // that resolved value is what the next log line prints.
    String strurl = getURL("/api/funcLDP/getrecordsingle");
    Log.d("LnppcAction", "url:" + strurl);
    // The bean's fields become the request body; this one string feeds both the entity and the
    // params log, so the logged text matches what is sent.
    String params = JsonMananger.beanToJson(serializable);
    // Stays null unless a non-empty reply arrives, which makes null the result for a missing or
    // empty response body.
    GetRecordSingleRetInfo createretinfo = null;
    // Declared outside the try so the post below can use it; if construction fails it stays null
    // and is passed on unchanged.
    StringEntity paramsStringEntity = null;
    try {
      // Encoding as UTF-8 sends non-ASCII text as multi-byte sequences; for example, a single
      // Chinese character in a field value takes 3 bytes of the body.
      paramsStringEntity = new StringEntity(params, "UTF-8");
      // Sets the entity's own Content-Type; the post call also receives "application/json" as a
      // separate argument.
      paramsStringEntity.setContentType("application/json");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not expected to run; if it did,
      // it only prints the trace and execution carries on.
      e.printStackTrace();
    }
    Log.d("LnppcAction", "/api/funcLDP/getrecordsingle接口：params:"
            + params);
    // HttpException is not caught in this method, so a failure raised here reaches the caller
    // rather than turning into a null return.
    String result = httpManager.post(mContext,
            strurl, paramsStringEntity, "application/json");
    Log.d("LnppcAction", "/api/funcLDP/getrecordsingle接口：result:" + result);
    // TextUtils.isEmpty is true for both null and "", so a reply of "" skips parsing and the
    // method returns null.
    if (!TextUtils.isEmpty(result)) {
      // Whatever jsonToBean does with text that is not valid JSON is decided in that inherited
      // method, not here.
      createretinfo = jsonToBean(result, GetRecordSingleRetInfo.class);
    }
    return createretinfo;
  }


  /**
   * 笔记验证
   */
  public CommonAsyncTaskRetInfoVO vertifyRecord(Serializable serializable) throws HttpException {
    // Uses the same "/api/funcLDP" prefix as the other record calls; only the last path segment
    // and the result type differ from the method above.
    String strurl = getURL("/api/funcLDP/vertifyrecord");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    // CommonAsyncTaskRetInfoVO is the shared result type for most write calls in this class, so
    // callers can check their outcomes with one code path.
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
      // Parses the reply only when it has text; an empty body returns null exactly as in every
      // other method here.
      responseRetInfoVO = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return responseRetInfoVO;
  }



  /**
   * 添加笔记
   */
  public CommonAsyncTaskRetInfoVO addRecord(Serializable serializable) throws HttpException {
    // Same request steps as the record edit call below; the two differ only in this path, so the
    // bean decides what the server stores.
    String strurl = getURL("/api/funcLDP/addrecord");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    // The entity is built per call and never reused, so concurrent calls do not share a request
    // body.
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
      // A null return here means the body was empty, while a failed request surfaces as
      // HttpException instead.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  /**
   * 修改笔记
   */
  public CommonAsyncTaskRetInfoVO editRecord(Serializable serializable) throws HttpException {
    // Paired with the add call above; the server tells the two apart only by this path, not by any
    // flag set here.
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
      // Read into the same common type as the add call, so one result handler can serve both.
      responseRetInfoVO = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return responseRetInfoVO;
  }

  /**
   * 获取列表--共享空间
   */
  public GetShareSpaceListRetInfo getShareSpace(Serializable serializable) throws HttpException {
    // A list call under the "/api/funcLDP" prefix; paging or filter fields, if any, must already
    // be set on the passed bean, since nothing here adds them.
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
      // Parsed into GetShareSpaceListRetInfo, a type distinct from the campaign list results
      // further down.
      createretinfo = jsonToBean(result, GetShareSpaceListRetInfo.class);
    }
    return createretinfo;
  }
  
  

  /**
   * 添加评论
   */
  public GetCommentListRetInfo addRecordComment(Serializable serializable) throws HttpException {
    // Although this posts a new comment, the reply is read as GetCommentListRetInfo rather than
    // the common write result.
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
      // The caller receives whatever fields GetCommentListRetInfo maps from the reply, or null
      // when the body is empty.
      createretinfo = jsonToBean(result, GetCommentListRetInfo.class);
    }
    return createretinfo;
  }
  /**
   * 共享空间点赞
   */
  public SetShareSpacePraiseRetInfo setRecordPraise(Serializable serializable) throws HttpException {
    // The path segment is "setcontentspraise", not a record-named path, even though the method is
    // named after records.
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
      // Has its own result type, SetShareSpacePraiseRetInfo, so its outcome is not read through
      // the common write type.
      createretinfo = jsonToBean(result, SetShareSpacePraiseRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取委员履职列表
   */
  public GetCampaignListRetInfo getActiveList(Serializable serializable) throws HttpException {
    // From here on, the campaign calls use the "/api/func" prefix instead of "/api/funcLDP",
    // except the two sign-in calls.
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
      // Shares GetCampaignListRetInfo with the per-user list below, so one adapter can display
      // either result.
      createretinfo = jsonToBean(result, GetCampaignListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取个人委员履职列表
   */
  public GetCampaignListRetInfo getUserActiveList(Serializable serializable) throws HttpException {
    // Differs from the general list call only in this path; which user is meant must come from the
    // bean or from the session held by the inherited HTTP layer.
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
      // Same parse target as the general list, so an empty reply gives null here too rather than
      // an empty list.
      createretinfo = jsonToBean(result, GetCampaignListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取委员履职详情
   */
  public GetCampaignDetailRetInfo getActiveInfo(Serializable serializable) throws HttpException {
    // Detail lookup; the bean must carry whatever identifies the item, since this method adds
    // nothing to the body.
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
      // Parsed into GetCampaignDetailRetInfo, the only detail type in this class for campaign
      // items.
      createretinfo = jsonToBean(result, GetCampaignDetailRetInfo.class);
    }
    return createretinfo;
  }

  /**
   * 添加委员履职
   */
  public CommonAsyncTaskRetInfoVO addActive(Serializable serializable) throws HttpException {
    // Create, update, delete and state-change calls for campaign items all return the common write
    // type and differ only by path.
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
      // A null here means only that the body was empty; it does not tell whether the item was
      // created.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 编辑委员履职
   */
  public CommonAsyncTaskRetInfoVO updateActive(Serializable serializable) throws HttpException {
    // Posts the whole bean to the update path; whether the server accepts partial fields is not
    // decided here.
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
      // Parsed like the add call, so the caller checks the outcome in the same way for both.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 删除委员履职
   */
  public CommonAsyncTaskRetInfoVO deleteActive(Serializable serializable) throws HttpException {
    // Deletion uses a POST with a JSON body like every other call, not a separate HTTP method.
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
      // The common type is reused, so the caller reads the delete outcome with the same checks as
      // the writes above.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  
  /**
   * 更新委员履职状态
   */
  public CommonAsyncTaskRetInfoVO updateActiveState(Serializable serializable) throws HttpException {
    // A separate path from the general update call; only the fields the bean carries are sent.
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
      // Same null-on-empty rule as all other methods in this class.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }

  /**
   * 委员履职- 委员报名参与
   */
  public CommonAsyncTaskRetInfoVO joinActive(Serializable serializable) throws HttpException {
    // The method is named joinActive, but the server path segment is "bmactive".
    String strurl = getURL("/api/func/bmactive");
    Log.d("LnppcAction", "url:" + strurl);
    String params = JsonMananger.beanToJson(serializable);
    CommonAsyncTaskRetInfoVO createretinfo = null;
    StringEntity paramsStringEntity = null;
    try {
      // Building the body the same way as the single calls keeps the request format identical
      // across all endpoints.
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
      // Returns the common write type; the batch form of this call, further down, returns the same
      // type.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 获取参与该委员履职的委员列表
   */
  public GetCampaignUserListRetInfo activeUserList(Serializable serializable) throws HttpException {
    // Lists the users tied to one campaign item; the item key must be in the bean.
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
      // Parsed into GetCampaignUserListRetInfo, a list type separate from the delegate list
      // returned by the last method.
      createretinfo = jsonToBean(result, GetCampaignUserListRetInfo.class);
    }
    return createretinfo;
  }
  
  /**
   * 委员签到
   */
  public CampaignSignlRetInfo activitySingin(Serializable serializable) throws HttpException {
    // Goes back to the "/api/funcLDP" prefix; the path spelling "activitySingin" must match the
    // server exactly, since getURL receives it unchanged.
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
      // This single sign-in has its own result type, while the batch sign-in below uses the common
      // write type.
      createretinfo = jsonToBean(result, CampaignSignlRetInfo.class);
    }
    return createretinfo;
  }
  
  
  /**
   * 批量签到
   */
  public CommonAsyncTaskRetInfoVO activitySinginAll(Serializable serializable) throws HttpException {
    // The batch variant of the call above; every user in the batch must be described in the one
    // bean, since only one post is made.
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
      // Parsed into CommonAsyncTaskRetInfoVO, so per-user results are not read from the reply
      // here.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  /**
   * 批量报名接口
   */
  public CommonAsyncTaskRetInfoVO activityBaomingAll(Serializable serializable) throws HttpException {
    // The batch form of joinActive, posting to "morebmactive" under the "/api/func" prefix.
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
      // Same result handling as the single join call, so callers can share their checks.
      createretinfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
    }
    return createretinfo;
  }
  
  
  
  /**
   * 获取委员履职的联组列表
   */
  public GetDepartListRetInfo getActiveDepartList(Serializable serializable) throws HttpException {
	    // Fetches the group list for a campaign item; the bean decides which item.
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
	      // Parsed into GetDepartListRetInfo; a group taken from it is then passed in the bean of
	      // the next method.
	      createretinfo = jsonToBean(result, GetDepartListRetInfo.class);
	    }
	    return createretinfo;
	  }
  
  /**
   * 获取某个活动该联组的委员列表
   */
  public GetCampaignDelegateListRetInfo getActiveDepartUerList(Serializable serializable) throws HttpException {
    // The path carries a "_1_1_0" suffix, and the request only reaches the right endpoint if that
    // string is sent exactly as written.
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
      // Parsed into GetCampaignDelegateListRetInfo, a type distinct from the campaign user list
      // above.
      createretinfo = jsonToBean(result, GetCampaignDelegateListRetInfo.class);
    }
    return createretinfo;
  }
}
