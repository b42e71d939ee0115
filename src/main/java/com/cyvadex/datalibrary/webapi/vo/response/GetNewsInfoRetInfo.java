/*
 * Holds the detail of one work-news item: a NewsInfo payload in data, on top of the
 * CommonAsyncTaskRetInfoVO base. NewsInfo is a mutable bean whose counters and yes/no flags are
 * all kept as strings, so callers parse them themselves.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 工作动态-详情
 */
public class GetNewsInfoRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called; getData does not create one.
     */
    private NewsInfo data;

    public NewsInfo getData() {
        return data;
    }

    public void setData(NewsInfo data) {
        this.data = data;
    }


    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * GetNewsInfoRetInfo, and code outside it must create one with outer.new NewsInfo().
     */
    public class NewsInfo implements Serializable {
        private String id;
        private String comment;
        private String isconfirm;
        /**
         * The only numeric field in this bean; when unset it reads as 0.
         */
        private int categoryid;
        private String content;
        private String isfavorite;//是否收藏
        private String ispraise;   //是否点赞
        /**
         * The read, favorite and praise counts are strings, so comparing or summing them needs
         * parsing first; for example "12" + "3" with + gives "123", not 15.
         */
        private String looknum;   //阅读数
        private String favorites;  //收藏数
        private String praises;  //点赞数
        /**
         * Unlike the other strings here, starts as "0" rather than null, so getFilesnumber returns
         * "0" when no value was set.
         */
        private String filesnumber = "0";

        public String getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(String isfavorite) {
            this.isfavorite = isfavorite;
        }

        public String getFavorites() {
            return favorites;
        }

        public void setFavorites(String favorites) {
            this.favorites = favorites;
        }

        public String getPraises() {
            return praises;
        }

        public void setPraises(String praises) {
            this.praises = praises;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getIsconfirm() {
            return isconfirm;
        }

        public void setIsconfirm(String isconfirm) {
            this.isconfirm = isconfirm;
        }

        public String getLooknum() {
            return looknum;
        }

        public void setLooknum(String looknum) {
            this.looknum = looknum;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilesnumber() {
            return filesnumber;
        }

        public void setFilesnumber(String filesnumber) {
            this.filesnumber = filesnumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


    }
}
