/*
 * Response value object holding a list of CategoryItemInfo entries, each with an id, a name, an
 * int isteam and a boolean flag. getData never returns null, since it creates and keeps an empty
 * list on first read.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCategoryRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<CategoryItemInfo> data;

    public List<CategoryItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<CategoryItemInfo>();
        }
        return data;
    }

    public void setData(List<CategoryItemInfo> data) {
        this.data = data;
    }

    public static class CategoryItemInfo implements Serializable {
        private String id;
        /**
         * isteam is an int, not a boolean, so unset entries read 0.
         */
        private int isteam;
        private String name;
        /**
         * Primitive boolean read through isFlag; it defaults to false and does not depend on
         * isteam.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsteam() {
            return isteam;
        }

        public void setIsteam(int isteam) {
            this.isteam = isteam;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
