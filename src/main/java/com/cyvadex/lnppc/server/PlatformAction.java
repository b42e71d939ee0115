/*
 * Wraps a group of server endpoints under /api/proposalVoice, /api/ProposalVoiceReport and
 * /api/motion as blocking calls that take a Serializable bean and return a typed reply object.
 * Every method runs the same steps. It turns the bean into JSON with JsonMananger, wraps that in a
 * UTF-8 StringEntity typed application/json, and builds the address with the inherited getURL. It
 * then posts through the inherited httpManager with mContext and parses a non-empty reply with the
 * inherited jsonToBean. No fields are written here, so the calls can be made in any order; a null
 * or empty reply comes back as null, and HttpException is left to the caller.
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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalEvaluationDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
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
 * Request methods that post a serialized bean as JSON to an endpoint and parse the JSON reply.
 */
public class PlatformAction extends ProposalReportAction {

    /**
     * Only forwards the context to the superclass constructor; httpManager, mContext, getURL and
     * jsonToBean used below are all inherited from the class chain above.
     */
    public PlatformAction(Context context) {
        super(context);
    }

	/**
	 * The path tail comes from the caller. With method set to getX, for example, the URL is built
	 * from /api/proposalVoice/getX, and a null method becomes /api/proposalVoice/null through Java
	 * string concatenation. Whatever endpoint that names, a non-empty reply is always parsed as
	 * GetProposalEvaluationDetailRetInfo, so the caller must pick an endpoint whose JSON fits that
	 * class.
	 */
	public GetProposalEvaluationDetailRetInfo getProposalVoiceEvaluateDeatils(Serializable bean ,String method)throws HttpException {
		StringEntity strentity = null;
		String url = getURL("/api/proposalVoice/"+method);
		Log.d("LnppcAction", "url:"+url);
		String jsonStr = JsonMananger.beanToJson(bean);
		GetProposalEvaluationDetailRetInfo retInfo = null;
		try {
			// This StringEntity constructor declares the checked UnsupportedEncodingException, so
			// the try is needed to compile. UTF-8 is a charset every Java platform must support,
			// so the catch below is not expected to run.
			strentity = new StringEntity(jsonStr, "UTF-8");
			// Marks the body itself as JSON; the same type is passed again as the last argument of
			// post.
			strentity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Logs the whole request JSON at debug level under the tag LnppcAction, so every field of
		// the bean ends up in logcat. The reply is logged the same way two lines down.
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：params:"+jsonStr);
		// This method does not catch HttpException, so anything post raises of that type passes
		// straight out to the caller. No reply object is built in that case.
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "/api/proposalVoice/"+method+"接口：result:"+result);
		// TextUtils.isEmpty is true for both null and "", so either case skips parsing and the
		// method returns the null set above rather than an empty reply object.
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalEvaluationDetailRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Fixed endpoint, same steps as above. The reply lands in the shared CommonAsyncTaskRetInfoVO,
	 * and nothing here inspects it, so the caller has to read success or failure from that object.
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
	 * Parses into GetProposalOrganizersListRetInfo, the same class getProposalVoiceReplyOrganizers
	 * returns, so a change to that class affects both calls.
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
		// Unlike most methods here, this log label leaves out the /api/proposalVoice/ prefix. Only
		// the logged text differs; the URL built above is unaffected.
		Log.d("LnppcAction", "getProposalVoiceEvaluateOrganizers"+"接口：params:"+jsonStr);
		String result = httpManager.post(mContext, url, strentity,"application/json");
		Log.d("LnppcAction", "getProposalVoiceEvaluateOrganizers"+"接口：result:"+result);
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, GetProposalOrganizersListRetInfo.class);
		}
		return retInfo;
	}
	/**
	 * Works like getProposalVoiceEvaluateDeatils: the caller's method string chooses the endpoint
	 * under /api/proposalVoice/, and a non-empty reply is read as GetProposalReplyDetailRetInfo
	 * whichever endpoint was hit.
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
	 * The result type matches getProposalVoiceEvaluateOrganizers, not getProposalVoiceOrganizers,
	 * which returns GetProposalOrgListRetInfo. Choose the method by the reply class the caller
	 * needs.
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
	 * This is the third method whose endpoint comes from the caller. For example, method set to
	 * getLogs posts to /api/proposalVoice/getLogs, and the reply is read as
	 * GetProposalLogListRetInfo.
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
	 * Returns GetProposalOrgListRetInfo, the same class getMotionOrganizers returns, while the
	 * evaluate and reply organizer calls use GetProposalOrganizersListRetInfo.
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
	 * The getProposalVoiceAreas reply is parsed into GetCategoryRetInfo. ProposalAction uses that
	 * same class for getProposalListFiltersSearch and getProposalEvaluateOptions.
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
	 * This title check and checkMotionTitle post to different endpoints but both parse into
	 * CheckProposalTitleRetInfo. Reading the outcome is left entirely to the caller.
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
	 * The bean is serialized as a whole, so whatever fields JsonMananger writes are sent in one
	 * JSON body. A null or empty reply gives null instead of a CommonAsyncTaskRetInfoVO.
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
	 * The delete goes out as a POST with a JSON body like every other call here. What the server
	 * removes depends only on the fields in the bean.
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
	 * The endpoint is getProposalVoiceReportActive under /api/ProposalVoiceReport, whose first
	 * letter is upper case unlike /api/proposalVoice. The path string is passed to getURL exactly
	 * as written.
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
	 * This call and getProposalVoiceStatisticsDeletion both parse into
	 * GetProposalReportJYFXDBTRetInfo. This one posts to getProposalVoiceReportCategory.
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
	 * The endpoint here is getProposalVoiceReportDBT. The endpoint string, not the method name,
	 * decides what the server is asked for.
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
	 * Posts to getProposalVoiceReportOrg; a non-empty reply becomes
	 * GetSupervisionStatisticsUnitRetInfo.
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
	 * First of the /api/motion calls. The getMotionFallDues reply is read as
	 * GetProposalPeriodidListRetInfo.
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
	 * Motion lists reuse GetProposalListRetInfo, the class ProposalAction.getProposalList also
	 * returns, so both lists are parsed into one shape.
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
	 * Motion organizers come back as GetProposalOrgListRetInfo, matching
	 * getProposalVoiceOrganizers.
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
	 * Posts to /api/motion/checkMotionTitle and shares CheckProposalTitleRetInfo with
	 * checkProposalVoiceTitle.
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
	 * Builds a fresh entity on each call and stores nothing in fields. Nothing from a previous
	 * call carries over into this one.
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
		// Only a non-empty reply is parsed; otherwise the caller receives null.
		if(!TextUtils.isEmpty(result)){
			retInfo =  jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return retInfo;
	}
}
