package com.ixmeren.platform.lib.dataaccess.common;

/**
 * The database schema the current thread works in.
 */
public class SchemaContext {

    /** The schema of the IxmeRen application. */
    public static final String IXMEREN_SCHEMA = "ixmeren";

    private static final ThreadLocal schema = new ThreadLocal();

    /**
     * Sets the schema the current thread works in.
     *
     * @param schemaName the schema
     */
    public static void setSchemaContext(String schemaName) {
        schema.set(schemaName);
    }
}
