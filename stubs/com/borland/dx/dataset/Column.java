// Stand-in for Borland's DataExpress Column (served by no registry): keeps the column's settings.
package com.borland.dx.dataset;

/**
 * Setters only store their values; in DataExpress these settings govern how a data set holds and
 * saves the column.
 */
public class Column {
    String columnName;
    int dataType;
    String defaultValue;
    boolean rowId;
    boolean resolvable;
    String serverColumnName;
    int sqlType;
    int precision;
    String tableName;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setRowId(boolean rowId) {
        this.rowId = rowId;
    }

    public void setResolvable(boolean resolvable) {
        this.resolvable = resolvable;
    }

    public void setServerColumnName(String serverColumnName) {
        this.serverColumnName = serverColumnName;
    }

    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
