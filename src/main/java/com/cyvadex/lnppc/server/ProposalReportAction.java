/*
 * Sends report and proposal-voice queries to a server as JSON POST requests and turns each reply
 * into a typed response object. Every public method runs the same pipeline: build the full address
 * with the inherited getURL, serialize the caller's Serializable with JsonMananger.beanToJson,
 * wrap that text in a UTF-8 StringEntity marked application/json, post it through the inherited
 * httpManager together with mContext, then parse a non-empty reply with the inherited jsonToBean.
 * The methods keep no state of their own and need no call order. Each returns only after the reply
 * string is back, lets HttpException reach the caller, and yields null for a null or empty reply.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalConsiceDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportZWHDBJYRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Declares no fields of its own. Every request depends on getURL, httpManager, mContext and
 * jsonToBean, which are inherited through SupervisionAction, so the base address, the transport
 * and the parsing rules are all set by the superclass.
 */
public class ProposalReportAction extends SupervisionAction {

    /**
     * Only forwards the Context to the superclass constructor and initializes nothing else, so
     * every field the methods below use must already be prepared by SupervisionAction.
     */
    public ProposalReportAction(Context context) {
        super(context);
    }

	/**
	 * Posts the request bean to getProposalReportSearchs and returns the reply parsed as
	 * GetProposalPeriodidListRetInfo. The result is null when the server answers with a null or
	 * empty string, so every caller must check for null before reading fields.
	 */
	public GetProposalPeriodidListRetInfo getProposalReportSearchs(Serializable serializable) throws HttpException {
		// The path is also written out as separate literals in both log lines below, so renaming
		// the endpoint means editing all three strings to keep the logs matching the real address.
		String url = getURL("/api/proposalReport/getProposalReportSearchs");
		Log.d("LnppcAction", "url:" + url);
		// The bean is serialized once, and the same string is both sent as the body and written to
		// the log, so the log shows exactly what went over the wire.
		String params = JsonMananger.beanToJson(serializable);
		GetProposalPeriodidListRetInfo retInfo = null;
		StringEntity stringEntity = null;
		try {
			// An explicit UTF-8 charset makes sure non-ASCII text in the bean, such as Chinese
			// field values, is encoded as UTF-8 bytes rather than with the library's default
			// charset.
			stringEntity = new StringEntity(params, "UTF-8");
			// The content type is set on the entity itself and is also passed separately to post,
			// so both places have to change together.
			stringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Full request and reply bodies go to logcat at debug level under the tag LnppcAction, so
		// any data inside these beans appears there as well.
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportSearchs接口：" + "params:" + params);
		// Any HttpException thrown here is not caught, so the method exits without reaching the
		// parse step and the caller gets the exception instead of a null.
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalReport/getProposalReportSearchs接口：" + "result:" + result);
		// TextUtils.isEmpty is true for both null and "", so either reply leaves retInfo null
		// instead of being handed to the parser.
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalPeriodidListRetInfo.class);
		}
		return retInfo;
	}

	/**
	 * Returns GetAnalysisHotWordRetInfo. Five endpoints share this type: EJZTC, CRLRDBTCQK,
	 * JYFXTCFS, JYFXXCFS and HZ. A change to that class's fields therefore affects how all five
	 * replies are parsed.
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
	 * Returns GetProposalReportJYFXDBTRetInfo, which is shared with DBJYSLTJ, JYNDFX, JYFXZYGC and
	 * DWDFLX. All five replies must fit the same JSON shape for jsonToBean to fill them.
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
	 * The only method that parses into GetProposalReportOrganizersRetInfo. Its reply class can
	 * change without touching any other endpoint here.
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
	 * Same request and response flow as getProposalReportCBSLJDBCYQKFX. Only the path segment
	 * DBJYSLTJ differs, in the URL and in both log prefixes.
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
	 * Uses the shared GetProposalReportJYFXDBTRetInfo parser for the JYNDFX endpoint. A null
	 * return means an empty reply, not an empty data set.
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
	 * Parses the CRLRDBTCQK reply with the shared hot-word class, so the server must answer with
	 * the same shape as getProposalReportEJZTC.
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
	 * JYFXTCFS and the next method, JYFXXCFS, differ by one letter in the path but parse into the
	 * same class. Check the literal carefully when editing either one.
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
	 * Identical to getProposalReportJYFXTCFS except for the path segment. Both log lines carry the
	 * JYFXXCFS name, which keeps the two requests apart in logcat.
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
	 * Posts to JYFXZYGC and parses into the shared JYFXDBT response class used by four other
	 * report methods.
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
	 * Posts to DWDFLX and returns the shared JYFXDBT response type, or null for an empty reply.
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
	 * The only user of GetProposalReportBLWCQKRetInfo. The endpoint name and the response class
	 * name share the BLWCQK segment.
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
	 * Posts to HZ, the last of the five endpoints that share GetAnalysisHotWordRetInfo.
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
	 * Parses into GetProposalReportZWHDBJYRetInfo, which no other method here uses.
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
	 * Parses the CensorAssign reply into its own GetProposalReportCensorAssignRetInfo class.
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
	 * Returns GetProposalListRetInfo, the same type getProposalVoiceList returns, so list screens
	 * can handle both replies with one model. It is the last method that calls the proposalReport
	 * group of paths.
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
	 * The method name says VoiceTab, but the request goes to getProposalVoiceRMenus, and the logs
	 * print that path. Search by the path, not the method name, when tracing it.
	 */
	public GetSupervisionListTabRetInfo getProposalVoiceTab(Serializable serializable) throws HttpException {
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
	 * Returns the same GetProposalListRetInfo type as getProposalReportList, but from the
	 * proposalVoice group of paths.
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
	 * The path spells the segment "Deatils" and must match the server exactly. Correcting the
	 * spelling here alone would change the address that is called.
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
	 * The caller picks the endpoint by passing its last path segment, while the reply is always
	 * parsed as GetProposalConsiceDetailRetInfo. Every endpoint chosen this way must therefore
	 * return that shape.
	 */
	public GetProposalConsiceDetailRetInfo getProposalVoiceDeatils(Serializable serializable, String methodName) throws HttpException {
		// methodName is appended without any check. For example, "abc" gives
		// getURL("/api/proposalVoice/abc"), and a null methodName becomes the text "null" through
		// Java string concatenation.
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
		// The log prefix is built from the same methodName, so logcat shows which endpoint this
		// generic method actually called.
		Log.d("LnppcAction", "/api/proposalVoice/" + methodName + "接口：" + "params:" + params);
		String result = httpManager.post(mContext, url, stringEntity, "application/json");
		Log.d("LnppcAction", "/api/proposalVoice/" + methodName + "接口：" + "result:" + result);
		if (!TextUtils.isEmpty(result)) {
			retInfo = jsonToBean(result, GetProposalConsiceDetailRetInfo.class);
		}
		return retInfo;
	}
}
