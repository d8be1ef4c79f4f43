/*
 * Message form for HTTP input: named string headers plus the body as a Reader.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Reader;
import java.util.Enumeration;

public interface HttpEnterpriseMessage extends Message
{
    public Enumeration getMessageHeaders();

    public void setMessageHeader(String name, String value);

    public Reader getMessageContent();

    public void setMessageContent(Reader content);

    public String getMessageHeaderValue(String key);

}
