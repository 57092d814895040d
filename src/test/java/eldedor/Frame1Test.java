/*
 * Drives the Frame1 window through its menus and dialogs against an in-memory H2 database filled
 * from school.sql. Each test gets a fresh visible frame built on the event thread and ends with
 * every window disposed. click queues a menu or button press without waiting, dialog polls for the
 * next showing dialog, and answer fills that dialog's fields, reads its message and presses its
 * first button, so a test runs as a sequence of clicks, each answered in turn. The exit test runs
 * this class's main in a child JVM and checks its exit code.
 */
package eldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.borland.dbswing.JdbTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Frame1Test {
    Frame1 frame;

    @BeforeClass
    public static void testDatabase() {
        // Set once before any Frame1 is built in this class. In H2, DB_CLOSE_DELAY=-1 keeps the
        // in-memory database alive after its last connection closes, and INIT runs the script
        // whenever a connection opens.
        System.setProperty("odbc.student", "jdbc:h2:mem:eldedor;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:school.sql'");
    }

    @Before
    public void start() throws Exception {
        frame = newFrame();
    }

    @After
    public void stop() throws Exception {
        // Disposes every window, including dialogs and windows the test opened, so the next test
        // starts with none showing.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    static Frame1 newFrame() throws Exception {
        // A one-element array lets the lambda hand the frame built on the event thread back to the
        // caller.
        Frame1[] f = new Frame1[1];
        onEdt(() -> {
            f[0] = new Frame1();
            f[0].setVisible(true);
        });
        return f[0];
    }

    static void onEdt(Runnable r) throws Exception {
        // invokeAndWait returns only after r has run, and the queue is FIFO, so an empty runnable
        // works as a wait for every event queued before it.
        SwingUtilities.invokeAndWait(r);
    }

    // A click returns only when its modal dialogs close, so it is queued and not waited for.
    static void click(AbstractButton item) {
        // doClick on the event thread would block the test until a modal dialog it opens is
        // closed.
        SwingUtilities.invokeLater(item::doClick);
    }

    static JDialog dialog() throws Exception {
        // Polls up to 200 times at 50 ms, about 10 seconds, and returns the first showing dialog
        // in getWindows order.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /**
     * Depth-first in component order, recursing into every container, including ones that matched,
     * so results come in on-screen tree order.
     */
    static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    // Fills the dialog's text fields with the texts, presses its first button, waits for the
    // handlers and gives the dialog's message.
    static String answer(JDialog d, String... texts) throws Exception {
        String[] message = new String[1];
        onEdt(() -> {
            // Texts go to the first fields in tree order; more texts than fields throw
            // IndexOutOfBoundsException on the event thread.
            List<JTextComponent> fields = find(d, JTextComponent.class, new ArrayList<>());
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            List<JOptionPane> panes = find(d, JOptionPane.class, new ArrayList<>());
            // The message is read before the button is pressed, and is null for a dialog with no
            // option pane, such as the login dialog.
            message[0] = panes.isEmpty() ? null : String.valueOf(panes.get(0).getMessage());
            find(d, JButton.class, new ArrayList<>()).get(0).doClick();
        });
        // Waits for whatever the button press queued, such as a follow-up dialog or table refresh.
        onEdt(() -> { });
        return message[0];
    }

    static String answer(String... texts) throws Exception {
        return answer(dialog(), texts);
    }

    /**
     * Whatever dialog the login item shows is answered with the user name and password, in that
     * order.
     */
    static void login(Frame1 f, String user, String password) throws Exception {
        click(f.jMenuItem27);
        answer(user, password);
    }

    /**
     * Column 0 of each row, in table order.
     */
    static List<Object> ids(JdbTable table) {
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            ids.add(table.getValueAt(i, 0));
        }
        return ids;
    }

    @Test
    public void startShowsWelcomeWithOnlyLoginHelpAndExitUsable() {
        assertTrue(frame.jLabel1.isShowing() && frame.jLabel2.isShowing());
        // The welcome label's exact text, spaces included.
        assertEquals(" School    Administrate   System", frame.jLabel2.getText());
        for (AbstractButton b : new AbstractButton[] {frame.jMenu1, frame.jMenu4, frame.jMenuItem27, frame.jMenuItem8, frame.jMenuItem14}) {
            assertTrue(b.getText(), b.isEnabled());
        }
        for (AbstractButton b : new AbstractButton[] {frame.jMenu2, frame.jMenu3, frame.jMenu5, frame.jMenuItem1, frame.jMenuItem28}) {
            assertFalse(b.getText(), b.isEnabled());
        }
        assertFalse(frame.tableScrollPane1.isShowing());
    }

    @Test
    public void loginUnlocksTheMenusOfTheAccountsLevel() throws Exception {
        String[] accounts = {"admin", "teacher", "guest"};
        for (int level = 1; level <= 3; level++) {
            Frame1 f = level == 1 ? frame : newFrame();
            login(f, accounts[level - 1], accounts[level - 1]);
            assertEquals(level, f.userTypeInfo);
            assertTrue(f.jMenu5.isEnabled() && f.jMenuItem1.isEnabled() && f.jMenuItem28.isEnabled());
            // Menu 2 is open to levels 1 and 2, menu 3 and a new login only to level 1.
            assertEquals(level < 3, f.jMenu2.isEnabled());
            assertEquals(level == 1, f.jMenu3.isEnabled());
            assertEquals(level == 1, f.jMenuItem27.isEnabled());
            assertSame(f.contentPane, f.tableScrollPane1.getParent());
            assertFalse(f.jLabel1.isVisible());
        }
        // A later login replaces the earlier rights: the admin frame logged in as guest loses
        // menus 2 and 3.
        login(frame, "guest", "guest");
        assertTrue(frame.jMenu5.isEnabled());
        assertFalse(frame.jMenu2.isEnabled() || frame.jMenu3.isEnabled());
    }

    @Test
    public void wrongLoginGivesTheErrorAndASecondLogin() throws Exception {
        login(frame, "admin", "wrong");
        assertEquals(0, frame.userTypeInfo);
        // A wrong password leaves the level at 0 and shows the error message, whose dismissal
        // brings up a second Login dialog.
        assertEquals("please enter right infomation!!", answer());
        JDialog second = dialog();
        assertTrue(second instanceof Login);
        answer(second, "nobody", "admin");
        assertEquals(0, frame.userTypeInfo);
        assertFalse(frame.jMenu5.isEnabled());
        // A second failure closes that dialog without offering another.
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
        login(frame, "admin", "wrong");
        answer();
        // A correct second try logs in as admin.
        answer("admin", "admin");
        assertTrue(frame.jMenu3.isEnabled() && frame.jMenuItem28.isEnabled());
        assertSame(frame.contentPane, frame.tableScrollPane1.getParent());
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
        login(frame, "admin", "wrong");
        answer();
        answer("nobody", "admin");
        // A failed login after an admin one locks every menu again.
        assertFalse(frame.jMenu2.isEnabled() || frame.jMenu3.isEnabled() || frame.jMenu5.isEnabled() || frame.jMenuItem1.isEnabled());
    }

    @Test
    public void showAllListsEveryStudentOnce() throws Exception {
        login(frame, "admin", "admin");
        click(frame.jMenuItem28);
        onEdt(() -> { });
        // Each of the six students appears exactly once, in id order.
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006), ids(frame.jdbTable1));
    }

    @Test
    public void searchesListTheMatchingStudents() throws Exception {
        login(frame, "admin", "admin");
        // The students' ages lie within a year of the age of 1003, born on 1984-11-23.
        int age = Period.between(LocalDate.of(1984, 11, 23), LocalDate.now()).getYears();
        List<Object> found = new ArrayList<>();
        for (int years = age - 1; years <= age + 1; years++) {
            click(frame.jMenuItem21);
            // Each returned row's birth date in column 2 must give exactly the searched age.
            answer("" + years);
            for (int i = 0; i < frame.jdbTable1.getRowCount(); i++) {
                assertEquals(years, Period.between(LocalDate.parse("" + frame.jdbTable1.getValueAt(i, 2)), LocalDate.now()).getYears());
            }
            found.addAll(ids(frame.jdbTable1));
        }
        found.sort(null);
        // Sorted, the union of the three age searches is all six ids once each, so every student
        // was found by exactly one age.
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006), found);
        // Each entry holds a search item, its text and the ids expected, in table order.
        Object[][] searches = {
            {frame.jMenuItem15, "1003", 1003}, {frame.jMenuItem16, "李娜", 1002},
            {frame.jMenuItem17, "1984-11-23", 1003}, {frame.jMenuItem18, "学生", 1004, 1005},
            {frame.jMenuItem19, "计算机一班", 1001, 1002, 1006}, {frame.jMenuItem20, "440103198405170055", 1005},
            {frame.jMenuItem22, "62751001", 1001}, {frame.jMenuItem11, "13901010002", 1002},
            {frame.jMenuItem23, "S2002006", 1006}, {frame.jMenuItem24, "数学系", 1003, 1004}};
        for (Object[] s : searches) {
            click((AbstractButton) s[0]);
            answer((String) s[1]);
            assertEquals((String) s[1], Arrays.asList(s).subList(2, s.length), ids(frame.jdbTable1));
        }
        click(frame.jMenuItem15);
        // A non-numeric id brings up the number error message.
        answer("abc");
        assertEquals("please enter right number!!", answer());
        // After that error the table still shows the previous search, the department search's 1003
        // and 1004.
        assertEquals(Arrays.asList(1003, 1004), ids(frame.jdbTable1));
    }

    @Test
    public void menuItemsOpenTheStudentAndStaffWindows() throws Exception {
        login(frame, "admin", "admin");
        // Each entry holds a menu item, the window class it opens and the row count of that
        // window's first table.
        Object[][] opens = {
            {frame.jMenuItem1, PatientInfomation.class, 6}, {frame.jMenuItem12, PatientInfomation.class, 6},
            {frame.jMenuItem6, UserInfo.class, 3}, {frame.jMenuItem7, UserInfo.class, 3},
            {frame.jMenuItem13, UserInfoControl.class, 3}};
        for (Object[] o : opens) {
            click((AbstractButton) o[0]);
            onEdt(() -> { });
            Window opened = null;
            for (Window w : Window.getWindows()) {
                // The last showing window of the class is taken; none found would make find throw
                // on null.
                if (w.getClass() == o[1] && w.isShowing()) {
                    opened = w;
                }
            }
            assertEquals(o[1].toString(), o[2], find(opened, JdbTable.class, new ArrayList<>()).get(0).getRowCount());
            onEdt(opened::dispose);
        }
        // A UserInfo built directly names its table's second column LEVEL.
        assertEquals("LEVEL", find(new UserInfo(), JdbTable.class, new ArrayList<>()).get(0).getColumnName(1));
    }

    @Test
    public void helpShowsItsMessage() throws Exception {
        click(frame.jMenuItem8);
        // The help item works before any login.
        assertEquals("this is the work of wen .don't copy,please!!", answer());
    }

    @Test
    public void exitAndClosingTheWindowEndTheProgram() throws Exception {
        for (String way : new String[] {"exit", "close"}) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-cp", System.getProperty("java.class.path"), Frame1Test.class.getName(), way).inheritIO().start();
            // A child still running after 60 seconds is killed and the test fails.
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroy();
                fail(way + " did not end");
            }
            // Only the frame's own exit gives 0; main's fallback exit gives 3.
            assertEquals(way, 0, p.exitValue());
        }
    }

    // The program of the exit test: a main window that is left by its exit item or by closing it.
    public static void main(String[] args) {
        Frame1 f = new Frame1();
        f.setVisible(true);
        if (args[0].equals("exit")) {
            f.jMenuItem14.doClick();
        } else {
            f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        }
        // Reached only if neither the exit item nor the closing event ended the JVM, so the test
        // sees 3 and fails.
        System.exit(3);
    }
}
