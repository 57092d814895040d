/*
 * A Swing window that lays out labelled text fields at fixed pixel positions and, through
 * saveGoods, inserts their raw text as one row into the "Good-Info" table over JDBC. The
 * constructor enables window events before jbInit builds and places the components, so that
 * processWindowEvent can end the program when the window closes. Adapter objects keep a reference
 * to the frame and call its package-private handler methods, and jButton1_actionPerformed calls
 * saveGoods. Each insert opens and closes its own connection, so the text fields are the only
 * state shared between calls.
 */
package untitled5;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class Frame2
    extends JFrame {
  /**
   * Assigned in jbInit from the frame's content pane, so it stays null if jbInit fails before its
   * first line completes.
   */
  JPanel contentPane;
  JLabel jLabel1 = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  /**
   * The nine fields map in order to the columns goodnumber, kind, warenumber, wareprice,
   * originateNumber, name, class, ware and oriMount in saveGoods.
   */
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JTextField jTextField3 = new JTextField();
  JTextField jTextField4 = new JTextField();
  JTextField jTextField5 = new JTextField();
  JLabel jLabel8 = new JLabel();
  JTextField jTextField6 = new JTextField();
  JLabel jLabel9 = new JLabel();
  JTextField jTextField7 = new JTextField();
  JLabel jLabel10 = new JLabel();
  JTextField jTextField8 = new JTextField();
  JLabel jLabel11 = new JLabel();
  JTextField jTextField9 = new JTextField();
  JButton jButton1 = new JButton();

  /**Construct the frame*/
  public Frame2() {
    // Enabling the window event mask makes processWindowEvent receive closing events even though
    // no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // If jbInit throws, the stack trace is printed and the constructor still returns, leaving a
      // frame with only the components set up before the failure.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    // This cast relies on the default content pane of a JFrame being a JPanel.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(xYLayout1);
    // The fixed 600x500 size matches the absolute XYConstraints coordinates below, which do not
    // adapt when the window is resized.
    this.setSize(new Dimension(600, 500));
    this.setTitle("物流管理系统");
    this.addHierarchyBoundsListener(new Frame2_this_hierarchyBoundsAdapter(this));
    jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 25));
    jLabel1.setForeground(Color.red);
    jLabel1.setText("物流管理系统");
    contentPane.setBackground(UIManager.getColor(
        "Desktop.background")
                              );
    contentPane.setForeground(Color.black);
    jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 30));
    jLabel2.setText("货 物 信 息 登 记");
    jLabel3.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel3.setText("货物编码");
    jLabel4.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel4.setRequestFocusEnabled(true);
    jLabel4.setText("类      别");
    jLabel5.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel5.setText("仓库编码");
    jLabel6.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel6.setText("入库计划单价");
    jLabel7.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel7.setText("原始库存量");
    jTextField1.setText("");
    jTextField2.setText("");
    jTextField3.setText("");
    jTextField4.setText("");
    jTextField5.setText("");
    jLabel8.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel8.setText("货品规格名称");
    jTextField6.setText("");
    jLabel9.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel9.setText("等            级");
    // A JTextField fires its action listeners when Enter is pressed in it.
    jTextField7.addActionListener(new Frame2_jTextField7_actionAdapter(this));
    jLabel10.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel10.setText("存  放  仓  库");
    jTextField7.setText("");
    jTextField8.setText("");
    jLabel11.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel11.setText("原始库存件数");
    jTextField9.addActionListener(new Frame2_jTextField9_actionAdapter(this));
    jButton1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jButton1.setText("提交");
    jButton1.addActionListener(new Frame2_jButton1_actionAdapter(this));
    // Components form two columns: left labels at x 22 to 64 with fields near x 144, and right
    // labels near x 278 with fields near x 400. Rows step roughly 60 px from y 125, for example
    // 128, 191, 251, 314 and 368 for the left fields.
    contentPane.add(jLabel1, new XYConstraints(237, 0, 153, 40));
    contentPane.add(jLabel2, new XYConstraints(200, 47, 231, 58));
    // A width or height of -1 lets the component keep its preferred size.
    contentPane.add(jLabel3, new XYConstraints(60, 125, -1, -1));
    contentPane.add(jLabel5, new XYConstraints(60, 249, -1, -1));
    contentPane.add(jLabel4, new XYConstraints(64, 190, -1, 26));
    contentPane.add(jTextField1, new XYConstraints(145, 128, 106, 28));
    contentPane.add(jTextField2, new XYConstraints(144, 191, 108, 29));
    contentPane.add(jTextField3, new XYConstraints(144, 251, 111, 29));
    contentPane.add(jLabel6, new XYConstraints(22, 311, -1, -1));
    contentPane.add(jTextField4, new XYConstraints(144, 314, 113, 28));
    contentPane.add(jLabel7, new XYConstraints(41, 364, -1, 30));
    contentPane.add(jTextField5, new XYConstraints(143, 368, 114, 30));
    contentPane.add(jLabel8, new XYConstraints(277, 127, -1, -1));
    contentPane.add(jTextField6, new XYConstraints(400, 130, 143, 26));
    contentPane.add(jLabel9, new XYConstraints(279, 189, -1, -1));
    contentPane.add(jTextField7, new XYConstraints(397, 189, 143, 30));
    contentPane.add(jLabel10, new XYConstraints(278, 260, -1, -1));
    contentPane.add(jTextField8, new XYConstraints(401, 259, 141, 32));
    contentPane.add(jLabel11, new XYConstraints(279, 314, -1, -1));
    contentPane.add(jTextField9, new XYConstraints(403, 315, 142, 30));
    contentPane.add(jButton1, new XYConstraints(404, 361, 109, 34));
  }

  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // The superclass call comes first so that registered window listeners still see the event
    // before the JVM exits.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // This ends the whole JVM, not only this frame.
      System.exit(0);
    }
  }

  void jPasswordField1_actionPerformed(ActionEvent e) {

  }

  void saveGoods() {

    try {
      // The text is read without trimming or checks, so an empty field is inserted exactly as
      // read.
      String goodNumber = jTextField1.getText();
      String kind = jTextField2.getText();
      String wareNumber = jTextField3.getText();
      String warePrice = jTextField4.getText();
      String originateNumber = jTextField5.getText();
      String name = jTextField6.getText();
      String goodClass = jTextField7.getText();
      String ware = jTextField8.getText();
      String oriMount = jTextField9.getText();

      String driverName = "oracle.jdbc.OracleDriver";

      // Loading the driver class by name registers it with DriverManager, which lets getConnection
      // resolve the jdbc:oracle URL.
      Driver driver = (Driver) Class.forName(driverName).newInstance();
      // The URL can be overridden with the system property frame2.db.url, for example
      // -Dframe2.db.url=..., and falls back to the default otherwise.
      String url = System.getProperty("frame2.db.url", "jdbc:oracle:thin:@db-host.example:1521:wmsdb");
      Connection con = DriverManager.getConnection(
          url, "sa", "YOUR_DB_PASSWORD");

      try {
        PreparedStatement pstmt = null;
        // The table name is double-quoted because it contains a hyphen, and a quoted identifier
        // must match its case exactly. Placeholders send field text, including quotes, as data
        // rather than as SQL.
        pstmt = con.
            prepareStatement(
            " insert into \"Good-Info\"(goodnumber,kind ,warenumber,wareprice,originateNumber,name,class,ware,oriMount)values(?,?,?,?,?,?,?,?,?)");
        pstmt.setString(1, goodNumber);
        pstmt.setString(2, kind);
        pstmt.setString(3, wareNumber);
        // Price and quantity are also bound as strings, so the database converts them to the
        // column type. Non-numeric text then fails as an SQLException, which is handled below.
        pstmt.setString(4, warePrice);
        pstmt.setString(5, originateNumber);
        pstmt.setString(6, name);
        pstmt.setString(7, goodClass);
        pstmt.setString(8, ware);
        pstmt.setString(9, oriMount);

        // Each call inserts one row, so a second submit inserts again unless a table constraint
        // rejects it with an SQLException.
        pstmt.executeUpdate();

        pstmt.close();
      } finally {
        // Runs whether the insert succeeds or throws, so the connection is released before any
        // exception reaches the handlers below.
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
      sqlEx.printStackTrace();
      System.out.println(sqlEx.getMessage());
      JOptionPane.showMessageDialog(this, sqlEx.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
    }

  }

  void jTextField7_actionPerformed(ActionEvent e) {

  }

  void jTextField9_actionPerformed(ActionEvent e) {

  }

  void jButton1_actionPerformed(ActionEvent e) {
    // The insert runs synchronously on the thread delivering the event. For Swing action events
    // that is the event dispatch thread, so the window stays unresponsive until the database call
    // returns.
    saveGoods();
  }

  void this_ancestorMoved(HierarchyEvent e) {

  }

}
