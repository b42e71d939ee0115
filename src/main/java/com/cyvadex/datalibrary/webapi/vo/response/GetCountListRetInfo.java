package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCountListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TodoItemInfo> data;

    /**
     * Creates and stores an empty list when none was set. Callers get an empty list instead of
     * null, and anything they add to it is kept.
     */
    public List<TodoItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<TodoItemInfo>();
        }
        return data;
    }

    public void setData(List<TodoItemInfo> data) {
        this.data = data;
    }

    public static class TodoItemInfo implements Serializable {
        private String content;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
