/*
 * A Swing window for entering a library reader: four text fields for name, sex, phone and address,
 * a submit button and a message area. The button's adapter calls jButton1_actionPerformed, which
 * inserts the four texts as one reader row through a connection from addbook1.connect and shows
 * either success or the database error in the message area. Closing the window ends the whole
 * program.
 */
package untitled5;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class addreader1 extends JFrame {
  JPanel contentPane;
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField jTextField4 = new JTextField();
  JButton jButton1 = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Receives the outcome text of each submit, replacing the previous one.
   */
  JTextArea showmessage = new JTextArea();

  /**Construct the frame*/
  public addreader1() {
    // Turns on window events for this frame so processWindowEvent sees them even though no window
    // listener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A failure while building the components is printed and the frame is still created,
      // possibly incomplete.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel1.setForeground(Color.red);
    jLabel1.setText("图书馆管理系统");
    // XYLayout places each component at the absolute position given by its constraints below.
    contentPane.setLayout(xYLayout1);
    this.setSize(new Dimension(500, 400));
    this.setTitle("Frame Title");
    jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel2.setText("姓名");
    jTextField1.setText("");
    jLabel3.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel3.setText("性别");
    jTextField2.setText("");
    jLabel4.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel4.setText("电话");
    jTextField3.setText("");
    jLabel5.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel5.setText("地址");
    jButton1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jButton1.setText("提交");
    jButton1.addActionListener(new addreader1_jButton1_actionAdapter(this));
    showmessage.setText("");
    // Constraints are x, y, width and height in pixels: labels at x about 55 sit left of the
    // fields at x about 87, with rows about 40 pixels apart.
    contentPane.add(jLabel1, new XYConstraints(118, 7, 127, 36));
    contentPane.add(jTextField1, new XYConstraints(86, 77, 123, 29));
    contentPane.add(jLabel2, new XYConstraints(58, 80, 39, 28));
    contentPane.add(jLabel3, new XYConstraints(58, 117, -1, 28));
    contentPane.add(jTextField2, new XYConstraints(88, 119, 122, 29));
    contentPane.add(jTextField3, new XYConstraints(87, 158, 123, 32));
    contentPane.add(jLabel4, new XYConstraints(54, 157, -1, 25));
    contentPane.add(jTextField4, new XYConstraints(88, 199, 122, 33));
    contentPane.add(jLabel5, new XYConstraints(59, 197, -1, 28));
    // The submit button sits to the right of the address field, on the same row.
    contentPane.add(jButton1, new XYConstraints(220, 200, -1, 33));
    contentPane.add(jScrollPane1, new XYConstraints(55, 252, 378, 119));
    // The message area is shown inside the scroll pane's viewport so long error texts can scroll.
    jScrollPane1.getViewport().add(showmessage, null);
  }
  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // The default handling runs first, so registered listeners still get the event before the
    // exit.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing ends the whole JVM, including any other open windows.
      System.exit(0);
    }
  }

  void jButton1_actionPerformed(ActionEvent e) {
  String output;
  try {
    Connection con = addbook1.connect();
    // The column order matches the bindings below: name, sex, phone, address.
    PreparedStatement pstmt = con.prepareStatement("insert into reader(name,sex,tel,address) values(?,?,?,?)");
    // Field texts are inserted as typed; empty fields insert empty strings.
    pstmt.setString(1, jTextField1.getText());
    pstmt.setString(2, jTextField2.getText());
    pstmt.setString(3, jTextField3.getText());
    pstmt.setString(4, jTextField4.getText());
    pstmt.executeUpdate();
    pstmt.close();
    con.close();
  // The success text is built only after executeUpdate returned without an exception.
  output="您已经成功的增加该读者！！";
  output=output+"\n";
  output=output+"完成操作";
  }
  catch (SQLException ex) {
    // Only SQLException is caught; the failure text carries the driver's message.
    output="增加该读者失败：" + ex.getMessage();
  }
  showmessage.setText(output);
  }
}
