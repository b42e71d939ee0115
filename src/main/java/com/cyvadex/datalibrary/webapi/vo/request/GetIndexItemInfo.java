/*
 * Adds an appversion and a menutype string to CommonUserAsyncTaskInfoVO, both null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetIndexItemInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * appversion is kept as free text; no version format is parsed or compared here.
     */
    private String appversion;
    private String menutype;

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getMenutype() {
        return menutype;
    }

    public void setMenutype(String menutype) {
        this.menutype = menutype;
    }
}
