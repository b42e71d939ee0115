/*
 * Holds a proposal draft's file list using GetReportRetInfo's file entry type. getData never
 * returns null: when the list is unset, it creates and stores an empty one.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取提案草稿-文件列表
 */
public class GetProposalFileListRetInfo extends CommonAsyncTaskRetInfoVO
{

    private List<GetReportRetInfo.ReportFileInfo> data;//文件列表

    public List<GetReportRetInfo.ReportFileInfo> getData() {
        if(data == null){
            data = new ArrayList<>();
        }
        return data;
    }
}
