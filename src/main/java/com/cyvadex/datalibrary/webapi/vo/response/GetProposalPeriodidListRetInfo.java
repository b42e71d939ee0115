/*
 * Holds a response listing id and name pairs as strings, extending CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalPeriodidListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<PeriodidItemInfo> data;

    /**
     * Creates and stores an empty ArrayList when none is set, so callers always get a non-null
     * list they can add to.
     */
    public List<PeriodidItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<PeriodidItemInfo>();
        }
        return data;
    }

    public void setData(List<PeriodidItemInfo> data) {
        this.data = data;
    }

    /**
     * Both fields stay null until their setters run.
     */
    public static class PeriodidItemInfo implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
