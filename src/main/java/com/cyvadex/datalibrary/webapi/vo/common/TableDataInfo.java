/*
 * A tree node: each entry has a name, an id, an array of second names and a list of children of
 * the same type, so nesting is built by adding nodes to getDataList.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableDataInfo implements Serializable {
    private List<TableDataInfo> dataList;
    private String dataName;
    /**
     * Unlike dataList, this array has no lazy default and stays null until set.
     */
    private String[] dataName2;
    private String dataId;

    public List<TableDataInfo> getDataList() {
        // A leaf returns a new empty list rather than null, and that list is kept, so children
        // added to it stay attached to this node.
        if (dataList == null) {
            dataList = new ArrayList<TableDataInfo>();
        }
        return dataList;
    }

    public void setDataList(List<TableDataInfo> dataList) {
        this.dataList = dataList;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String[] getDataName2() {
        return dataName2;
    }

    public void setDataName2(String[] dataName2) {
        this.dataName2 = dataName2;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
