/*
 * Shows a modal dialog that asks for a name and password and, when its button is pressed, checks
 * them with one parameterised query on userInfo over the ODBC data source student. The result
 * reaches the caller only through the owning Frame1's userTypeInfo field: it is reset to 0, then
 * set to the level of a matching row. Because the dialog is modal, a setVisible(true) call on it
 * returns only after jButton1_actionPerformed disposes it.
 */
package eldedor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The login dialog. Its OK button looks the account up in the staff accounts of the data source
 * student and sets the owner's userTypeInfo to the account's level, or 0 when none matches.
 */
public class Login extends JDialog {

    /**
     * Receives the login result in userTypeInfo, and is also the parent used for modality and
     * centring.
     */
    Frame1 owner;
    JPanel panel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JPasswordField jPasswordField1 = new JPasswordField();
    JButton jButton1 = new JButton();

    public Login(Frame1 owner) {
        super(owner, "登录", true);
        this.owner = owner;
        try {
            jbInit();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(xYLayout1);
        this.setSize(new Dimension(280, 180));
        // Runs after setSize so that the centring uses the 280 by 180 size.
        this.setLocationRelativeTo(owner);
        jLabel1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("用户名");
        jLabel2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jLabel2.setText("密码");
        jButton1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jButton1.setText("确定");
        jButton1.addActionListener(new Login_jButton1_actionAdapter(this));
        this.getContentPane().add(panel1);
        panel1.add(jLabel1, new XYConstraints(30, 25, 60, -1));
        panel1.add(jTextField1, new XYConstraints(100, 22, 130, -1));
        panel1.add(jLabel2, new XYConstraints(30, 60, 60, -1));
        panel1.add(jPasswordField1, new XYConstraints(100, 57, 130, -1));
        panel1.add(jButton1, new XYConstraints(100, 95, 80, -1));
    }

    void jButton1_actionPerformed(ActionEvent e) {
        // Reset first so that a failed connection, a thrown exception or no match all leave 0
        // instead of an earlier login's level.
        owner.userTypeInfo = 0;
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            Connection con = DriverManager.getConnection("jdbc:odbc:student", "", "");
            try {
                PreparedStatement ps = con.prepareStatement("select level from userInfo where name=? and password=?");
                ps.setString(1, jTextField1.getText());
                ps.setString(2, new String(jPasswordField1.getPassword()));
                ResultSet rs = ps.executeQuery();
                // Only the first returned row is read, so duplicate name and password rows yield a
                // single level.
                if (rs.next()) {
                    owner.userTypeInfo = rs.getInt(1);
                }
            } finally {
                con.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached after success and after a caught exception alike, so one press closes the
        // dialog.
        dispose();
    }
}
