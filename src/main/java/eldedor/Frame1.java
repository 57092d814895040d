/*
 * Main window of a school information system that keeps most menus locked until a login succeeds,
 * then runs student searches against an ODBC database. The constructor builds the window through
 * jbInit and disables almost every menu, leaving the login, exit and help items usable. The login
 * handler opens a Login dialog, then unlockMenus reads the userTypeInfo field and enables the menu
 * set for level 1, 2 or 3. It also swaps the welcome labels for a table. Each search handler asks
 * for one value, builds a select on student_info over the shared database1 connection, and binds
 * the result to the single jdbTable1. A window-closing event and jMenuItem14_actionPerformed both
 * end the JVM with System.exit(0).
 */
package eldedor;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.Column;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Types;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Every field is package-visible, so other classes in this package can read or change them,
 * userTypeInfo included.
 */
public class Frame1 extends JFrame {

    JPanel contentPane;
    /**
     * One connection shared by the show-all query and every search; its connection descriptor is
     * only set inside jbInit.
     */
    Database database1 = new Database();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenu jMenu2 = new JMenu();
    JMenu jMenu3 = new JMenu();
    JMenu jMenu4 = new JMenu();
    JMenuItem jMenuItem6 = new JMenuItem();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenuItem jMenuItem12 = new JMenuItem();
    JMenuItem jMenuItem13 = new JMenuItem();
    JMenuItem jMenuItem14 = new JMenuItem();
    JMenu jMenu5 = new JMenu();
    JMenuItem jMenuItem15 = new JMenuItem();
    JMenuItem jMenuItem16 = new JMenuItem();
    JMenuItem jMenuItem17 = new JMenuItem();
    JMenuItem jMenuItem18 = new JMenuItem();
    JMenuItem jMenuItem19 = new JMenuItem();
    JMenuItem jMenuItem20 = new JMenuItem();
    JMenuItem jMenuItem21 = new JMenuItem();
    JMenuItem jMenuItem22 = new JMenuItem();
    JMenuItem jMenuItem23 = new JMenuItem();
    JMenuItem jMenuItem24 = new JMenuItem();
    JMenuItem jMenuItem26 = new JMenuItem();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem11 = new JMenuItem();
    Column column1 = new Column();
    Column column2 = new Column();
    Column column3 = new Column();
    Column column4 = new Column();
    Column column5 = new Column();
    Column column6 = new Column();
    Column column7 = new Column();
    Column column8 = new Column();
    Column column9 = new Column();
    JMenuItem jMenuItem28 = new JMenuItem();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem27 = new JMenuItem();
    /**
     * Login level read by unlockMenus: 1, 2 and 3 each unlock a different menu set, and 0 counts
     * as a failed login. Any other value matches no case and unlocks nothing, without an error
     * dialog.
     */
    int userTypeInfo = 0;
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    /**
     * Holds jdbTable1 from jbInit on, but it only joins the content pane once unlockMenus handles
     * a level from 1 to 3.
     */
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JdbTable jdbTable1 = new JdbTable();
    BorderLayout borderLayout1 = new BorderLayout();
    XYLayout xYLayout2 = new XYLayout();
    /**
     * Only the show-all handler uses this data set, and it replaces its query on each use; the
     * searches build a fresh QueryDataSet every time instead.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();

    public Frame1() {
        // Window events must be enabled here, or processWindowEvent would not receive the closing
        // event when no window listener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // If jbInit throws, the trace is printed and construction goes on, leaving a frame
            // that is only partly set up.
            jbInit();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Component initialization.
     *
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        jMenuItem27.addActionListener(new Frame1_jMenuItem27_actionAdapter(this));
        jMenu1.setForeground(Color.black);
        jMenu1.setActionCommand("");
        jMenuItem28.addActionListener(new Frame1_jMenuItem28_actionAdapter(this));
        // The cast relies on the JFrame's default content pane being a JPanel.
        contentPane = (JPanel) this.getContentPane();
        // Uses the JDBC-ODBC bridge driver with the ODBC data source named student and empty user
        // and password strings; every query in this class runs over this connection.
        database1.setConnection(new com.borland.dx.sql.dataset.ConnectionDescriptor("jdbc:odbc:student", "",
                "", false, "sun.jdbc.odbc.JdbcOdbcDriver"));
        database1.setDatabaseName("");
        // XYLayout places children at fixed coordinates, so the labels and the later table keep
        // their positions when the window is resized.
        contentPane.setLayout(xYLayout2);
        this.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.setForeground(Color.white);
        this.setJMenuBar(jMenuBar1);
        this.setSize(new Dimension(400, 300));
        this.setTitle("学校信息管理系统");
        contentPane.setBackground(Color.pink);
        contentPane.setForeground(Color.pink);
        contentPane.setAlignmentY((float) 0.5);
        jMenu1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        jMenu1.setText("学生信息管理");
        jMenu2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        jMenu2.setText("教工权限管理");
        jMenu3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        jMenu3.setText("信息处理");
        jMenuBar1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        jMenuBar1.setForeground(new Color(212, 208, 200));
        jMenuBar1.setRequestFocusEnabled(true);
        jMenuBar1.setToolTipText("");
        jMenuBar1.setInputVerifier(null);
        jMenu4.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        jMenu4.setText("系统使用帮助");
        jMenuItem6.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem6.setText("教工管理");
        jMenuItem6.addActionListener(new Frame1_jMenuItem6_actionAdapter(this));
        jMenuItem7.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem7.setText("设置权限");
        jMenuItem7.addActionListener(new Frame1_jMenuItem7_actionAdapter(this));
        jMenuItem8.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem8.setText("关于帮助");
        jMenuItem8.addActionListener(new Frame1_jMenuItem8_actionAdapter(this));
        jMenuItem12.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem12.setText("学生信息管理");
        jMenuItem12.addActionListener(new Frame1_jMenuItem12_actionAdapter(this));
        jMenuItem13.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem13.setText("教工信息管理");
        jMenuItem13.addActionListener(new Frame1_jMenuItem13_actionAdapter(this));
        jMenuItem14.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem14.setText("退出");
        jMenuItem14.addActionListener(new Frame1_jMenuItem14_actionAdapter(this));
        jMenu5.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenu5.setText("学生信息查询 ");
        jMenuItem15.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem15.setText("按学号");
        jMenuItem15.addActionListener(new Frame1_jMenuItem15_actionAdapter(this));
        jMenuItem16.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem16.setText("按姓名");
        jMenuItem16.addActionListener(new Frame1_jMenuItem16_actionAdapter(this));
        jMenuItem17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem17.setText("按生日");
        jMenuItem17.addActionListener(new Frame1_jMenuItem17_actionAdapter(this));
        jMenuItem18.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem18.setText("按职务");
        jMenuItem18.addActionListener(new Frame1_jMenuItem18_actionAdapter(this));
        jMenuItem18.addAncestorListener(new Frame1_jMenuItem18_ancestorAdapter(this));
        jMenuItem19.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem19.setText("按班级");
        jMenuItem19.addActionListener(new Frame1_jMenuItem19_actionAdapter(this));
        jMenuItem19.addAncestorListener(new Frame1_jMenuItem19_ancestorAdapter(this));
        jMenuItem20.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem20.setText("按身份证号");
        jMenuItem20.addActionListener(new Frame1_jMenuItem20_actionAdapter(this));
        jMenuItem21.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem21.setText("按年龄");
        jMenuItem21.addActionListener(new Frame1_jMenuItem21_actionAdapter(this));
        jMenuItem22.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem22.setText("按电话号吗");
        jMenuItem22.addActionListener(new Frame1_jMenuItem22_actionAdapter(this));
        jMenuItem23.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem23.setText("按学生证号");
        jMenuItem23.setArmed(false);
        jMenuItem23.addActionListener(new Frame1_jMenuItem23_actionAdapter(this));
        jMenuItem24.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem24.setText("按所在院系");
        jMenuItem24.addActionListener(new Frame1_jMenuItem24_actionAdapter(this));
        jMenuItem26.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem26.setText("打印学生信息");
        jMenuItem3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem3.setText("打印生成报表");
        jMenuItem11.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem11.setText("按手机号码");
        jMenuItem11.addActionListener(new Frame1_jMenuItem11_actionAdapter(this));
        column1.setColumnName("bookNo");
        column1.setDataType(4);
        column1.setDefault("");
        column1.setRowId(true);
        column1.setResolvable(true);
        column1.setServerColumnName("bookNo");
        column1.setSqlType(Types.INTEGER);
        column2.setColumnName("bookName");
        column2.setDataType(16);
        column2.setPrecision(50);
        column2.setRowId(true);
        column2.setServerColumnName("bookName");
        column2.setSqlType(Types.VARCHAR);
        column3.setColumnName("author2");
        column3.setDataType(16);
        column3.setPrecision(50);
        column3.setRowId(false);
        column3.setServerColumnName("author2");
        column3.setSqlType(Types.VARCHAR);
        column4.setColumnName("reservationflag");
        column4.setDataType(4);
        column4.setTableName("bookInfoTable");
        column4.setServerColumnName("reservationflag");
        column4.setSqlType(Types.INTEGER);
        column5.setColumnName("loanflag");
        column5.setDataType(4);
        column5.setTableName("bookInfoTable");
        column5.setServerColumnName("loanflag");
        column5.setSqlType(Types.INTEGER);
        column6.setColumnName("press");
        column6.setDataType(16);
        column6.setPrecision(50);
        column6.setTableName("bookInfoTable");
        column6.setServerColumnName("press");
        column6.setSqlType(Types.VARCHAR);
        column7.setColumnName("author1");
        column7.setDataType(16);
        column7.setPrecision(50);
        column7.setTableName("bookInfoTable");
        column7.setServerColumnName("author1");
        column7.setSqlType(Types.VARCHAR);
        column8.setColumnName("bookTypeNo");
        column8.setDataType(4);
        column8.setTableName("bookInfoTable");
        column8.setServerColumnName("bookTypeNo");
        column8.setSqlType(Types.INTEGER);
        column9.setColumnName("remark");
        column9.setDataType(16);
        column9.setPrecision(50);
        column9.setTableName("bookInfoTable");
        column9.setServerColumnName("remark");
        column9.setSqlType(Types.VARCHAR);
        jMenuItem28.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem28.setText("全显示");
        jMenuItem1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem1.setText("学生信息");
        jMenuItem1.addActionListener(new Frame1_jMenuItem1_actionAdapter(this));
        jMenuItem27.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jMenuItem27.setText("登录");
        jLabel1.setBackground(Color.pink);
        jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
        jLabel1.setText("welcom   to ");
        jLabel2.setBackground(Color.pink);
        jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
        jLabel2.setText(" School    Administrate   System");
        // Menu bar order, left to right: student management, staff permissions, information
        // processing, help.
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenuBar1.add(jMenu4);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem27);
        jMenu1.addSeparator();
        // The search items sit in the jMenu5 submenu, so disabling jMenu5 blocks all of them at
        // once, whatever each item's own enabled flag is.
        jMenu1.add(jMenu5);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem1);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem26);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem3);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem14);
        jMenu3.addSeparator();
        jMenu3.add(jMenuItem12);
        jMenu3.add(jMenuItem13);
        jMenu2.add(jMenuItem6);
        jMenu2.addSeparator();
        jMenu2.add(jMenuItem7);
        jMenu4.add(jMenuItem8);
        jMenu5.add(jMenuItem28);
        jMenu5.add(jMenuItem15);
        jMenu5.add(jMenuItem16);
        jMenu5.add(jMenuItem17);
        jMenu5.add(jMenuItem18);
        jMenu5.add(jMenuItem19);
        jMenu5.add(jMenuItem20);
        jMenu5.add(jMenuItem21);
        jMenu5.add(jMenuItem22);
        jMenu5.add(jMenuItem11);
        jMenu5.add(jMenuItem23);
        jMenu5.add(jMenuItem24);
        // Welcome labels at fixed points; unlockMenus hides both of them when it adds the table.
        contentPane.add(jLabel2, new XYConstraints(60, 142, -1, -1));
        contentPane.add(jLabel1, new XYConstraints(141, 81, -1, -1));
        // The table goes into the scroll pane now, but the pane is not yet added to the content
        // pane.
        tableScrollPane1.getViewport().add(jdbTable1, null);
        // Start locked: the only clickable items that remain are login, exit and help.
        jMenu2.setEnabled(false);
        jMenu3.setEnabled(false);
        jMenu5.setEnabled(false);
        jMenuItem1.setEnabled(false);
        jMenuItem3.setEnabled(false);
        jMenuItem6.setEnabled(false);
        jMenuItem7.setEnabled(false);
        jMenuItem11.setEnabled(false);
        jMenuItem12.setEnabled(false);
        jMenuItem13.setEnabled(false);
        jMenuItem15.setEnabled(false);
        jMenuItem16.setEnabled(false);
        jMenuItem17.setEnabled(false);
        jMenuItem18.setEnabled(false);
        jMenuItem19.setEnabled(false);
        jMenuItem20.setEnabled(false);
        jMenuItem21.setEnabled(false);
        jMenuItem22.setEnabled(false);
        jMenuItem23.setEnabled(false);
        jMenuItem24.setEnabled(false);
        jMenuItem26.setEnabled(false);
        jMenuItem28.setEnabled(false);
    }

    /**
     * Overridden so we can exit when window is closed.
     *
     * @param e
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so that registered window listeners still see each event
        // before the process may exit.
        super.processWindowEvent(e);

        // Only the closing event exits; the other window events just pass through.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
    }

    /**
     * Ends the whole JVM at once, not just this window.
     */
    void jMenuItem14_actionPerformed(ActionEvent e) {
        System.exit(0);
    }

    /**
     * A listener whose three callbacks ignore every ancestor event.
     */
    class Frame1_jdbNavToolBar1_ancestorAdapter implements AncestorListener {

        Frame1 adaptee;

        Frame1_jdbNavToolBar1_ancestorAdapter(Frame1 adaptee) {
            this.adaptee = adaptee;
        }

        public void ancestorAdded(AncestorEvent e) {
        }

        public void ancestorMoved(AncestorEvent e) {
        }

        public void ancestorRemoved(AncestorEvent e) {
        }
    }

    /**
     * The switch in unlockMenus reads userTypeInfo as it stands when setVisible returns, so the
     * dialog must have set the level by then.
     */
    void jMenuItem27_actionPerformed(ActionEvent e) {
        Login login;
        login = new Login(this);
        login.setVisible(true);
        // What an earlier login unlocked is locked again before the new level unlocks its menus.
        jMenu2.setEnabled(false);
        jMenu3.setEnabled(false);
        jMenu5.setEnabled(false);
        jMenuItem1.setEnabled(false);
        jMenuItem3.setEnabled(false);
        // The relock covers only the top menus and three items of jMenu1; items inside the
        // disabled menus keep their flags but cannot be reached.
        jMenuItem26.setEnabled(false);
        unlockMenus();
    }

    /**
     * Maps userTypeInfo to the menus it unlocks. It enables the items but never disables any, so
     * the caller must relock first.
     */
    void unlockMenus() {
        switch (userTypeInfo) {
            // Level 0 shows an error and offers one more dialog. The recursive call cannot reach
            // this case again, because it only happens when the level is no longer 0, so the depth
            // is at most two.
            case 0:
                JOptionPane.showMessageDialog(this, "please enter right infomation!!", "wrong infomation", JOptionPane.ERROR_MESSAGE);
                // The switch runs again for the level that this second dialog sets; a second
                // wrong or closed dialog leaves the menus locked.
                Login retryLogin = new Login(this);
                // Component.show(true) makes the dialog visible in the same way that
                // setVisible(true) does.
                retryLogin.show(true);
                if (userTypeInfo != 0) {
                    unlockMenus();
                }
                break;
            // Level 1 unlocks every menu and item, including information processing (jMenu3) and
            // its two items.
            case 1:
                jMenu2.setEnabled(true);
                jMenu3.setEnabled(true);
                jMenu5.setEnabled(true);
                jMenuItem1.setEnabled(true);
                jMenuItem3.setEnabled(true);
                jMenuItem6.setEnabled(true);
                jMenuItem7.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jMenuItem12.setEnabled(true);
                jMenuItem13.setEnabled(true);
                jMenuItem15.setEnabled(true);
                jMenuItem16.setEnabled(true);
                jMenuItem17.setEnabled(true);
                jMenuItem18.setEnabled(true);
                jMenuItem19.setEnabled(true);
                jMenuItem20.setEnabled(true);
                jMenuItem21.setEnabled(true);
                jMenuItem22.setEnabled(true);
                jMenuItem23.setEnabled(true);
                jMenuItem24.setEnabled(true);
                jMenuItem26.setEnabled(true);
                jMenuItem28.setEnabled(true);
                // Only level 1 keeps the login item enabled, so only this level can log in again
                // from this frame.
                jMenuItem27.setEnabled(true);
                jLabel1.setVisible(false);
                jLabel2.setVisible(false);
                // The table pane goes in at the top-left corner in place of the hidden labels.
                // Adding it again on a later login moves the same component rather than copying
                // it.
                contentPane.add(tableScrollPane1, new XYConstraints(0, 0, -1, -1));
                break;
            // Level 2 gets the same set as level 1, minus jMenu3 and its items 12 and 13.
            case 2:
                jMenu2.setEnabled(true);
                jMenu5.setEnabled(true);
                jMenuItem1.setEnabled(true);
                jMenuItem3.setEnabled(true);
                jMenuItem6.setEnabled(true);
                jMenuItem7.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jMenuItem15.setEnabled(true);
                jMenuItem16.setEnabled(true);
                jMenuItem17.setEnabled(true);
                jMenuItem18.setEnabled(true);
                jMenuItem19.setEnabled(true);
                jMenuItem20.setEnabled(true);
                jMenuItem21.setEnabled(true);
                jMenuItem22.setEnabled(true);
                jMenuItem23.setEnabled(true);
                jMenuItem24.setEnabled(true);
                jMenuItem26.setEnabled(true);
                jMenuItem28.setEnabled(true);
                // The login item is disabled, so another login cannot run in this frame after
                // reaching level 2.
                jMenuItem27.setEnabled(false);
                jLabel1.setVisible(false);
                jLabel2.setVisible(false);
                contentPane.add(tableScrollPane1, new XYConstraints(0, 0, -1, -1));
                break;
            // Level 3 gets the student menu only: searches, student info, printing and show-all.
            // The staff permission menu jMenu2 stays locked.
            case 3:
                jMenu5.setEnabled(true);
                jMenuItem1.setEnabled(true);
                jMenuItem3.setEnabled(true);
                jMenuItem11.setEnabled(true);
                jMenuItem15.setEnabled(true);
                jMenuItem16.setEnabled(true);
                jMenuItem17.setEnabled(true);
                jMenuItem18.setEnabled(true);
                jMenuItem19.setEnabled(true);
                jMenuItem20.setEnabled(true);
                jMenuItem21.setEnabled(true);
                jMenuItem22.setEnabled(true);
                jMenuItem23.setEnabled(true);
                jMenuItem24.setEnabled(true);
                jMenuItem26.setEnabled(true);
                jMenuItem28.setEnabled(true);
                jMenuItem27.setEnabled(false);
                jLabel1.setVisible(false);
                jLabel2.setVisible(false);
                contentPane.add(tableScrollPane1, new XYConstraints(0, 0, -1, -1));
                break;
        }
    }

    /**
     * Replaces the shared data set's query with one over every row of student_info, then shows it
     * in the table.
     */
    void jMenuItem28_actionPerformed(ActionEvent e) {
        queryDataSet1.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(database1, "select * from student_info", null, true, 0));
        jdbTable1.setDataSet(queryDataSet1);
    }

    // Doubles single quotes so user input cannot break out of an SQL string literal.
    private static String escapeSql(String value) {
        // For example, O'Brien becomes O''Brien, which the database reads back as one literal
        // quote. A cancelled input dialog gives null, and the searches then run no query.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Search by student ID; the text must parse as an int or no query runs.
     */
    void jMenuItem15_actionPerformed(ActionEvent e) {
        String ID = null;
        ID = JOptionPane.showInputDialog(this, "please enter the student's ID:");
        try {
            // Parsing first means only digits, with an optional sign, reach the SQL. This is why
            // the value is not quoted or escaped.
            int no = Integer.parseInt(ID);
            QueryDataSet allInfo = new QueryDataSet();
            allInfo.setMetaDataUpdate(0);
            allInfo.setTableName("bookInfoTable");
            // For example, input 42 builds "select * from student_info where ID=42".
            allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where ID=" + no, null, true, 0));
            jdbTable1.setDataSet(allInfo);
        } catch (NumberFormatException newException) {
            JOptionPane.showMessageDialog(null, "please enter right number!!");
        }
    }

    /**
     * Search by name with an exact "=" match, so a partial name finds no rows.
     */
    void jMenuItem16_actionPerformed(ActionEvent e) {
        String name = null;
        name = JOptionPane.showInputDialog(this, "please enter the student's name:");
        // Cancel returns before any query, and the table keeps whatever it showed before.
        if (name == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setTableName("bookInfoTable");
        // For example, input Li builds "select * from student_info where name='Li'".
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where name='" + escapeSql(name) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by birthday; the input goes in verbatim as a quoted literal, so whether it matches
     * depends on how the database compares that text with the birthday column.
     */
    void jMenuItem17_actionPerformed(ActionEvent e) {
        String birthday = null;
        birthday = JOptionPane.showInputDialog(this, "please enter the student's birthday:");
        if (birthday == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setTableName("bookInfoTable");
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where birthday='" + escapeSql(birthday) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by branch; unlike the ID, name, birthday and age searches, this one leaves the data
     * set's table name unset.
     */
    void jMenuItem19_actionPerformed(ActionEvent e) {
        String branch = null;
        branch = JOptionPane.showInputDialog(this, "please enter the student's branch:");
        if (branch == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where branch='" + escapeSql(branch) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by the job column, an exact match on the escaped input.
     */
    void jMenuItem18_actionPerformed(ActionEvent e) {
        String job = null;
        job = JOptionPane.showInputDialog(this, "please enter the student's job:");
        if (job == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where job='" + escapeSql(job) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by the ID_card column, which is kept apart from the numeric ID column used by the ID
     * search.
     */
    void jMenuItem20_actionPerformed(ActionEvent e) {
        String IDcard = null;
        IDcard = JOptionPane.showInputDialog(this, "please enter the student's ID crad:");
        if (IDcard == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where ID_card='" + escapeSql(IDcard) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by age; like the ID search, a cancelled or non-numeric input shows the number error
     * and runs no query.
     */
    void jMenuItem21_actionPerformed(ActionEvent e) {
        String age = null;
        age = JOptionPane.showInputDialog(this, "please enter the student's age:");
        try {
            // The age is counted in whole years from the birthday to today.
            int years = Integer.parseInt(age);
            QueryDataSet allInfo = new QueryDataSet();
            allInfo.setMetaDataUpdate(0);
            allInfo.setTableName("bookInfoTable");
            // With 20, the bounds are DATEADD(YEAR, -20, ...) inclusive and DATEADD(YEAR, -21,
            // ...) exclusive. Those who turned 20 today match, and those who turn 21 today do not.
            // A negative age flips the signs and gives a range in the future.
            allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where birthday <= DATEADD(YEAR, " + (-years) + ", CURRENT_DATE) and birthday > DATEADD(YEAR, " + (-years - 1) + ", CURRENT_DATE)", null, true, 0));
            jdbTable1.setDataSet(allInfo);
        } catch (NumberFormatException newException) {
            JOptionPane.showMessageDialog(null, "please enter right number!!");
        }
    }

    /**
     * Search by the tel column, exact text match.
     */
    void jMenuItem22_actionPerformed(ActionEvent e) {
        String telephone = null;
        telephone = JOptionPane.showInputDialog(this, "please enter the student's telephone:");
        if (telephone == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where tel='" + escapeSql(telephone) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by the mobile column, kept apart from tel, which the telephone search uses.
     */
    void jMenuItem11_actionPerformed(ActionEvent e) {
        String mobilephone = null;
        mobilephone = JOptionPane.showInputDialog(this, "please enter the student's mobile telephone:");
        if (mobilephone == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where mobile='" + escapeSql(mobilephone) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by the bankID column, exact text match.
     */
    void jMenuItem23_actionPerformed(ActionEvent e) {
        String bankID = null;
        bankID = JOptionPane.showInputDialog(this, "please enter the student's bank ID:");
        if (bankID == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where bankID='" + escapeSql(bankID) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Search by the school column, exact text match.
     */
    void jMenuItem24_actionPerformed(ActionEvent e) {
        String school = null;
        school = JOptionPane.showInputDialog(this, "please enter the student's grad-school:");
        if (school == null) {
            return;
        }
        QueryDataSet allInfo = new QueryDataSet();
        allInfo.setMetaDataUpdate(0);
        allInfo.setQuery(new QueryDescriptor(database1, "select * from student_info where school='" + escapeSql(school) + "'", null, true, 0));
        jdbTable1.setDataSet(allInfo);
    }

    /**
     * Each click opens a new PatientInfomation window; earlier windows stay open.
     */
    void jMenuItem1_actionPerformed(ActionEvent e) {
        PatientInfomation students = new PatientInfomation();
        students.setVisible(true);
    }

    /**
     * This handler and jMenuItem7's both open a new UserInfo window, so the two menu entries lead
     * to the same screen.
     */
    void jMenuItem6_actionPerformed(ActionEvent e) {
        UserInfo user = new UserInfo();
        user.show();
    }

    void jMenuItem7_actionPerformed(ActionEvent e) {
        UserInfo user = new UserInfo();
        user.show();
    }

    /**
     * Same window type as jMenuItem1 opens, reached here from the information processing menu that
     * only level 1 unlocks.
     */
    void jMenuItem12_actionPerformed(ActionEvent e) {
        PatientInfomation students = new PatientInfomation();
        students.show();
    }

    /**
     * The help item shows only a fixed message and needs no login, since jMenu4 is never disabled.
     */
    void jMenuItem8_actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(this, "this is the work of wen .don't copy,please!!");
    }

    /**
     * Opens a new UserInfoControl window on each click; only level 1 can reach this item.
     */
    void jMenuItem13_actionPerformed(ActionEvent e) {
        UserInfoControl userControl = new UserInfoControl();
        userControl.show();
    }
}
