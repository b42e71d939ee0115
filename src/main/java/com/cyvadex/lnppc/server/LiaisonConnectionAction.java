/*
 * Turns a set of server endpoints into blocking calls that each follow the same steps. Each call
 * builds an address from a relative path with the inherited getURL and serializes the caller's
 * Serializable bean to JSON with JsonMananger. It wraps that JSON in a UTF-8 StringEntity marked
 * application/json, posts it through the inherited httpManager with the inherited mContext, and
 * turns a non-empty reply into a typed object with the inherited jsonToBean. The class declares no
 * fields, so calls share only what MessageStatisticsAction holds and need no particular order. A
 * null or empty reply gives null, while an HttpException goes straight to the caller.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfZjListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsUserRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordCategoryListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordInfoRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Request methods that post a serialized bean to an endpoint and
 * convert the text reply back into a typed result object.
 */
public class LiaisonConnectionAction extends MessageStatisticsAction {

    /**
     * The Context is handed straight to MessageStatisticsAction. Every request below depends on
     * what that superclass sets up: getURL, httpManager, mContext and jsonToBean are all used here
     * but not declared in this class.
     */
    public LiaisonConnectionAction(Context context) {
        super(context);
    }

    /**
     * 获取用户统计信息
     * @param object
     * @return
     * @throws HttpException
     */
    public GetStatisticsUserRetInfo getNewUserStatisticsinfo(Serializable object) throws HttpException {
        // Only the path is written here. The same url value is both logged and posted to, so the
        // logged address always matches the address the request went to.
        String url = this.getURL("/api/func/getnewuserstatisticsinfo");
        Log.d("LnppcAction", "url:"+url);
        // Whatever JsonMananger produces from the caller's bean becomes the entire request body.
        // Nothing is added or wrapped around it before sending.
        String params = JsonMananger.beanToJson(object);
        // The entity is declared outside the try so it stays in scope for the post call, which
        // sits after the catch.
        StringEntity entity = null;
        try {
            // Naming UTF-8 fixes how non-ASCII text becomes bytes. For example, the two characters
            // 部门 become 6 bytes, because each of these characters takes 3 bytes in UTF-8.
            entity = new StringEntity(params, "UTF-8");
            // This marks the entity itself as JSON, and post below is also given the same
            // "application/json" string. Both places need to change together if the format ever
            // changes.
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The complete JSON body is written to the debug log under the tag LnppcAction before
        // sending. A logged result line can then be paired with the payload that produced it.
        Log.d("LnppcAction", "/api/func/getnewuserstatisticsinfo接口：params:"+params);
        // The call waits here until post hands back the reply as a String. An HttpException is not
        // caught in this method, so it propagates to whoever called getNewUserStatisticsinfo.
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/func/getnewuserstatisticsinfo接口：result:"+result);
        // TextUtils.isEmpty is true for both null and a zero-length string, and either one skips
        // parsing. A reply of "" returns null. A reply of "  " has length 2, so it is still passed
        // to jsonToBean.
        if(!TextUtils.isEmpty(result)){
            // The class literal decides the target type. Changing the return type of this method
            // means changing this argument to match.
            return jsonToBean(result,GetStatisticsUserRetInfo.class);
        }
        // Null here means the server sent no body at all. Callers must check for null before
        // reading any field of the result.
        return null;
    }

    /**
     * 获取部门分组列表数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetDepartGroupListRetInfo getDepartGroup(Serializable serializable)throws HttpException{
        // This path sits under /api/funcLDP/, while the previous method used /api/func/. Each
        // method carries its own full path literal, and getURL receives it unchanged.
        String url = this.getURL("/api/funcLDP/getdepartgroup");
        Log.d("LnppcAction", "url:"+url);
        // The parameter is typed only as Serializable. Any bean compiles here, so the compiler
        // cannot catch a mismatch between the bean and what this endpoint expects.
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
            // The reply is parsed as GetDepartGroupListRetInfo. An empty reply skips parsing and
            // returns null instead.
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
        // The steps match the method above; only this path and the result class differ.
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
        // The params and result log lines repeat the path text. If the path is edited, these two
        // messages should be edited with it so the log stays searchable.
        Log.d("LnppcAction", "/api/funcLDP/getgroupuserlist接口：params:"+params);
        String result=httpManager.post(mContext, url, entity,"application/json");
        Log.d("LnppcAction", "/api/funcLDP/getgroupuserlist接口：result:"+result);
        if(!TextUtils.isEmpty(result)){
            // The reply is mapped to GetDepartGroupUserListRetInfo.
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
        // This sends the caller's bean to getslxgrouplist under /api/funcLDP/.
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
            // The reply is parsed into GetContactDelegateListRetInfo.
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
        // This posts to getllxzgroupconfig.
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
            // The result type GetCategoryRetInfo is shared with getDcontactType. Changing that
            // class's fields affects how both endpoints' replies are read.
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
        // This posts to getjxbglist.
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
            // GetJxbgListRetInfo is also the result type of getZtfaList below, so both replies are
            // read through the same fields.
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
        // This endpoint differs from getJxbgList only in this path string.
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
            // This reuses GetJxbgListRetInfo. Any field the getztfalist reply carries that this
            // class lacks is not available to callers.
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
        // This endpoint uses the /api/func/ prefix rather than /api/funcLDP/.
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
            // The reply is parsed as GetProposalFileListRetInfo.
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
        // This requests getdcontacttype.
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
            // The parse target is the same GetCategoryRetInfo used by getLlxzGroupConfig.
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
        // This posts to getdcontactlist.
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
            // The reply becomes GetRecordListRetInfo.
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
        // This is the first of four write-style calls in this class: delete, verify, add and edit.
        // All four parse into CommonAsyncTaskRetInfoVO.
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
            // The outcome is read only from the parsed CommonAsyncTaskRetInfoVO. This method does
            // not inspect it, so callers decide what success means.
            return jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        // A null return only means the reply body was empty. It does not say whether the delete
        // happened on the server.
        return null;
    }

    /**
     * 获取联系记录详情数据
     * @param serializable
     * @return
     * @throws HttpException
     */
    public GetRecordSingleRetInfo getDcontactSingle(Serializable serializable)throws HttpException{
        // This requests getdcontactsingle.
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
            // The reply is parsed as GetRecordSingleRetInfo.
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
        // This posts to verifydcontact. It has the same shape as deleteDcontact.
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
            // The reply is parsed into CommonAsyncTaskRetInfoVO, the same type the delete, add and
            // edit calls use.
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
        // This posts to adddcontactlist.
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
            // As with the other write calls, callers must check both for null and for the fields
            // of the returned CommonAsyncTaskRetInfoVO.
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
        // This posts to editdcontactlist.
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
            // The reply is read as CommonAsyncTaskRetInfoVO.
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
        // This posts to getpdflist.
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
            // The reply is parsed as GetPdfListRetInfo.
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
        // This posts to getpdfzjlist.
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
            // The reply is parsed as GetPdfZjListRetInfo, a separate type from the one getPdfList
            // uses.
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
        // This endpoint sits under /api/func/.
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
            // The reply is parsed as GetLoginRankListRetInfo.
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
        // The path getlzrank does not match the method name getResumptionRank. Searching the code
        // for either name alone will not find the other.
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
            // The reply is parsed as GetResumptionRankListRetInfo.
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
        // This posts to getuserrecordinfo.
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
            // The reply becomes GetUserRecordInfoRetInfo.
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
        // This posts to getuserrecordcategoryinfo, which uses the /api/func/ prefix.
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
            // The reply is parsed as GetUserRecordCategoryListRetInfo.
            return jsonToBean(result,GetUserRecordCategoryListRetInfo.class);
        }
        // As in every method here, an empty reply gives null and no exception.
        return null;
    }
}
