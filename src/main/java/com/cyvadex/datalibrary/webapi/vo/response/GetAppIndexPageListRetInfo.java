/*
 * Response value object listing AppIndexPageInfo entries, each with id, name and pid strings and a
 * nested newslist of GetNewsListRetInfo.NewsItemInfo items. Both the outer data list and each
 * entry's newslist are created empty on first read when null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAppIndexPageListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<AppIndexPageInfo> data;

    public List<AppIndexPageInfo> getData() {
        if (data == null) {
            data = new ArrayList<AppIndexPageInfo>();
        }
        return data;
    }

    public void setData(List<AppIndexPageInfo> data) {
        this.data = data;
    }

    public static class AppIndexPageInfo implements Serializable {
        private String id;
        private String name;
        private List<GetNewsListRetInfo.NewsItemInfo> newslist;
        /**
         * pid is only stored, and nothing here links entries to one another through it.
         */
        private String pid;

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
         * Created lazily like getData, so an entry that arrived without a newslist still returns
         * an empty list that can be appended to.
         */
        public List<GetNewsListRetInfo.NewsItemInfo> getNewslist() {
            if (newslist == null) {
                newslist = new ArrayList<GetNewsListRetInfo.NewsItemInfo>();
            }
            return newslist;
        }

        public void setNewslist(List<GetNewsListRetInfo.NewsItemInfo> newslist) {
            this.newslist = newslist;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
