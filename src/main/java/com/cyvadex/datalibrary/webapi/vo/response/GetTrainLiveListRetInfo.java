/*
 * Holds the reply to a live list request as two levels: a list of TrainLiveInfo groups, each with
 * a name, a state and its own livelist of TrainLiveItemInfo entries. Both lists are created empty
 * on first read when none was set, so callers can loop over groups and their items without null
 * checks. TrainLiveItemInfo is also the element type of GetTrainLiveSearchRetInfo, so changing its
 * fields changes that reply too.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTrainLiveListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TrainLiveInfo> data;

    /**
     * Stores a new empty ArrayList when data is null, so this call and every later one return the
     * same non-null list.
     */
    public List<TrainLiveInfo> getData() {
        if (data == null) {
            data = new ArrayList<TrainLiveInfo>();
        }
        return data;
    }

    public void setData(List<TrainLiveInfo> data) {
        this.data = data;
    }

    /**
     * A named group of live entries. Its state is a String kept separately from the state of each
     * item in livelist; nothing here keeps the two in step.
     */
    public static class TrainLiveInfo implements Serializable {
        private List<TrainLiveItemInfo> livelist;
        private String name;
        private String state;

        /**
         * Same lazy creation as getData: a null livelist becomes a stored empty list, so a group
         * with no entries reads as empty rather than null.
         */
        public List<TrainLiveItemInfo> getLivelist() {
            if (livelist == null) {
                livelist = new ArrayList<TrainLiveItemInfo>();
            }
            return livelist;
        }

        public void setLivelist(List<TrainLiveItemInfo> livelist) {
            this.livelist = livelist;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One live entry, shared with the search reply. All fields are Strings stored as given,
     * including playhits, which is not parsed as a number.
     */
    public static class TrainLiveItemInfo implements Serializable {
        private String departmentname;
        private String endtime;
        private String id;
        private String playhits;
        private String playurl;
        private String starttime;
        private String state;
        private String title;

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

        public String getPlayhits() {
            return playhits;
        }

        public void setPlayhits(String playhits) {
            this.playhits = playhits;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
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
    }
}
