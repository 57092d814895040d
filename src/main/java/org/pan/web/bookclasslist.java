/*
 * Loads every row of book_class, ordered by id, into a Vector of bookclass beans that callers read
 * through getClasslist once excute has run.
 */
package org.pan.web;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

import org.pan.util.DBConnect;
import org.pan.web.book.bookclass;

/** The shop's book categories. */
public class bookclasslist {
    private Vector classlist = new Vector();

    public boolean excute() {
        // The list is replaced before the query, so a failed load returns false and leaves the
        // list empty or partly filled, never holding the previous result.
        classlist = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            ResultSet rs = conn.createStatement().executeQuery("SELECT id, classname FROM book_class ORDER BY id");
            while (rs.next()) {
                bookclass bc = new bookclass();
                bc.setId(rs.getInt("id"));
                bc.setClassName(rs.getString("classname"));
                classlist.addElement(bc);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Vector getClasslist() { return classlist; }
}
