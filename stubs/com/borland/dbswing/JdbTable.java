// Stand-in for Borland's dbSwing JdbTable (served by no registry): a read-only table of a data set's rows.
package com.borland.dbswing;

import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class JdbTable extends JTable {

    /** Opens the data set and shows its columns and rows; a failing query is shown in a message. */
    public void setDataSet(QueryDataSet dataSet) {
        try {
            dataSet.open();
        } catch (IllegalStateException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "query failed", JOptionPane.ERROR_MESSAGE);
            return;
        }
        setModel(new DefaultTableModel(dataSet.getRows(), dataSet.getColumnNames()));
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
