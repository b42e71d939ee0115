/*
 * Holds a list response, extending CommonListAsyncTaskRetInfoVO, whose entries carry address, id,
 * name, open and region as strings. The entries are plain data holders with no logic beyond
 * getters and setters.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNpchomeListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<NpchomeItem> data;

    /**
     * Never returns null: if nothing was set, an empty ArrayList is created and stored on first
     * access.
     */
    public List<NpchomeItem> getData() {
        if (data == null) {
            data = new ArrayList<NpchomeItem>();
        }
        return data;
    }

    public void setData(List<NpchomeItem> data) {
        this.data = data;
    }

    public static class NpchomeItem implements Serializable {
        private String address;
        private String id;
        private String name;
        /**
         * open is text rather than a boolean, so any test on it has to compare strings. It is null
         * until set.
         */
        private String open;
        private String region;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
