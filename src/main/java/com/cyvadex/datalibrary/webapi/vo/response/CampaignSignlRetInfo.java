/*
 * Response value object whose data field holds a single SignResultInfo rather than a list, so
 * getData returns null until setData is called. SignResultInfo is a serializable holder of
 * message, starttime, state, sum and title strings plus a meeting flag.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class CampaignSignlRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Not created lazily, unlike the list-valued data fields elsewhere in this package, so callers
     * must check for null.
     */
    private SignResultInfo data;

    public SignResultInfo getData() {
        return data;
    }

    public void setData(SignResultInfo data) {
        this.data = data;
    }

    public static class SignResultInfo implements Serializable {
        private String message;
        private String starttime;
        private String state;
        /**
         * sum is kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String sum;
        private String title;
        /**
         * Primitive boolean that is false when never set, read through isMeeting as JavaBeans
         * naming gives boolean getters.
         */
        private boolean meeting;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isMeeting() {
            return meeting;
        }

        public void setMeeting(boolean meeting) {
            this.meeting = meeting;
        }
    }
}
