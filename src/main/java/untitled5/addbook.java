/*
 * Administrator gate in front of the book-entry form. The button handler compares the typed name
 * and password with the library.admin and library.admin.password system properties, each of which
 * has a built-in fallback. A match opens a new addbook1 window while this one stays visible. A
 * mismatch writes a refusal into the message area. No database is touched here, and closing this
 * window exits the program.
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
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class addbook extends JFrame {
  JPanel contentPane;
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField name = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPasswordField password = new JPasswordField();
  JButton jButton1 = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea showmessage = new JTextArea();

  /**Construct the frame*/
  public addbook() {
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
    jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    jLabel1.setForeground(Color.red);
    jLabel1.setText("图书馆管理系统");
    contentPane.setLayout(xYLayout1);
    this.setSize(new Dimension(400, 300));
    this.setTitle("Frame Title");
    jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel2.setText("姓名");
    contentPane.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    name.setText("");
    jLabel3.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jLabel3.setText("密码");
    password.setText("");
    jButton1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 15));
    jButton1.setText("登录");
    // Clicking the button is the only trigger for the credential check.
    jButton1.addActionListener(new addbook_jButton1_actionAdapter(this));
    showmessage.setText("");
    contentPane.add(jLabel1, new XYConstraints(131, 1, 144, 28));
    contentPane.add(jLabel2, new XYConstraints(66, 70, -1, 32));
    contentPane.add(name, new XYConstraints(92, 77, 115, 26));
    contentPane.add(jLabel3, new XYConstraints(65, 116, -1, 25));
    contentPane.add(password, new XYConstraints(94, 115, 113, 30));
    contentPane.add(jButton1, new XYConstraints(94, 151, 113, -1));
    contentPane.add(jScrollPane1, new XYConstraints(66, 193, 293, 91));
    // The text area is added to the scroll pane's viewport, so long messages can scroll inside the
    // fixed 293×91 area.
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

   String outputarea;
   String userName = name.getText();
  String inputPassword = password.getText();


      // Both values must match exactly, with a case-sensitive equals. Each successful click opens
      // one more addbook1 window, because nothing tracks an open one.
      if (userName.equals( System.getProperty("library.admin", "sysman") ) && inputPassword.equals( System.getProperty("library.admin.password", "ADMIN_PASSWORD") ) ){
       try{
       addbook1 Frame=new addbook1();
            Frame.show();
       }catch(Exception ex){
          System.out.println(ex.getMessage());
        }

    }




    else{
 // The refusal replaces whatever the message area showed before, and does not add to it.
 outputarea="你无权更改系统";
 showmessage.setText(outputarea);
   }

}
}
