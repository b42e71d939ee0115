/*
 * Carries the async response for a live-stream progress query, whose payload holds a single time
 * string.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/*获得直播进度返回信息*/
public class GetTrainLiveScheduleRetInfo extends CommonAsyncTaskRetInfoVO {
    private ScheduleInfo data;

    /**
     * Unlike the lazy getters in the other response classes, this returns null when no payload was
     * set, so callers must check before calling getTimeinfo.
     */
    public ScheduleInfo getData() {
        return data;
    }

    public void setData(ScheduleInfo data) {
        this.data = data;
    }
    /*直播进度对象*/
    public static class ScheduleInfo implements Serializable{
        private String timeinfo;

        public String getTimeinfo() {
            return timeinfo;
        }

        public void setTimeinfo(String timeinfo) {
            this.timeinfo = timeinfo;
        }
    }
}
