/*
 * Stand-in for Vista's JMXUtils over WebLogic's local MBean server (neither is
 * available here): the runtime MBeans the host registered, by application
 * name and type.
 */
package com.ixmeren.platform.util.jmx.weblogic;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

public class JMXUtils {

    private static final Map MBEANS = new Hashtable();

    public static Object getLocalMBean(String name, String type) {
        return MBEANS.get(Arrays.asList(new String[] { name, type }));
    }

    public static void registerLocalMBean(String name, String type, Object mbean) {
        MBEANS.put(Arrays.asList(new String[] { name, type }), mbean);
    }
}
