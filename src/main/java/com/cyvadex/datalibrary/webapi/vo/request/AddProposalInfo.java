/*
 * Request object for submitting a proposal. It extends the user request base, so the caller fills
 * the identity fields, for example with setUserData, and then sets the proposal fields here. Every
 * field is a String reached through a plain getter and setter. Each stays null until set, so an
 * unset field is carried as null rather than an empty value.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddProposalInfo extends CommonUserAsyncTaskInfoVO{

	private String periodid;
	
	
	public String getPeriodid() {
		return periodid;
	}

	public void setPeriodid(String periodid) {
		this.periodid = periodid;
	}

	//类型
	private String meetingcategory;
	
	//提案标题
	private String title;
	
	//提案内容
	private String content;
	
	//提交建议时间
	private String advicetime;
	
	//界定公开范围
	private String openextentcode;
	
	//特殊原因
	private String privatereason;
	
	//意向领衔代表委员编号
	private String resolutioner;
	
	//是否调查研究得出
	private String researchcode;
	
	//是否集体交衔
	private String formation;
	
	//是否是常委提交
	private String annualcode;
	
	//征求意见
	private String needcommunicate;
	
	//需要回复
	private String needwrittenreply;
	
	private String handleexplain;

	public String getMeetingcategory() {
		return meetingcategory;
	}

	public void setMeetingcategory(String meetingcategory) {
		this.meetingcategory = meetingcategory;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the time exactly as the caller set it; being a String, no format is parsed or
	 * checked here.
	 */
	public String getAdvicetime() {
		return advicetime;
	}

	public void setAdvicetime(String advicetime) {
		this.advicetime = advicetime;
	}

	/**
	 * No range of values is enforced; any String, including null, is stored.
	 */
	public String getOpenextentcode() {
		return openextentcode;
	}

	public void setOpenextentcode(String openextentcode) {
		this.openextentcode = openextentcode;
	}

	public String getPrivatereason() {
		return privatereason;
	}

	public void setPrivatereason(String privatereason) {
		this.privatereason = privatereason;
	}

	/**
	 * This flag, like formation and annualcode, is a String rather than a boolean, so the request
	 * carries whatever code the caller set.
	 */
	public String getResearchcode() {
		return researchcode;
	}

	public void setResearchcode(String researchcode) {
		this.researchcode = researchcode;
	}

	public String getFormation() {
		return formation;
	}

	public void setFormation(String formation) {
		this.formation = formation;
	}

	public String getAnnualcode() {
		return annualcode;
	}

	public void setAnnualcode(String annualcode) {
		this.annualcode = annualcode;
	}

	public String getNeedcommunicate() {
		return needcommunicate;
	}

	public void setNeedcommunicate(String needcommunicate) {
		this.needcommunicate = needcommunicate;
	}

	public String getNeedwrittenreply() {
		return needwrittenreply;
	}

	public void setNeedwrittenreply(String needwrittenreply) {
		this.needwrittenreply = needwrittenreply;
	}

	public String getHandleexplain() {
		return handleexplain;
	}

	public void setHandleexplain(String handleexplain) {
		this.handleexplain = handleexplain;
	}

	public String getResolutioner() {
		return resolutioner;
	}

	public void setResolutioner(String resolutioner) {
		this.resolutioner = resolutioner;
	}
	
	
}
