/*
 * Drives the library's Swing windows through their components. A test opens a login through
 * Application1, types into fields and clicks buttons on the event thread. It then checks the
 * message labels, which windows are visible and the rows written to an in-memory H2 database. All
 * tests in the class share one database built from library.sql. Every frame is disposed after each
 * test, so shown finds only the current test's windows.
 */
package untitled5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class LibraryWindowsTest {

  @BeforeClass
  public static void database() {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database and its rows alive across connections for the
    // whole run.
    System.setProperty("library.db.url",
        "jdbc:h2:mem:library;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:library.sql'");
  }

  @After
  public void closeWindows() throws Exception {
    onEdt(() -> {
      for (Frame f : Frame.getFrames()) f.dispose();
    });
  }

  static void onEdt(Runnable r) throws Exception {
    // invokeAndWait runs the action on the event thread and returns only when it has finished, so
    // the assertions that follow see its effects.
    SwingUtilities.invokeAndWait(r);
  }

  static <T> T shown(Class<T> type) {
    // Frame.getFrames can also list hidden or disposed frames, so visibility decides. The first
    // visible match is returned, or null if there is none.
    for (Frame f : Frame.getFrames())
      if (type.isInstance(f) && f.isVisible()) return type.cast(f);
    return null;
  }

  static int count(String sql, String... values) throws Exception {
    try (Connection con = addbook1.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
      // Values bind as strings to the placeholders in order. The first column of the first row is
      // returned, so the query must yield a row, as count(*) always does.
      for (int i = 0; i < values.length; i++) ps.setString(i + 1, values[i]);
      ResultSet rs = ps.executeQuery();
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  public void addbookOpensTheFormOnlyForSysman() throws Exception {
    onEdt(() -> new Application1("addbook"));
    addbook login = shown(addbook.class);
    onEdt(() -> {
      login.name.setText("sysman");
      login.password.setText("secret");
      login.jButton1.doClick();
    });
    // A wrong password keeps the login open with a refusal and opens no form.
    assertEquals("你无权更改系统", login.showmessage.getText());
    assertNull(shown(addbook1.class));
    onEdt(() -> {
      login.password.setText("ADMIN_PASSWORD");
      login.jButton1.doClick();
    });
    // The next password typed opens the form. Once library.admin.password is set, its value is
    // accepted too. The property can be cleared before the assertion because the click has already
    // run.
    assertTrue(shown(addbook1.class) != null);
    onEdt(() -> shown(addbook1.class).dispose());
    System.setProperty("library.admin.password", "secret");
    onEdt(() -> {
      login.password.setText("secret");
      login.jButton1.doClick();
    });
    System.clearProperty("library.admin.password");
    assertTrue(shown(addbook1.class) != null);
  }

  @Test
  public void addbook1StoresTheBookOrSaysItFailed() throws Exception {
    // A one-element array lets the lambda on the event thread hand the new form back to the test.
    addbook1[] form = new addbook1[1];
    onEdt(() -> {
      form[0] = new addbook1();
      form[0].jTextField1.setText("数据库原理");
      form[0].jTextField2.setText("王珊");
      form[0].jTextField3.setText("7-04-007494-X");
      form[0].jTextField4.setText("三楼");
      form[0].jButton1.doClick();
    });
    assertEquals("您已经成功的增加该书刊！！\n完成操作", form[0].showmessage.getText());
    // A successful save must write exactly one matching row.
    assertEquals(1, count("select count(*) from book where name=? and author=? and issn=? and place=?",
        "数据库原理", "王珊", "7-04-007494-X", "三楼"));

    onEdt(() -> {
      // A 51-character name must fail with the failure message and leave no row behind.
      form[0].jTextField1.setText("书".repeat(51));
      form[0].jButton1.doClick();
    });
    assertTrue(form[0].showmessage.getText().startsWith("增加该书刊失败"));
    assertEquals(0, count("select count(*) from book where name=?", "书".repeat(51)));
  }

  @Test
  public void addreaderHidesTheLoginAndStoresAReader() throws Exception {
    onEdt(() -> new Application1("addreader"));
    addreader login = shown(addreader.class);
    onEdt(() -> {
      login.name.setText("sysman");
      login.password.setText("ADMIN_PASSWORD");
      login.jButton1.doClick();
    });
    // A right login hides the login window and shows the reader form, whose save writes one row.
    assertFalse(login.isVisible());
    addreader1 form = shown(addreader1.class);
    onEdt(() -> {
      form.jTextField1.setText("李明");
      form.jTextField2.setText("男");
      form.jTextField3.setText("010-62751234");
      form.jTextField4.setText("北京市海淀区");
      form.jButton1.doClick();
    });
    assertEquals("您已经成功的增加该读者！！\n完成操作", form.showmessage.getText());
    assertEquals(1, count("select count(*) from reader where name=? and sex=? and tel=? and address=?",
        "李明", "男", "010-62751234", "北京市海淀区"));
  }
}
