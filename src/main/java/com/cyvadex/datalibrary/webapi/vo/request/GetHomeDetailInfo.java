/*
 * Pairs an infoid and a typeid string on the CommonUserAsyncTaskInfoVO base. Both start null and
 * are set independently, so a caller may fill one and leave the other unset.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetHomeDetailInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    private String typeid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
