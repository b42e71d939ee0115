/*
 * Carries the async response to praising a shared-space post, whose payload holds the updated
 * praise count as a String.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

//点赞
public class SetShareSpacePraiseRetInfo extends CommonAsyncTaskRetInfoVO {

    private PraiseInfo data;

    public PraiseInfo getData() {
        // Creates and keeps an empty PraiseInfo bound to this outer object, so callers never see
        // null; its praisesum then reads null.
        if(data == null){
            data = new PraiseInfo();
        }
        return data;
    }

    public void setData(PraiseInfo data) {
        this.data = data;
    }

    public class PraiseInfo implements Serializable {
        private String praisesum;

        public String getPraisesum() {
            return praisesum;
        }

        public void setPraisesum(String praisesum) {
            this.praisesum = praisesum;
        }
    }
}
