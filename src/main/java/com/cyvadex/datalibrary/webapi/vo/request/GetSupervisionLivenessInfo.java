/*
 * Holds a selectedmonth and a sortcode string on the CommonUserAsyncTaskInfoVO base, each behind a
 * plain accessor pair.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetSupervisionLivenessInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * Kept as free text with no parsing, so the month format is whatever the caller supplies.
     */
    private String selectedmonth;
    private String sortcode;

    public String getSelectedmonth() {
        return selectedmonth;
    }

    public void setSelectedmonth(String selectedmonth) {
        this.selectedmonth = selectedmonth;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }
}
