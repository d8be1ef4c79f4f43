package com.ixmeren.platform.examples;

import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.version.ApplicationVersion;
import com.ixmeren.platform.framework.configurationmanagement.common.version.Version;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Iterator;

import org.h2.tools.RunScript;

/**
 * Does an installer's part with the version model: reads a version.xml,
 * records the current version of each application in the database tables
 * database_release and database_fix (here H2 in memory, with the shipped
 * schema), reads the versions back from the database and prints them as xml.
 * <p>
 * usage: VersionExample &lt;version.xml&gt;
 */
public class VersionExample {

    public static void main(String[] args) throws Exception {
        Version version = new Version(new FileInputStream(args[0]));
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:vista");
        try {
            RunScript.execute(conn, new InputStreamReader(
                Version.class.getResourceAsStream("version-tables.sql"), "UTF-8"));
            conn.setAutoCommit(false);
            for (Iterator iter = version.iterator(); iter.hasNext();) {
                ((ApplicationVersion) iter.next()).jdbcSerialize(new SerializationContext(), conn);
            }
            new Version(conn).xmlSerialize(new SerializationContext(), System.out);
            System.out.println();
        } finally {
            conn.close();
        }
    }
}
