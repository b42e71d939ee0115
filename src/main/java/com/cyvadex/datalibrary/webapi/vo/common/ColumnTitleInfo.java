/*
 * Pairs a column's display name with its id as two plain Serializable Strings, both null until
 * set.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

import java.io.Serializable;

public class ColumnTitleInfo implements Serializable {
    private String columnName;
    private String columnId;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
