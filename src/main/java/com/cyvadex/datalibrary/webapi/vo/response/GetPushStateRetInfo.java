/*
 * Wraps a single PushStateInfo under a CommonAsyncTaskRetInfoVO subclass; it holds a count and a
 * total, both as Strings.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetPushStateRetInfo extends CommonAsyncTaskRetInfoVO {
    private PushStateInfo data;

    /**
     * Unlike the list responses in this package, there is no lazy default: this returns null until
     * setData is called with an object.
     */
    public PushStateInfo getData() {
        return data;
    }

    public void setData(PushStateInfo data) {
        this.data = data;
    }

    public static class PushStateInfo implements Serializable {
        private String count;
        private String total;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
