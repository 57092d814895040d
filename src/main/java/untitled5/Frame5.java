/*
 * Login window for the logistics system. An action event on the password field reaches
 * password_actionPerformed, which runs validID. validID looks up the typed name in the worker-info
 * table over JDBC and compares the stored password with the typed one. On a match it calls loader
 * to open a Frame1 window and then hides itself. A wrong password, an unknown name or a database
 * error each give an error dialog and leave this window up. Closing this window ends the whole
 * program.
 */
package untitled5;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import eldedor.Frame1;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class Frame5 extends JFrame {
  JPanel contentPane;
  XYLayout xYLayout1 = new XYLayout();
  JPasswordField password = new JPasswordField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel3 = new JLabel();

  /**Construct the frame*/
  public Frame5() {
    // Enables window events on this frame, so processWindowEvent below receives them without any
    // listener being added.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    // There is no login button, so an action event on the password field (pressing Enter there) is
    // the only way to start a login.
    password.addActionListener(new Frame5_password_actionAdapter(this));
    contentPane.setLayout(xYLayout1);
    this.setSize(new Dimension(500, 400));
    this.setTitle("物流管理系统");
    jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 25));
    jLabel1.setForeground(Color.red);
    jLabel1.setPreferredSize(new Dimension(250, 35));
    jLabel1.setText("欢迎进入物流管理系统");
    jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel2.setText("姓名");
    jTextField1.setText("");
    jLabel3.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel3.setText("密码");
    contentPane.setBackground(UIManager.getColor("Desktop.background"));
    // XYLayout puts each component at a fixed x, y position with the width and height given in its
    // XYConstraints.
    contentPane.add(jLabel1, new XYConstraints(133, 2, 253, 34));
    contentPane.add(jLabel2, new XYConstraints(92, 142, -1, -1));
    contentPane.add(jTextField1, new XYConstraints(130, 145, 91, 26));
    contentPane.add(jLabel3, new XYConstraints(222, 144, -1, -1));
    contentPane.add(password, new XYConstraints(263, 144, 105, 28));
  }
  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // Only WINDOW_CLOSING ends the program; the other window events are handled by the superclass
    // alone.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }

  void password_actionPerformed(ActionEvent e) {
          // the main frame is opened by loader() only after a successful login
          validID();
    }


  void validID(){
    try{
      String userName = jTextField1.getText();
      String inputPassword = password.getText();
      String driverName = "oracle.jdbc.OracleDriver";
      // Loading and instantiating the driver class makes it known to DriverManager before
      // getConnection asks for an Oracle URL.
      Driver driver = (Driver) Class.forName(driverName).newInstance();
      // The frame5.db.url system property overrides the built-in URL; the user name and password
      // are fixed here.
      Connection con = DriverManager.getConnection(System.getProperty("frame5.db.url", "jdbc:oracle:thin:@dbhost.example:1521:logisticsdb"), "sa", "DB_PASSWORD");
      try {
        // The table name is quoted because it contains a hyphen; the typed name is bound as a
        // parameter, not joined into the SQL text.
        PreparedStatement pstmt = con.prepareStatement(" select name ,id,password from \"worker-info\" where name=?");
        pstmt.setString(1, userName);
        ResultSet res = pstmt.executeQuery();
        // No row, or a first row whose password is null, both fall through to the not-found
        // dialog. When several workers share a name, only the first row's password is compared.
        if (res.next() && res.getString("password") != null) {
          if (!res.getString("password").equals(inputPassword))
            JOptionPane.showMessageDialog(this, "密码错误", "错误", JOptionPane.ERROR_MESSAGE);
          else {
            System.out.println("zhengque");
            // A do-while is used because the cursor already sits on the first row after next(); a
            // plain while loop would skip it. The rows only go to the console.
            do {
              System.out.println(res.getString(1) + ":" +
                                 res.getString(2) + ":" + res.getString(3));

            }
            while (res.next());
            // The next window is opened before this one is hidden. loader catches its own
            // exceptions, so this frame is hidden even if Frame1 fails to open.
            loader();
            setVisible(false);
          }
        } else {
          JOptionPane.showMessageDialog(this, "查无此人", "错误", JOptionPane.ERROR_MESSAGE);
        }
        pstmt.close();
      } finally {
        // The finally block closes the connection whether the lookup succeeds, shows a dialog, or
        // throws an SQLException, which the catch below then handles.
        con.close();
      }
    }
    catch (InstantiationException e) {
      System.out.println(e.getMessage());
    }
    catch (IllegalAccessException e) {
      System.out.println(e.getMessage());
    }
    catch (ClassNotFoundException e) {
      System.out.println(e.getMessage());
    }
    catch (SQLException sqlEx) {
      // SQL errors go both to the console and to an error dialog carrying the driver's message.
      sqlEx.printStackTrace();
      System.out.println(sqlEx.getMessage());
      JOptionPane.showMessageDialog(this, sqlEx.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
    }


  }

  void loader() {
    try {
      // Any exception from building or showing Frame1 is printed and swallowed, so validID carries
      // on as if the window had opened.
      Frame1 Frame = new Frame1();
      Frame.show();
    }
    catch (Exception ex) {
      System.out.println(ex.getMessage());
    }
  }

}
