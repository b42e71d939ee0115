/*
 * Request object for submitting an advice item: title, type, content, time, disclosure scope,
 * handler, area, photos and video id, on top of the inherited user identity fields. Every field is
 * a String with a plain getter and setter and stays null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddProposalPlatformInfo extends CommonUserAsyncTaskInfoVO{

	//标题
	private String title;

	//反映类型
	private String refertype;
	
	//建议内容
	private String content;
	
	//建议时间
	private String advicetime;
	
	//界定公开范围
	private String openextentcode;
	
	//处理单位
	private String handlercode;
	
	//区域id
	private String areaid;
	
	//图片
	private String photos;
	
	//视频id
	private String videoid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Stored as given; no time format is parsed or checked.
	 */
	public String getAdvicetime() {
		return advicetime;
	}

	public void setAdvicetime(String advicetime) {
		this.advicetime = advicetime;
	}

	public String getOpenextentcode() {
		return openextentcode;
	}

	public void setOpenextentcode(String openextentcode) {
		this.openextentcode = openextentcode;
	}

	/**
	 * Holds one String, not a collection, so this class keeps no per-photo structure.
	 */
	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getRefertype() {
		return refertype;
	}

	public void setRefertype(String refertype) {
		this.refertype = refertype;
	}

	/**
	 * Only an id is held here, not the video itself.
	 */
	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	public String getHandlercode() {
		return handlercode;
	}

	public void setHandlercode(String handlercode) {
		this.handlercode = handlercode;
	}
	
	
}
