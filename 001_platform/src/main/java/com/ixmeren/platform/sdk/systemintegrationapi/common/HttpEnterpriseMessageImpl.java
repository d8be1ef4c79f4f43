/*
 * Keeps HTTP headers in a Hashtable and the body as the Reader it was given, without reading it.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

public class HttpEnterpriseMessageImpl implements HttpEnterpriseMessage
{

    private Reader _message;

    private Hashtable _headers = new Hashtable(); // stores the Headers

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeren.platform.sdk.systemintegrationapi.common.HttpEnterpriseMessage#getMessageHeaders()
     */
    public Enumeration getMessageHeaders()
    {
        // Yields header names only, in no defined order; values come from getMessageHeaderValue.
        Enumeration _en = _headers.keys();
        return _en;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeren.platform.sdk.systemintegrationapi.common.HttpEnterpriseMessage#setMessageHeader(java.lang.String,
     * java.lang.String)
     */
    public void setMessageHeader(String name, String value)
    {
        // Setting a name again replaces its value; Hashtable rejects a null name or value with
        // NullPointerException.
        _headers.put(name, value);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeren.platform.sdk.systemintegrationapi.common.HttpEnterpriseMessage#getMessageContent()
     */
    public Reader getMessageContent()
    {
        return _message;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeren.platform.sdk.systemintegrationapi.common.HttpEnterpriseMessage#setMessageContent(java.io.Reader)
     */
    public void setMessageContent(Reader content)
    {
        // Stores the caller's Reader itself, so reading it through getMessageContent advances the
        // caller's stream too.
        _message = content;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeren.platform.sdk.systemintegrationapi.common.HttpEnterpriseMessage#getMessageHeaderValue(java.lang.String)
     */
    public String getMessageHeaderValue(String name)
    {
        // Returns null when no header with this exact, case-sensitive name was set.
        String _value = (String)_headers.get(name);
        return _value;
    }

}
