/*
 * Holds the reply to a training list request as a list of TrainInfo entries. Unlike most results
 * here it extends CommonListAsyncTaskRetInfoVO, so it carries that base's list-related fields
 * instead of the plain base's. getData creates an empty list when none was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTrainListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<TrainInfo> data;

    /**
     * When data is null, stores a new empty ArrayList and returns it, so callers always get the
     * same non-null list.
     */
    public List<TrainInfo> getData() {
        if (data == null) {
            data = new ArrayList<TrainInfo>();
        }
        return data;
    }

    public void setData(List<TrainInfo> data) {
        this.data = data;
    }

    /**
     * One training entry. starttime, endtime and state are stored as raw Strings; nothing here
     * parses or orders the times, or checks that state holds a known value.
     */
    public static class TrainInfo implements Serializable {
        private String departmentname;
        private String endtime;
        private String id;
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
