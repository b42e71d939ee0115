/*
 * Holds the reply after a comment is sent: one CommentResultInfo carrying a comment String.
 * getData returns null until data is set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class SetCommentRetInfo extends CommonAsyncTaskRetInfoVO {
    private CommentResultInfo data;

    /**
     * Returns the field unchanged; callers must handle null before reading comment.
     */
    public CommentResultInfo getData() {
        return data;
    }

    public void setData(CommentResultInfo data) {
        this.data = data;
    }

    public static class CommentResultInfo implements Serializable {
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
