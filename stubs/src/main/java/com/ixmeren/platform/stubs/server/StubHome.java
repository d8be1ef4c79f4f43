package com.ixmeren.platform.stubs.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

/**
 * Stand-in for the EJB container of the Vista server (WebLogic): an EJB home
 * whose create() hands out the in-memory bean behind the remote interface. As
 * a container does for remote clients, a RuntimeException of the bean reaches
 * the caller as the detail of a RemoteException; declared exceptions pass as they are.
 */
public class StubHome implements InvocationHandler {

    private final Class remoteClass;
    private final Object bean;
    private final boolean home;

    private StubHome(Class remoteClass, Object bean, boolean home) {
        this.remoteClass = remoteClass;
        this.bean = bean;
        this.home = home;
    }

    /**
     * @return a home implementing homeClass whose create() gives the bean as remoteClass
     */
    public static Object newHome(Class homeClass, Class remoteClass, Object bean) {
        return Proxy.newProxyInstance(homeClass.getClassLoader(), new Class[] {homeClass},
                new StubHome(remoteClass, bean, true));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class)
            return method.invoke(this, args);
        if (home && method.getName().equals("create"))
            return Proxy.newProxyInstance(remoteClass.getClassLoader(), new Class[] {remoteClass},
                    new StubHome(remoteClass, bean, false));
        if (home || !method.getDeclaringClass().isInstance(bean))
            throw new RemoteException("The stand-in EJB container does not support " + method.getName());
        try {
            return method.invoke(bean, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException)
                throw new RemoteException(cause.toString(), cause);
            throw cause;
        }
    }
}
