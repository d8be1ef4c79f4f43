package com.ixmeren.platform.stubs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Stand-in for the Vista server's database (Oracle) behind its data source
 * IxmeRenDataSource: an in-memory H2 database with the tables and the path
 * function the data access of authentication modules (003) reads, created
 * from stubs/vista-db.sql.
 */
public class VistaDatabase {

    private static final String SCHEMA = "classpath:/stubs/vista-db.sql";

    /**
     * Creates the database and returns its data source.
     */
    public static DataSource create() {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:ixmeren;DB_CLOSE_DELAY=-1");
        try {
            Connection conn = dataSource.getConnection();
            try {
                Statement stmt = conn.createStatement();
                stmt.execute("RUNSCRIPT FROM '" + SCHEMA + "'");
                stmt.close();
            } finally {
                conn.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot create the database from " + SCHEMA + ": " + e, e);
        }
        return dataSource;
    }

    /**
     * The function reporting_interface_pkg.getLcPath: the path of a learning
     * context, as the reporting tables hold it; null if there is none.
     */
    public static String getLcPath(Connection conn, long learningContextId) throws SQLException {
        PreparedStatement stmt = conn.prepareStatement(
                "SELECT path FROM rpt_learning_context WHERE learning_context_id = ?");
        try {
            stmt.setLong(1, learningContextId);
            ResultSet rs = stmt.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            stmt.close();
        }
    }
}
