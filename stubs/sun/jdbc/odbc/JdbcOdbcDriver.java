// Stand-in for the JDBC-ODBC bridge that Java no longer ships: jdbc:odbc:NAME hands on to the URL of odbc.NAME.
package sun.jdbc.odbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Unlike the real bridge, which opened the ODBC data source itself, this driver reads no ODBC
 * setup: a system property overrides odbc.properties, a missing file counts as empty, and info
 * passes unchanged to the target URL's driver.
 */
public class JdbcOdbcDriver implements Driver {
    static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Connects to the JDBC URL of system property odbc.NAME, else of entry odbc.NAME in odbc.properties. */
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String key = "odbc." + url.substring(PREFIX.length());
        Properties sources = new Properties();
        try (InputStream in = JdbcOdbcDriver.class.getResourceAsStream("/odbc.properties")) {
            if (in != null) {
                sources.load(in);
            }
        } catch (IOException e) {
            throw new SQLException("cannot read odbc.properties", e);
        }
        String target = System.getProperty(key, sources.getProperty(key));
        if (target == null) {
            throw new SQLException("Data source name not found: " + url);
        }
        return DriverManager.getConnection(target, info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
