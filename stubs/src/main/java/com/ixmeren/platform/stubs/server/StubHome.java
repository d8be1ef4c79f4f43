package com.ixmeren.platform.stubs.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBException;

/**
 * Stand-in for the EJB container of the Vista server (WebLogic): an EJB home
 * whose create() hands out the in-memory bean behind the remote interface. As
 * a container does for remote clients, a RuntimeException of the bean (a system
 * exception) reaches the caller as a RemoteException whose detail is an EJBException
 * caused by it; declared exceptions pass as they are.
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
        Method target = null;
        try {
            // as a container does, the remote call goes to the bean's method of the same signature
            target = home ? null : bean.getClass().getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException e) {
            // not a business method of the bean
        }
        if (target == null)
            throw new RemoteException("The stand-in EJB container does not support " + method.getName());
        try {
            return target.invoke(bean, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                EJBException system = cause instanceof EJBException ? (EJBException) cause : new EJBException((Exception) cause);
                if (system.getCause() == null && system.getCausedByException() != null)
                    system.initCause(system.getCausedByException());
                throw new RemoteException(cause.toString(), system);
            }
            throw cause;
        }
    }
}
