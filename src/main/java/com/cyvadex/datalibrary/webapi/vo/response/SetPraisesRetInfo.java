/*
 * Carries the async response to a praise action, whose payload holds the resulting praises value
 * as a String.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

//点赞
public class SetPraisesRetInfo extends CommonAsyncTaskRetInfoVO {

    private PraisesResult data;

    /**
     * Returns null when no payload was set, unlike SetShareSpacePraiseRetInfo, which builds one
     * lazily.
     */
    public PraisesResult getData() {
        return data;
    }

    public void setData(PraisesResult data) {
        this.data = data;
    }

    public class PraisesResult implements Serializable {
        private String praises;

        public String getPraises() {
            return praises;
        }

        public void setPraises(String praises) {
            this.praises = praises;
        }
    }
}
