/*
 * Holds a response carrying a list of entries, each with an id, a name and a num, all kept as
 * strings. The outer class extends CommonAsyncTaskRetInfoVO and adds only this list.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsNoticeCateRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<NoticeCategoryItemInfo> data;

    /**
     * Returns the stored list, first creating and keeping an empty ArrayList when none is set, so
     * the result is never null and additions through it persist.
     */
    public List<NoticeCategoryItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<NoticeCategoryItemInfo>();
        }
        return data;
    }

    public void setData(List<NoticeCategoryItemInfo> data) {
        this.data = data;
    }

    public static class NoticeCategoryItemInfo implements Serializable {
        private String id;
        private String name;
        private String num;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
