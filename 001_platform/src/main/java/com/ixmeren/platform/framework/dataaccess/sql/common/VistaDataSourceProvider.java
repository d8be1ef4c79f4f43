package com.ixmeren.platform.framework.dataaccess.sql.common;

import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.framework.logger.ClassLogger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Gives server side code the data sources bound in the server's JNDI tree.
 */
public class VistaDataSourceProvider {

    private static final ClassLogger LOG = ClassLogger.getInstance(VistaDataSourceProvider.class);

    /** The name the server's own data source is bound under. */
    private static final String IXMEREN_DATA_SOURCE = "IxmeRenDataSource";

    private static final VistaDataSourceProvider INSTANCE = new VistaDataSourceProvider();

    /**
     * @return the provider
     */
    public static VistaDataSourceProvider getInstance() {
        return INSTANCE;
    }

    private VistaDataSourceProvider() {
    }

    /**
     * Looks up a data source of the server.
     *
     * @param dataSourceName the name the data source is bound under, null for the server's own
     * @param schemaName the schema the caller works in, null for the server's own; one
     *        database holds the server's schemas, so the data source does not depend on it
     * @return the data source
     */
    public VistaDataSource getDataSource(String dataSourceName, String schemaName) {
        String name = (dataSourceName != null) ? dataSourceName : IXMEREN_DATA_SOURCE;
        InitialContext ctx = null;
        try {
            ctx = jndiUtils.getInitialContext();
            return new VistaDataSource((DataSource) ctx.lookup(name));
        } catch (NamingException e) {
            LOG.error("getDataSource", "Cannot look up " + name, e);
            throw new IllegalStateException("Cannot look up " + name + ": " + e);
        } finally {
            jndiUtils.closeContext(ctx, true);
        }
    }
}
