/*
 * Holds the reply to a live search request: a flat list of
 * GetTrainLiveListRetInfo.TrainLiveItemInfo, reusing that type, so any change to its fields
 * affects both replies.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

public class GetTrainLiveSearchRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<GetTrainLiveListRetInfo.TrainLiveItemInfo> data;

    /**
     * Creates and stores an empty list when data is null, so callers always get the same non-null
     * list.
     */
    public List<GetTrainLiveListRetInfo.TrainLiveItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<GetTrainLiveListRetInfo.TrainLiveItemInfo>();
        }
        return data;
    }

    public void setData(List<GetTrainLiveListRetInfo.TrainLiveItemInfo> data) {
        this.data = data;
    }
}
