package com.ixmeren.platform.framework.dataaccess.sql.common;

import com.ixmeren.platform.framework.logger.ClassLogger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * A data source of the server, with the type of the database behind it.
 */
public class VistaDataSource {

    private static final ClassLogger LOG = ClassLogger.getInstance(VistaDataSource.class);

    private final DataSource dataSource;

    VistaDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the type of the database, as its metadata names it.
     *
     * @return the type of the database
     */
    public DBType getDBType() {
        Connection conn = null;
        try {
            conn = dataSource.getConnection();
            return DBType.forProductName(conn.getMetaData().getDatabaseProductName());
        } catch (SQLException e) {
            LOG.error("getDBType", "Cannot read the type of the database", e);
            throw new IllegalStateException("Cannot read the type of the database: " + e);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ignore) {
            }
        }
    }
}
