package com.ixmeren.platform.sdk.utils;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the SDK clients.
 */
public class SDKUtils {

	/**
	 * Serializes an exception and its causes into exception details that
	 * travel with an SDK exception.
	 *
	 * @param t	the exception
	 * @return	the details of the exception and of each of its causes, outermost first
	 */
	public static ExceptionDetails[] serialize(Throwable t)
	{
		List details = new ArrayList();
		for (Throwable e = t; e != null; e = e.getCause()) {
			ExceptionDetails detail = new ExceptionDetails();
			detail.setExceptionClass(e.getClass().getName());
			detail.setMessage(e.getMessage());
			detail.setStringRepresentation(e.toString());
			if (e instanceof SDKException) {
				detail.setMessageID(((SDKException) e).getMessageID());
				detail.setArgInfo(((SDKException) e).getArgInfo());
			}
			details.add(detail);
		}
		return (ExceptionDetails[]) details.toArray(new ExceptionDetails[details.size()]);
	}
}
