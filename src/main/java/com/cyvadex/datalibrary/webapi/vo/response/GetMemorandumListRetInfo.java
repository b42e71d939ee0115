/*
 * Holds a list page of MemorandumItemInfo entries, each an id, a date and content, all stored as
 * strings.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMemorandumListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<MemorandumItemInfo> data;

    /**
     * Returns the kept list, creating an empty one when the field is null, so callers never
     * receive null.
     */
    public List<MemorandumItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<MemorandumItemInfo>();
        }
        return data;
    }

    public void setData(List<MemorandumItemInfo> data) {
        this.data = data;
    }

    public static class MemorandumItemInfo implements Serializable {
        private String content;
        private String date;
        /**
         * The id is a String and is not checked for uniqueness across entries in the list.
         */
        private String id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
