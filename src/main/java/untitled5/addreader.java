/*
 * Administrator gate in front of the reader form addreader1, using the same library.admin and
 * library.admin.password system-property check as addbook. On a match it hides itself and opens a
 * new addreader1 window. On a mismatch nothing happens and the frame stays as it was. The
 * showmessage field sits in a scroll pane but is never written by this code. Closing the frame
 * exits the program.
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class addreader extends JFrame {
  JPanel contentPane;
  JLabel jLabel1 = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel2 = new JLabel();
  JTextField name = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPasswordField password = new JPasswordField();
  JButton jButton1 = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextField showmessage = new JTextField();

  /**Construct the frame*/
  public addreader() {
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
    contentPane.setLayout(xYLayout1);
    this.setSize(new Dimension(400, 400));
    this.setTitle("物流管理系统");
    jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel1.setForeground(Color.red);
    jLabel1.setRequestFocusEnabled(true);
    jLabel1.setText("物流管理系统");
    jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel2.setRequestFocusEnabled(true);
    jLabel2.setText("姓名");
    name.setText("");
    jLabel3.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel3.setText("密码");
    password.setText("");
    jButton1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jButton1.setText("登录");
    // Clicking the button is the only trigger for the check; pressing Enter in the password field
    // does nothing here.
    jButton1.addActionListener(new addreader_jButton1_actionAdapter(this));
    contentPane.setBackground(UIManager.getColor("Desktop.background"));
    contentPane.add(jLabel1, new XYConstraints(149, 6, 123, 28));
    contentPane.add(jLabel2, new XYConstraints(55, 78, -1, -1));
    contentPane.add(name, new XYConstraints(81, 76, 90, 29));
    contentPane.add(jLabel3, new XYConstraints(53, 117, -1, 23));
    contentPane.add(password, new XYConstraints(82, 114, 89, 29));
    contentPane.add(jButton1, new XYConstraints(82, 145, 89, 28));
    contentPane.add(jScrollPane1, new XYConstraints(31, 210, 325, 161));
    // showmessage is a single-line JTextField placed in the scroll pane's viewport. Nothing in
    // this class sets its text.
    jScrollPane1.getViewport().add(showmessage, null);
  }
  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }

  void jButton1_actionPerformed(ActionEvent e) {

   String userName = name.getText();
  String inputPassword = password.getText();


      // Both values must match exactly, with a case-sensitive equals. There is no else branch, so
      // a wrong name or password gives no feedback at all.
      if (userName.equals( System.getProperty("library.admin", "sysman") ) && inputPassword.equals( System.getProperty("library.admin.password", "ADMIN_PASSWORD") ) ){
        // This frame is hidden before addreader1 is built. If that construction throws, the
        // exception is only printed below and no window stays visible, yet the program keeps
        // running.
        this.setVisible(false);
       try{
       addreader1 Frame=new addreader1();
            Frame.show();
       }catch(Exception ex){
          System.out.println(ex.getMessage());
        }


    }

}
}
