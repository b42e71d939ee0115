/*
 * Holds a flat list of TabIndexItemInfo entries under a CommonAsyncTaskRetInfoVO subclass. Each
 * entry has an id, pid, deep, name and isselected, all Strings, and nothing here links entries to
 * each other by pid.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTabIndexRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TabIndexItemInfo> data;

    /**
     * Lazily creates and stores an empty list, so the result is never null. The list keeps
     * whatever order it was given.
     */
    public List<TabIndexItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<TabIndexItemInfo>();
        }
        return data;
    }

    public void setData(List<TabIndexItemInfo> data) {
        this.data = data;
    }

    public static class TabIndexItemInfo implements Serializable {
        private String deep;
        private String id;
        /**
         * A String, so any flag check needs to handle null when the field was never set.
         */
        private String isselected;
        private String name;
        private String pid;

        public String getDeep() {
            return deep;
        }

        public void setDeep(String deep) {
            this.deep = deep;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsselected() {
            return isselected;
        }

        public void setIsselected(String isselected) {
            this.isselected = isselected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
