/*
 * Exercises the logistics windows Frame2 and Frame5 against in-memory H2 databases named by system
 * properties, and catches the modal messages they show. message runs an action later on the event
 * thread and polls for a showing option-pane dialog. It reads that dialog and disposes it so the
 * action can return. A null result means no message appeared within about two seconds. Every
 * window is disposed after each test.
 */
package untitled5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldedor.Frame1;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class LogisticsWindowsTest {

  @BeforeClass
  public static void databases() {
    // Each property gets its own in-memory database, two built from logistics.sql and one from
    // school.sql.
    System.setProperty("frame2.db.url", "jdbc:h2:mem:wms;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:logistics.sql'");
    System.setProperty("frame5.db.url", "jdbc:h2:mem:logistics;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:logistics.sql'");
    System.setProperty("odbc.student", "jdbc:h2:mem:student;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:school.sql'");
  }

  @After
  public void closeWindows() throws Exception {
    LibraryWindowsTest.onEdt(() -> {
      for (Window w : Window.getWindows()) w.dispose();
    });
  }

  // Runs the action, which may wait on a modal message, and gives that message's text, or null.
  static String message(Runnable action) throws Exception {
    // invokeLater is used rather than invokeAndWait because a modal dialog would block the call,
    // and the test thread must stay free to find and close the dialog.
    SwingUtilities.invokeLater(action);
    String[] text = new String[1];
    // Up to 40 checks 50 ms apart, about two seconds in all, stopping as soon as a message is
    // read.
    for (int i = 0; i < 40 && text[0] == null; i++) {
      Thread.sleep(50);
      LibraryWindowsTest.onEdt(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            // showMessageDialog puts the JOptionPane as the dialog's first content component.
            // Disposing the dialog ends the modal wait inside the action.
            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            text[0] = String.valueOf(pane.getMessage());
            w.dispose();
          }
      });
    }
    return text[0];
  }

  @Test
  public void frame2StoresTheGoodsOrSaysItFailed() throws Exception {
    Frame2 form = new Frame2();
    String[] values = {"G001", "电器", "W01", "1200.50", "30", "电视机", "一等", "一号库", "30"};
    fill(form, values);
    // A successful save shows no message, so this call waits out the full polling time before
    // returning null.
    assertEquals(null, message(form.jButton1::doClick));
    try (Connection con = DriverManager.getConnection(System.getProperty("frame2.db.url"), "sa", "YOUR_DB_PASSWORD")) {
      ResultSet rs = con.createStatement().executeQuery("select name, wareprice, oriMount from \"Good-Info\" where goodnumber='G001'");
      assertTrue(rs.next());
      assertEquals("电视机 1200.50 30", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
    }
    values[0] = "G002";
    // A non-numeric price must fail with a message that names the WAREPRICE column.
    values[3] = "一千";
    fill(form, values);
    assertTrue(message(form.jButton1::doClick).contains("WAREPRICE"));
  }

  static void fill(Frame2 form, String[] values) {
    javax.swing.JTextField[] fields = {form.jTextField1, form.jTextField2, form.jTextField3, form.jTextField4,
        form.jTextField5, form.jTextField6, form.jTextField7, form.jTextField8, form.jTextField9};
    // Values go to the nine fields in order, so the array must hold at least nine.
    for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
  }

  @Test
  public void frame5OpensTheMainWindowOnlyForARightPassword() throws Exception {
    LibraryWindowsTest.onEdt(() -> new Application1("Frame5"));
    Frame5 login = LibraryWindowsTest.shown(Frame5.class);
    login.jTextField1.setText("zhangsan");
    login.password.setText("wrong");
    // postActionEvent fires the password field's action listeners as pressing Enter would. A wrong
    // password brings a message and leaves the login open.
    assertEquals("密码错误", message(login.password::postActionEvent));
    assertTrue(login.isVisible());
    login.password.setText("123456");
    // The right password shows no message, hides the login and opens Frame1.
    assertEquals(null, message(login.password::postActionEvent));
    assertFalse(login.isVisible());
    assertTrue(LibraryWindowsTest.shown(Frame1.class) != null);
  }

  @Test
  public void frame5SaysWhenTheDatabaseFails() throws Exception {
    Frame5 login = new Frame5();
    // The URL changes after the window is built, so the test expects it to be read when the action
    // fires. The empty database has no worker-info table, and the message must name that table.
    System.setProperty("frame5.db.url", "jdbc:h2:mem:empty");
    try {
      assertTrue(message(login.password::postActionEvent).contains("worker-info"));
    } finally {
      // databases() restores all three URLs for later tests.
      databases();
    }
  }
}
