/*
 * Holds the reply to a vote detail request: a list of VoteInfo questions, each with its answeritem
 * list of AnswerItemInfo choices, plus a top-level isanswer int. Both lists are created empty on
 * first read, so callers can walk questions and choices without null checks. The int counters
 * default to 0 when never set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetVoteInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<VoteInfo> data;
    /**
     * An int on the whole reply, separate from the isanswer kept on each AnswerItemInfo; nothing
     * here derives one from the other.
     */
    private int isanswer;

    public List<VoteInfo> getData() {
        if (data == null) {
            data = new ArrayList<VoteInfo>();
        }
        return data;
    }

    public void setData(List<VoteInfo> data) {
        this.data = data;
    }

    /**
     * Returns the stored int, 0 if it was never set.
     */
    public int getIsanswer() {
        return isanswer;
    }

    public void setIsanswer(int isanswer) {
        this.isanswer = isanswer;
    }

    /**
     * One choice of a question. num and isanswer are ints defaulting to 0, while id and the texts
     * are Strings stored as given.
     */
    public static class AnswerItemInfo implements Serializable {
        private String answercontent;
        private String id;
        private int isanswer;
        private int num;
        private String title;

        public String getAnswercontent() {
            return answercontent;
        }

        public void setAnswercontent(String answercontent) {
            this.answercontent = answercontent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsanswer() {
            return isanswer;
        }

        public void setIsanswer(int isanswer) {
            this.isanswer = isanswer;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One question with its choices; qtype is a raw String, and nothing here checks it against the
     * shape of answeritem.
     */
    public static class VoteInfo implements Serializable {
        private List<AnswerItemInfo> answeritem;
        private String id;
        private String qtype;
        private String title;
        /**
         * Stored on its own; no code here checks that it equals the sum of the choices' num
         * values.
         */
        private int totalnum;

        /**
         * Creates and stores an empty list when answeritem is null, so a question with no choices
         * reads as empty rather than null.
         */
        public List<AnswerItemInfo> getAnsweritem() {
            if (answeritem == null) {
                answeritem = new ArrayList<AnswerItemInfo>();
            }
            return answeritem;
        }

        public void setAnsweritem(List<AnswerItemInfo> answeritem) {
            this.answeritem = answeritem;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }
    }
}
