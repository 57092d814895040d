/*
 * Builds a 500 by 300 window holding a scrolled table. The table is bound to a query data set that
 * selects every column and row of student_info through the ODBC data source student, and it shows
 * whatever the data set loads. jbInit sets the connection, then the query that depends on it, and
 * binds the table last. The constructor only prints an exception from jbInit, so a failure leaves
 * a partly built window.
 */
package eldedor;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The student window: every row of student_info.
 */
public class PatientInfomation extends JFrame {

    JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();
    Database database1 = new Database();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JdbTable jdbTable1 = new JdbTable();

    public PatientInfomation() {
        try {
            jbInit();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(borderLayout1);
        this.setSize(new Dimension(500, 300));
        this.setTitle("学生信息");
        database1.setConnection(new ConnectionDescriptor("jdbc:odbc:student", "", "", false, "sun.jdbc.odbc.JdbcOdbcDriver"));
        // The null argument supplies no query parameters, since this SQL has none.
        queryDataSet1.setQuery(new QueryDescriptor(database1, "select * from student_info", null, true, 0));
        tableScrollPane1.getViewport().add(jdbTable1, null);
        contentPane.add(tableScrollPane1, BorderLayout.CENTER);
        jdbTable1.setDataSet(queryDataSet1);
    }
}
