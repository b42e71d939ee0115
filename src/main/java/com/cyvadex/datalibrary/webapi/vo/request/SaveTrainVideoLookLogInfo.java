/*
 * Request value object pairing an infoid and a trainid with a list of RecordInfo entries, each an
 * int duration and a videoid string.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveTrainVideoLookLogInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    private List<RecordInfo> record;
    private String trainid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    /**
     * Creates and stores an empty list when the field is null, so callers can add entries straight
     * to the returned list without calling setRecord.
     */
    public List<RecordInfo> getRecord() {
        if (record == null) {
            record = new ArrayList<RecordInfo>();
        }
        return record;
    }

    /**
     * Stores the given list itself, not a copy, and null makes the next getRecord create a fresh
     * empty list.
     */
    public void setRecord(List<RecordInfo> record) {
        this.record = record;
    }

    public String getTrainid() {
        return trainid;
    }

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }

    /**
     * All fields start unset, and duration is a primitive, so an unset value reads as 0 rather
     * than null.
     */
    public static class RecordInfo implements Serializable {
        private int duration;
        private String videoid;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}
