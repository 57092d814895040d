// Stand-in for Borland's dbSwing TableScrollPane (served by no registry): a scroll pane for a JdbTable.
package com.borland.dbswing;

import javax.swing.JScrollPane;

public class TableScrollPane extends JScrollPane {
}
