package com.ixmeren.platform.framework.configurationmanagement.common;

import org.jdom.Element;

/**
 * Implemented by configuration objects that are written to and read from
 * an xml document through JDOM.
 */
public interface JDomXmlSerializable {

    /**
     * Returns the name of the element this object is written to.
     *
     * @return the element name
     */
    public String getElementName();

    /**
     * Writes this object into the given element.
     *
     * @param context the current serialization context
     * @param element the element to write to
     * @throws SerializationException
     */
    public void xmlSerialize(SerializationContext context, Element element)
        throws SerializationException;

    /**
     * Reads this object from the given element.
     *
     * @param context the current serialization context
     * @param element the element to read from
     * @throws SerializationException
     */
    public void xmlDeserialize(SerializationContext context, Element element)
        throws SerializationException;
}
