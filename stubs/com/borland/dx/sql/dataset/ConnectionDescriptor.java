// Stand-in for Borland's DataExpress ConnectionDescriptor (served by no registry): where and how to connect.
package com.borland.dx.sql.dataset;

public class ConnectionDescriptor {
    String url;
    String user;
    String password;
    boolean promptPassword;
    String driver;

    public ConnectionDescriptor(String url, String user, String password, boolean promptPassword, String driver) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.promptPassword = promptPassword;
        this.driver = driver;
    }
}
