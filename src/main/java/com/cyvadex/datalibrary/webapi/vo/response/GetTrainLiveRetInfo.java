/*
 * Holds the reply to a single live request: one TrainLiveContentInfo with its details and a
 * videolist of LiveInfo entries (a title and a videourl each). Unlike the list replies, data is
 * not created on demand, so getData returns null until setData is called and callers must check
 * it. The inner videolist, by contrast, is created empty on first read.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTrainLiveRetInfo extends CommonAsyncTaskRetInfoVO {
    private TrainLiveContentInfo data;

    /**
     * Returns the field as is, so the result is null when no data was set; no default object is
     * made.
     */
    public TrainLiveContentInfo getData() {
        return data;
    }

    public void setData(TrainLiveContentInfo data) {
        this.data = data;
    }

    /**
     * One video of a live: a title and a videourl, both Strings stored without checks. It is used
     * only as the element type of TrainLiveContentInfo.videolist.
     */
    public static class LiveInfo implements Serializable {
        private String title;
        private String videourl;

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
    }

    /**
     * Full details of one live. Compared with the list entry, it adds content, playbackhits and
     * videolist; all scalar fields are Strings kept as given, with no parsing of times or counts.
     */
    public static class TrainLiveContentInfo implements Serializable {
        private String content;
        private String departmentname;
        private String endtime;
        private String id;
        /**
         * playbackhits and playhits are two separate String counters; nothing here sums them or
         * converts them to numbers.
         */
        private String playbackhits;
        private String playhits;
        private String starttime;
        private String state;
        private String title;
        private List<LiveInfo> videolist;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public void setDepartmentname(String departmentname) {
            this.departmentname = departmentname;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlaybackhits() {
            return playbackhits;
        }

        public void setPlaybackhits(String playbackhits) {
            this.playbackhits = playbackhits;
        }

        public String getPlayhits() {
            return playhits;
        }

        public void setPlayhits(String playhits) {
            this.playhits = playhits;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Creates and stores an empty list when videolist is null, so a live without videos reads
         * as an empty list, not null.
         */
        public List<LiveInfo> getVideolist() {
            if (videolist == null) {
                videolist = new ArrayList<LiveInfo>();
            }
            return videolist;
        }

        public void setVideolist(List<LiveInfo> videolist) {
            this.videolist = videolist;
        }
    }
}
