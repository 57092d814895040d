package org.pan.util;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.h2.tools.RunScript;

/**
 * Opens the shop's database: the JDBC URL is the system property bookshop.db.url. A database
 * without the book table gets the tables and sample rows of bookshop.sql.
 */
public class DBConnect {
    private static final Set<String> ready = new HashSet<String>();

    public static Connection getConnection() throws SQLException {
        String url = System.getProperty("bookshop.db.url", "jdbc:h2:./data/bookshop;DB_CLOSE_DELAY=-1");
        Connection conn = DriverManager.getConnection(url, "sa", "");
        synchronized (ready) {
            if (ready.add(url)) {
                try (ResultSet rs = conn.getMetaData().getTables(null, null, "BOOK", null)) {
                    if (!rs.next()) RunScript.execute(conn, new InputStreamReader(
                        DBConnect.class.getResourceAsStream("/bookshop.sql"), StandardCharsets.UTF_8));
                } catch (SQLException e) {
                    ready.remove(url);
                    conn.close();
                    throw e;
                }
            }
        }
        return conn;
    }
}
