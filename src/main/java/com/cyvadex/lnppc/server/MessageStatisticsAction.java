/*
 * Wraps a set of server endpoints as synchronous calls that all follow the same path. The caller's
 * bean is turned into JSON by JsonMananger and sent as a UTF-8 application/json POST body through
 * the inherited httpManager, to the address that getURL builds from a fixed path. The reply text
 * is then parsed by the inherited jsonToBean into the response type that method declares. No state
 * is kept between calls, so the methods can be called in any order, and a null or empty reply
 * becomes a null return that callers must check before reading the result.
 */
package com.cyvadex.lnppc.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetAppIndexPageListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCountListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsUserRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRoleListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVersionRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * Declares no fields of its own. The httpManager, mContext, getURL and jsonToBean used by every
 * method below are inherited, so a change to how the parent sets them up affects all of these
 * calls at once.
 */
public class MessageStatisticsAction extends RecordCampaignAction {

    /**
     * Only forwards the context to RecordCampaignAction; this class adds nothing to construction.
     */
    public MessageStatisticsAction(Context context) {
        super(context);
    }

	/**
	 * 上传手机信息到服务器
	 * 
	 * @param serializable
	 * @return {@link CommonAsyncTaskRetInfoVO}
	 * @throws HttpException
	 */
	public CommonAsyncTaskRetInfoVO sendActiveUser(Serializable serializable)
			throws HttpException {
		// Every method in this class repeats the steps traced here, changing only the path, the
		// log text and the response class. The path is relative and getURL turns it into the
		// address handed to post, so editing a path string changes which endpoint is hit.
		String url = getURL("/api/func/sendactiveuser");
		// Logs use the tag LnppcAction rather than the class name, so filter logcat by that tag to
		// follow the traffic of these methods.
		Log.d("LnppcAction", "url:" + url);
		// The caller's object is serialised as given; this method neither checks nor changes its
		// fields, so the caller alone decides what the request body contains.
		String params = JsonMananger.beanToJson(serializable);
		// Stays null unless a non-empty reply arrives, which is how an empty reply reaches the
		// caller as a null result.
		CommonAsyncTaskRetInfoVO jsonBeanRet = null;
		StringEntity entity = null;
		try {
			// UTF-8 is a charset every Java platform must support, so the catch below does not run
			// in practice. The explicit encoding keeps non-ASCII text, such as Chinese characters,
			// intact in the body.
			entity = new StringEntity(params, "UTF-8");
			// The media type is set on the entity itself and is also handed to post as its last
			// argument.
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Logged at debug level, so both the full request body and the full reply text appear in
		// the log for every call.
		Log.d("LnppcAction", "/api/func/sendactiveuser" + "接口：params:"
				+ params);
		// Nothing here catches HttpException, so if the post raises one it reaches the caller
		// through the throws clause instead of becoming a null return.
		String result = this.httpManager.post(this.mContext, url, entity,
				"application/json");
		Log.d("LnppcAction", "/api/func/sendactiveuser" + "接口：result:"
				+ result);
		// TextUtils.isEmpty is true for both null and "", so either reply skips parsing and the
		// method returns null. Any other text, even text that is not valid JSON, is handed to
		// jsonToBean.
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result,
					CommonAsyncTaskRetInfoVO.class);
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
		// Same post-and-parse steps as sendActiveUser, with the reply parsed into
		// GetHelpListRetInfo; the result is null when the server sends nothing.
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
		// The method name ends in Msglist while the path is getusermsglist. This method and the
		// next three share the usermsg family of paths, and each sends the caller's bean
		// unchanged.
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
		// The reply is parsed into the shared CommonAsyncTaskRetInfoVO type, which sendActiveUser,
		// deleteUserMsg and addOrDeleteContact also use, so a change to that type affects all four
		// calls.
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
		// Differs from getUserMsglist only in its path and in parsing the reply into
		// GetMemorandumInfoRetInfo.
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
		// The request body is built only from the bean, so any identifier the server needs must
		// already be set on it before this call.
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
		// The path uses the same short form, getuserdt, as the method name; the reply is parsed
		// into GetUserRoleListRetInfo.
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
		// Unlike its neighbours, this method parses the reply into LoginRetInfo, so callers read
		// the result through that type rather than a list type.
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
		// This path sits under /api/funcLDP/ instead of /api/func/, as do the paths of getTabIndex
		// and getDelegateDepartment. getURL receives the prefix exactly as written.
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
		// Back under /api/func/, with the reply parsed into GetIndexModelListRetInfo.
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
		// Parsed into GetVersionRetInfo. A null return only means the reply text was null or
		// empty.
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
		// Parsed into GetCountListRetInfo using the same null-on-empty rule as the other methods.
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
		// The third call under /api/funcLDP/; the reply is parsed into GetDepartListRetInfo.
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
		// The path is selectusercontact, not a form of the method name, so searching the code by
		// method name will not find this endpoint. The reply is parsed into GetDepartUsersRetInfo.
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
		// Which action the endpoint takes is not chosen here; the bean is posted unchanged, so its
		// contents alone decide the result.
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
		// The reply is parsed into GetDelegateUsersRetInfo, a type whose name does not follow the
		// getusergroupinfo path.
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
		// Parsed into GetStatisticsMenuRetInfo with the same request and logging steps as the
		// rest.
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
		// This method and getNewStatisticsinfo parse into the same GetStatisticsRetInfo and differ
		// only in path, so callers can switch between them without changing how they handle the
		// result.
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
		// The path adds "new" before statisticsinfo; the reply type and the null handling match
		// getStatisticsInfo.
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
		// The path puts "user" before "statistics" (getuserstatisticsinfo), the reverse of the
		// method name's order. The reply is parsed into GetStatisticsUserRetInfo.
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
		// The call is wrapped differently, but it logs the same tag and the same result text as
		// the other methods.
		Log.d("LnppcAction",
				"/api/func/getuserstatisticsinfo" + "接口：result:" + result);
		// As elsewhere, a null or empty reply skips parsing and the method returns null.
		if (!TextUtils.isEmpty(result))
			jsonBeanRet = this.jsonToBean(result, GetStatisticsUserRetInfo.class);
		return jsonBeanRet;
	}
}
