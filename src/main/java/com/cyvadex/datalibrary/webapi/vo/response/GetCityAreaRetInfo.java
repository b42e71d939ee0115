/*
 * Response value object holding a tree of CityItemInfo nodes: each node has an id, a name and a
 * children list of the same type, so the nesting can go to any depth.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCityAreaRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<CityItemInfo> data;

    public List<CityItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<CityItemInfo>();
        }
        return data;
    }

    public void setData(List<CityItemInfo> data) {
        this.data = data;
    }

    public static class CityItemInfo implements Serializable {
        private String id;
        private String name;
        private List<CityItemInfo> children;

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

        /**
         * Creates and keeps an empty children list when null, so recursive walks can treat leaves
         * the same as inner nodes without null checks.
         */
        public List<CityItemInfo> getChildren() {
            if (children == null) {
                children = new ArrayList<CityItemInfo>();
            }
            return children;
        }

        public void setChildren(List<CityItemInfo> children) {
            this.children = children;
        }
    }
}
