/*
 * Message that wraps a javax.jms.Message, reachable through getMessage and setMessage, with create
 * methods named after each JMS message kind: plain, bytes, map, object, stream and text.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;

public interface JMSEnterpriseMessage extends Message
{

    public void createTextMessage(String key);

    public javax.jms.Message getMessage();

    public void setMessage(javax.jms.Message messageWrapper);

    public void createBytesMessage();

    public void createMapMessage();

    public void createMessage();

    public void createObjectMessage();

    public void createObjectMessage(Serializable object);

    public void createStreamMessage();

    public void createTextMessage();
}
