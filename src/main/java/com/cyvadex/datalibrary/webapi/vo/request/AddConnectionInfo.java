/*
 * Holds eight request values over CommonUserAsyncTaskInfoVO. infoid and state are ints and the
 * rest are Strings, all with plain accessors and no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddConnectionInfo extends CommonUserAsyncTaskInfoVO {
    private String content;
    /**
     * An int here, while AddMemorandumInfo keeps its infoid as a String, so moving a value between
     * them needs converting. An unset id reads 0.
     */
    private int infoid;
    private String participantlist;
    /**
     * A single String, whereas AddRecordInfo carries photos as a list of PictureInfo items.
     */
    private String photos;
    private String resumptiontime;
    /**
     * An int that reads 0 until set, so 0 is also what an unset state looks like.
     */
    private int state;
    private String title;
    private String typeid;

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

    public String getParticipantlist() {
        return participantlist;
    }

    public void setParticipantlist(String participantlist) {
        this.participantlist = participantlist;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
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
}
