// Stand-in for Borland's DataExpress QueryDataSet (served by no registry): the rows of a query, read when opened.
package com.borland.dx.sql.dataset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class QueryDataSet {
    QueryDescriptor query;
    int metaDataUpdate;
    String tableName;
    Vector<String> columnNames = new Vector<String>();
    Vector<Vector<Object>> rows = new Vector<Vector<Object>>();

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    public void setMetaDataUpdate(int metaDataUpdate) {
        this.metaDataUpdate = metaDataUpdate;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /** Runs the query on its database and keeps the columns and rows it gives. */
    public void open() {
        // Ignores the descriptor's parameters, executeOnOpen and loadOption and this set's
        // metaDataUpdate and tableName: it loads every row at once and cannot save edits back,
        // unlike DataExpress.
        try (Statement statement = query.database.getJdbcConnection().createStatement();
             ResultSet rs = statement.executeQuery(query.query)) {
            ResultSetMetaData meta = rs.getMetaData();
            columnNames = new Vector<String>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                columnNames.add(meta.getColumnLabel(i));
            }
            rows = new Vector<Vector<Object>>();
            while (rs.next()) {
                Vector<Object> row = new Vector<Object>();
                for (int i = 1; i <= columnNames.size(); i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public Vector<String> getColumnNames() {
        return columnNames;
    }

    public Vector<Vector<Object>> getRows() {
        return rows;
    }
}
