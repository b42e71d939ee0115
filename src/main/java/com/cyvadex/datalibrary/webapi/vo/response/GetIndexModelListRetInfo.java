/*
 * Holds a list of IndexModelInfo entries plus a separate pic string, alongside
 * CommonAsyncTaskRetInfoVO's fields. Each entry has icon, key and name strings, an int id and an
 * int iconResource.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetIndexModelListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<IndexModelInfo> data;
    private String pic;

    /**
     * Creates and keeps an empty list when the field is null, so callers can iterate without a
     * null check.
     */
    public List<IndexModelInfo> getData() {
        if (data == null) {
            data = new ArrayList<IndexModelInfo>();
        }
        return data;
    }

    public void setData(List<IndexModelInfo> data) {
        this.data = data;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public static class IndexModelInfo implements Serializable {
        private String icon;
        /**
         * Int field kept separately from the icon string. Either may be unset, and in that case
         * this one reads 0.
         */
        private int iconResource;
        /**
         * Unlike the other id fields in these responses, this id is an int, so it reads 0 when
         * unset.
         */
        private int id;
        private String key;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
