/*
 * Holds a response that groups news into entries, each with an area code, an area name, a name and
 * its own list of GetNewsListRetInfo.NewsItemInfo. Both the outer list and each nested newslist
 * are created empty on first read when null. Code can therefore walk data and then each entry's
 * newslist without null checks on the lists themselves.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsSecListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<NewsSecItemInfo> data;

    public List<NewsSecItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<NewsSecItemInfo>();
        }
        return data;
    }

    public void setData(List<NewsSecItemInfo> data) {
        this.data = data;
    }

    public static class NewsSecItemInfo implements Serializable {
        private String areacode;
        private String areaname;
        private String name;
        /**
         * Shares its element type with GetNewsListRetInfo, so any field change made there changes
         * this nested list too.
         */
        private List<GetNewsListRetInfo.NewsItemInfo> newslist;

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GetNewsListRetInfo.NewsItemInfo> getNewslist() {
            if (newslist == null) {
                newslist = new ArrayList<GetNewsListRetInfo.NewsItemInfo>();
            }
            return newslist;
        }

        public void setNewslist(List<GetNewsListRetInfo.NewsItemInfo> newslist) {
            this.newslist = newslist;
        }
    }
}
