package com.ixmeren.platform.sdk.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.EJBObject;

/**
 * Dynamic proxy handler that hands every call of an SDK client to the EJB
 * and throws what the EJB throws.
 */
public class EJBProxy implements InvocationHandler {

	private final EJBObject targetEjb;

	public EJBProxy(EJBObject targetEjb) {
		this.targetEjb = targetEjb;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(targetEjb, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}
}
