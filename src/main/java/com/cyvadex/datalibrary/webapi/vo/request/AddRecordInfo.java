/*
 * Holds twelve request values over CommonUserAsyncTaskInfoVO. photos is a list of PictureInfo, the
 * type nested in UploadPictureRetInfo, so items of that type can be added here without conversion.
 * infoid, isshare, state and typeisteam are ints that read 0 until set; the rest are Strings that
 * read null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;

import java.util.ArrayList;
import java.util.List;

public class AddRecordInfo extends CommonUserAsyncTaskInfoVO {
    private List<UploadPictureRetInfo.PictureInfo> photos;
    private String content;
    private int infoid;
    /**
     * isshare and typeisteam are ints, so an unset flag reads 0 and looks the same as one set to
     * 0.
     */
    private int isshare;
    private String participantlist;
    private String remark;
    /**
     * A String with no format check, as in AddConnectionInfo.
     */
    private String resumptiontime;
    private int state;
    /**
     * A String here, while UserVo stores teamid as an int, so copying between them needs
     * converting, for example 12 to "12".
     */
    private String teamid;
    private String title;
    private String typeid;
    private int typeisteam;

    public List<UploadPictureRetInfo.PictureInfo> getPhotos() {
        // Creates and keeps an empty ArrayList when none is set, so callers can add PictureInfo
        // items straight to the returned list. After setPhotos(null), the next call makes a fresh
        // empty list.
        if (photos == null) {
            photos = new ArrayList<UploadPictureRetInfo.PictureInfo>();
        }
        return photos;
    }

    public void setPhotos(List<UploadPictureRetInfo.PictureInfo> photos) {
        this.photos = photos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public String getParticipantlist() {
        return participantlist;
    }

    public void setParticipantlist(String participantlist) {
        this.participantlist = participantlist;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResumptiontime() {
        return resumptiontime;
    }

    public void setResumptiontime(String resumptiontime) {
        this.resumptiontime = resumptiontime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getTypeisteam() {
        return typeisteam;
    }

    public void setTypeisteam(int typeisteam) {
        this.typeisteam = typeisteam;
    }
}
