/*
 * Response value object whose data is a single SpeakInfo with title, people, createtime and
 * content strings; getData returns null until setData is called, because this object field is not
 * created lazily.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetChildMeetingSpeakRetInfo extends CommonAsyncTaskRetInfoVO {
    private SpeakInfo data;

    public SpeakInfo getData() {
        return data;
    }

    public void setData(SpeakInfo data) {
        this.data = data;
    }

    public static class SpeakInfo implements Serializable {
        private String title;
        /**
         * people is one string rather than a list, so any splitting into names is left to the
         * caller.
         */
        private String people;
        /**
         * createtime is held as text, with no date parsing or format check here.
         */
        private String createtime;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
