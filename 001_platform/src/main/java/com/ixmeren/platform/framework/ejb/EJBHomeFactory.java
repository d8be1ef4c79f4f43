package com.ixmeren.platform.framework.ejb;

import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.framework.logger.ClassLogger;

import java.lang.reflect.InvocationTargetException;

import javax.ejb.EJBHome;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Gives server side code the beans of the EJB services: looks up a home in
 * the server's JNDI tree and creates the bean's remote interface from it.
 */
public class EJBHomeFactory {

    private static final ClassLogger LOG = ClassLogger.getInstance(EJBHomeFactory.class);

    private static final EJBHomeFactory FACTORY = new EJBHomeFactory();

    /**
     * @return the factory
     */
    public static EJBHomeFactory getFactory() {
        return FACTORY;
    }

    private EJBHomeFactory() {
    }

    /**
     * Looks up the home bound under the given name and creates a bean from it.
     *
     * @param jndiName the name the home is bound under
     * @param homeClass the home interface
     * @param remoteClass the remote interface
     * @return the created bean, as the remote interface
     */
    public Object getInterface(String jndiName, Class homeClass, Class remoteClass) {
        InitialContext ctx = null;
        try {
            ctx = jndiUtils.getInitialContext();
            EJBHome home = (EJBHome) PortableRemoteObject.narrow(ctx.lookup(jndiName), homeClass);
            Object remote = homeClass.getMethod("create", new Class[0]).invoke(home, new Object[0]);
            return PortableRemoteObject.narrow(remote, remoteClass);
        } catch (InvocationTargetException e) {
            LOG.error("getInterface", "Cannot create the bean of " + jndiName, e.getTargetException());
            throw new IllegalStateException("Cannot create the bean of " + jndiName + ": " + e.getTargetException());
        } catch (Exception e) {
            LOG.error("getInterface", "Cannot look up " + jndiName, e);
            throw new IllegalStateException("Cannot look up " + jndiName + ": " + e);
        } finally {
            jndiUtils.closeContext(ctx, true);
        }
    }
}
