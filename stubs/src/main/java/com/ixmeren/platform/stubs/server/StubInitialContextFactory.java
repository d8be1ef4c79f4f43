package com.ixmeren.platform.stubs.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for the Vista server's JNDI tree (WebLogic): one flat name space in
 * this JVM, named by java.naming.factory.initial. Its contexts support lookup,
 * bind, rebind, unbind and close.
 */
public class StubInitialContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    static {
        // the server's database, as the data access of authentication modules (003) looks it up
        BINDINGS.put("IxmeRenDataSource", VistaDatabase.create());
    }

    public Context getInitialContext(final Hashtable environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        String op = method.getName();
                        if (method.getDeclaringClass() == Object.class)
                            return method.invoke(this, args);
                        if (op.equals("close"))
                            return null;
                        if (op.equals("getEnvironment"))
                            return environment;
                        String name = args == null || args.length == 0 ? null : String.valueOf(args[0]);
                        if (op.equals("lookup")) {
                            Object bound = BINDINGS.get(name);
                            // An empty name throws here unless bound, whereas JNDI's
                            // Context.lookup of an empty name returns a new instance of the
                            // context.
                            if (bound == null)
                                throw new NameNotFoundException(name);
                            return bound;
                        }
                        if (op.equals("bind") && BINDINGS.putIfAbsent(name, args[1]) != null)
                            throw new NameAlreadyBoundException(name);
                        // Other methods such as list or createSubcontext throw
                        // OperationNotSupportedException here; a real server's context supports
                        // them.
                        if (op.equals("rebind"))
                            BINDINGS.put(name, args[1]);
                        else if (op.equals("unbind"))
                            BINDINGS.remove(name);
                        else if (!op.equals("bind"))
                            throw new OperationNotSupportedException(op);
                        return null;
                    }
                });
    }
}
