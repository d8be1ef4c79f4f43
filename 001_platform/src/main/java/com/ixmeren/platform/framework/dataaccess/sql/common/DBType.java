package com.ixmeren.platform.framework.dataaccess.sql.common;

/**
 * The type of database the server runs on: Oracle or Microsoft SQL Server.
 * Their SQL differs where the server's queries call its stored functions.
 */
public final class DBType {

    /** Oracle. */
    public static final DBType ORACLE = new DBType("Oracle");

    /** Microsoft SQL Server. */
    public static final DBType SQL_SERVER = new DBType("Microsoft SQL Server");

    private final String productName;

    private DBType(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the type of a database by the product name its JDBC driver
     * reports. The server runs on one of the two; a database that is not SQL
     * Server is taken as Oracle.
     *
     * @param productName the database product name
     * @return the type
     */
    static DBType forProductName(String productName) {
        return SQL_SERVER.productName.equals(productName) ? SQL_SERVER : ORACLE;
    }

    /**
     * @return true if the database is Oracle
     */
    public boolean isOracle() {
        return this == ORACLE;
    }
}
