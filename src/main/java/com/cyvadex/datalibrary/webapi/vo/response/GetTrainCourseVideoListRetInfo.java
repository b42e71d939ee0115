/*
 * Holds the reply to a course video list request: a list of VideoInfo entries on top of the fields
 * inherited from CommonAsyncTaskRetInfoVO. getData never returns null, and each entry only stores
 * strings as given.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTrainCourseVideoListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<VideoInfo> data;

    /**
     * Creates and keeps an empty ArrayList when data is null, so later calls return that same list
     * and changes made to it stay here.
     */
    public List<VideoInfo> getData() {
        if (data == null) {
            data = new ArrayList<VideoInfo>();
        }
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }

    /**
     * One video entry. Every field, watched and hours included, is kept as a String with no
     * parsing or checks, so callers must convert and null-check values themselves.
     */
    public static class VideoInfo implements Serializable {
        private String hours;
        private String id;
        private String title;
        private String videourl;
        private String watched;

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getWatched() {
            return watched;
        }

        public void setWatched(String watched) {
            this.watched = watched;
        }
    }
}
