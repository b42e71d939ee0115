/*
 * Holds a list-style async response whose payload is a list of shared-space posts. Each post
 * carries its author, photos, comment list and praise and comment counts, using nested types
 * borrowed from other response classes. The base class supplies the common list-response fields,
 * and this class only adds the payload. Collection getters create and store an empty list when
 * their field is null, so callers can read or add without a null check. Setters still accept null,
 * and the next get replaces it with a fresh list.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 堂吧列表
 */
public class GetShareSpaceListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Stays null until getData or setData runs; nothing in this class fills it.
     */
    private List<ShareSpaceInfo> data;
    public List<ShareSpaceInfo> getData() {
        // Storing the new list matters: after setData(null), getData().add(post) leaves data
        // holding that one post, which a list returned without being stored would lose.
        if(data == null){
            data = new ArrayList<ShareSpaceInfo>();
        }
        return data;
    }
    public void setData(List<ShareSpaceInfo> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an outer
     * GetShareSpaceListRetInfo. Code outside must create it through an outer instance, as in
     * outer.new ShareSpaceInfo().
     */
    public class ShareSpaceInfo implements Serializable {
        private int id;
        private String title;
        private String createtime;
        private String resumptiontime;
        private String content;
        private GetReportRetInfo.PennerInfo creater;
        private List<UploadPictureRetInfo.PictureInfo> photolist;
        /**
         * These three are Strings, not numbers, so any arithmetic on the praise flag or counts
         * must parse them first and handle null.
         */
        private String ispraise;
        private String praisesum;
        private String commentsum;
        private List<GetCommentListRetInfo.CommentItemInfo> commentlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getResumptiontime() {
            return resumptiontime;
        }

        public void setResumptiontime(String resumptiontime) {
            this.resumptiontime = resumptiontime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public GetReportRetInfo.PennerInfo getCreater() {
            return creater;
        }

        public void setCreater(GetReportRetInfo.PennerInfo creater) {
            this.creater = creater;
        }

        public List<UploadPictureRetInfo.PictureInfo> getPhotolist() {
            // Works the same way as getData, and so does getCommentlist below: an absent list
            // reads as empty and is stored back, so later additions stay on this post.
            if(photolist == null){
                photolist = new ArrayList<UploadPictureRetInfo.PictureInfo>();
            }
            return photolist;
        }

        public void setPhotolist(List<UploadPictureRetInfo.PictureInfo> photolist) {
            this.photolist = photolist;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public String getPraisesum() {
            return praisesum;
        }

        public void setPraisesum(String praisesum) {
            this.praisesum = praisesum;
        }

        public String getCommentsum() {
            return commentsum;
        }

        public void setCommentsum(String commentsum) {
            this.commentsum = commentsum;
        }

        public List<GetCommentListRetInfo.CommentItemInfo> getCommentlist() {
            if(commentlist == null){
                commentlist = new ArrayList<GetCommentListRetInfo.CommentItemInfo>();
            }
            return commentlist;
        }

        public void setCommentlist(List<GetCommentListRetInfo.CommentItemInfo> commentlist) {
            this.commentlist = commentlist;
        }

        public boolean isConetntShow() {
            return isConetntShow;
        }

        public void setConetntShow(boolean conetntShow) {
            isConetntShow = conetntShow;
        }

        /**
         * It is public and also behind the accessor pair above, so it can be changed either way;
         * as a primitive it starts false on every new post.
         */
        public boolean isConetntShow;

    }

}
