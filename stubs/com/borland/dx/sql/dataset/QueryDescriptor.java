// Stand-in for Borland's DataExpress QueryDescriptor (served by no registry): a query on a database.
package com.borland.dx.sql.dataset;

public class QueryDescriptor {
    Database database;
    String query;
    Object parameters;
    boolean executeOnOpen;
    int loadOption;

    public QueryDescriptor(Database database, String query, Object parameters, boolean executeOnOpen, int loadOption) {
        this.database = database;
        this.query = query;
        this.parameters = parameters;
        this.executeOnOpen = executeOnOpen;
        this.loadOption = loadOption;
    }
}
