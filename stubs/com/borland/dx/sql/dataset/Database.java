// Stand-in for Borland's DataExpress Database (served by no registry): a JDBC connection opened when first used.
package com.borland.dx.sql.dataset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Ignores promptPassword and uses the stored password, where DataExpress would ask for it in a
 * login dialog.
 */
public class Database {
    ConnectionDescriptor descriptor;
    String databaseName;
    Connection connection;

    public void setConnection(ConnectionDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    Connection getJdbcConnection() throws SQLException {
        if (connection == null) {
            try {
                Class.forName(descriptor.driver);
            } catch (ClassNotFoundException e) {
                throw new SQLException("no driver " + descriptor.driver, e);
            }
            connection = DriverManager.getConnection(descriptor.url, descriptor.user, descriptor.password);
        }
        return connection;
    }
}
