/*
 * Holds a list response whose entries are news items, each carried entirely as string fields. The
 * outer class inherits its other response fields from CommonListAsyncTaskRetInfoVO and adds only
 * the item list. NewsItemInfo is also the element type of the nested news lists in
 * GetNewsSecListRetInfo, so any change to its fields reaches both responses.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<NewsItemInfo> data;

    /**
     * Creates and stores an empty ArrayList when no list was set, so callers never get null and
     * items added to the returned list stay in this object. After setData(null), the next call
     * starts a fresh empty list.
     */
    public List<NewsItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<NewsItemInfo>();
        }
        return data;
    }

    public void setData(List<NewsItemInfo> data) {
        this.data = data;
    }

    /**
     * All eight fields are plain strings with no parsing or validation, and each is null until its
     * setter runs.
     */
    public static class NewsItemInfo implements Serializable {
        private String company;
        private String createtime;
        private String id;
        private String isvideo;
        private String looknum;
        private String nactype;
        private String pic;
        private String title;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public String getLooknum() {
            return looknum;
        }

        public void setLooknum(String looknum) {
            this.looknum = looknum;
        }

        public String getNactype() {
            return nactype;
        }

        public void setNactype(String nactype) {
            this.nactype = nactype;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
