/*
 * Serializable data bean for the mail service's Mailbox XML type, holding a PersonData, an array
 * of MailFolder, a context id and name, a mailbox id and two flags. Plain getters and setters
 * carry the state. equals and hashCode cover every field, and each uses an instance flag so that a
 * reference cycle leading back to this object ends instead of recursing forever. A static
 * TypeDesc, built once at class load, maps each property to its XML element and schema type, and
 * getSerializer and getDeserializer hand that descriptor to Axis bean serializers.
 */
package com.ixmeren.platform.sdk.mail.webservices.axis;

import java.io.Serializable;

public class Mailbox  implements Serializable {
    private boolean hasTemplate;
    private long contextId;
    private PersonData person;
    private boolean forwardingEnabled;
    private MailFolder[] folders;
    private String contextName;
    private long mailboxId;


    /**
     * Gets the hasTemplate value for this Mailbox.
     * 
     * @return hasTemplate
     */
    public boolean isHasTemplate() {
        return hasTemplate;
    }


    /**
     * Sets the hasTemplate value for this Mailbox.
     * 
     * @param hasTemplate
     */
    public void setHasTemplate(boolean hasTemplate) {
        this.hasTemplate = hasTemplate;
    }


    /**
     * Gets the contextId value for this Mailbox.
     * 
     * @return contextId
     */
    public long getContextId() {
        return contextId;
    }


    /**
     * Sets the contextId value for this Mailbox.
     * 
     * @param contextId
     */
    public void setContextId(long contextId) {
        this.contextId = contextId;
    }


    /**
     * Gets the person value for this Mailbox.
     * 
     * @return person
     */
    public PersonData getPerson() {
        return person;
    }


    /**
     * Sets the person value for this Mailbox.
     * 
     * @param person
     */
    public void setPerson(PersonData person) {
        this.person = person;
    }


    /**
     * Gets the forwardingEnabled value for this Mailbox.
     * 
     * @return forwardingEnabled
     */
    public boolean isForwardingEnabled() {
        return forwardingEnabled;
    }


    /**
     * Sets the forwardingEnabled value for this Mailbox.
     * 
     * @param forwardingEnabled
     */
    public void setForwardingEnabled(boolean forwardingEnabled) {
        this.forwardingEnabled = forwardingEnabled;
    }


    /**
     * Gets the folders value for this Mailbox.
     * 
     * @return folders
     */
    public MailFolder[] getFolders() {
        // Returns the stored array itself, so changes a caller makes to it also change this bean's
        // equals and hashCode results.
        return folders;
    }


    /**
     * Sets the folders value for this Mailbox.
     * 
     * @param folders
     */
    public void setFolders(MailFolder[] folders) {
        this.folders = folders;
    }


    /**
     * Gets the contextName value for this Mailbox.
     * 
     * @return contextName
     */
    public String getContextName() {
        return contextName;
    }


    /**
     * Sets the contextName value for this Mailbox.
     * 
     * @param contextName
     */
    public void setContextName(String contextName) {
        this.contextName = contextName;
    }


    /**
     * Gets the mailboxId value for this Mailbox.
     * 
     * @return mailboxId
     */
    public long getMailboxId() {
        return mailboxId;
    }


    /**
     * Sets the mailboxId value for this Mailbox.
     * 
     * @param mailboxId
     */
    public void setMailboxId(long mailboxId) {
        this.mailboxId = mailboxId;
    }

    /**
     * Holds the object currently being compared, so that a nested equals call on this instance,
     * reached through person or folders, answers by identity instead of recursing.
     */
    private Object __equalsCalc = null;
    /**
     * The method is synchronized because __equalsCalc is per-instance state that concurrent
     * comparisons would otherwise overwrite.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Mailbox)) return false;
        Mailbox other = (Mailbox) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            // During a re-entrant call, the result is true only for the very object the outer
            // comparison is already checking.
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each reference field counts as equal when both sides are null or when this side is
        // non-null and its equals agrees. folders goes through Arrays.equals, which compares
        // element by element and in order.
        _equals = true && 
            this.hasTemplate == other.isHasTemplate() &&
            this.contextId == other.getContextId() &&
            ((this.person==null && other.getPerson()==null) || 
             (this.person!=null &&
              this.person.equals(other.getPerson()))) &&
            this.forwardingEnabled == other.isForwardingEnabled() &&
            ((this.folders==null && other.getFolders()==null) || 
             (this.folders!=null &&
              java.util.Arrays.equals(this.folders, other.getFolders()))) &&
            ((this.contextName==null && other.getContextName()==null) || 
             (this.contextName!=null &&
              this.contextName.equals(other.getContextName()))) &&
            this.mailboxId == other.getMailboxId();
        // The guard is cleared before returning so that later, unrelated comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * A re-entrant call while a hash is being computed returns 0, which stops a cycle through
     * person or folders.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is a plain sum starting at 1, and int addition wraps silently on overflow.
        // Example: hasTemplate false (1237), contextId 5 (5), no person, forwardingEnabled true
        // (1231), no folders or name, mailboxId 7 (7) gives 1 + 1237 + 5 + 1231 + 7 = 2481.
        int _hashCode = 1;
        _hashCode += (isHasTemplate() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        // A long hashes to the int formed by XOR-ing its high and low 32 bits, so small
        // non-negative ids hash to themselves.
        _hashCode += new Long(getContextId()).hashCode();
        if (getPerson() != null) {
            _hashCode += getPerson().hashCode();
        }
        _hashCode += (isForwardingEnabled() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        if (getFolders() != null) {
            // Folder hashes are summed, so the result ignores order. Two boxes whose folders
            // differ only in order hash the same but are not equal, and that is still consistent
            // with equals. Null elements are skipped.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFolders());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getFolders(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getContextName() != null) {
            _hashCode += getContextName().hashCode();
        }
        _hashCode += new Long(getMailboxId()).hashCode();
        // The guard is reset only on normal completion, so later calls compute the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Mailbox.class);

    static {
        // The static block must stay below the typeDesc initializer, because static initializers
        // run in source order and typeDesc would otherwise still be null here. Each element uses
        // the empty namespace for its name, while person and folders take types from the service
        // namespace rather than from XML Schema.
        org.apache.axis.description.FieldDesc field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("hasTemplate");
        field.setXmlName(new javax.xml.namespace.QName("", "hasTemplate"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("contextId");
        field.setXmlName(new javax.xml.namespace.QName("", "contextId"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("person");
        field.setXmlName(new javax.xml.namespace.QName("", "person"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "PersonData"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("forwardingEnabled");
        field.setXmlName(new javax.xml.namespace.QName("", "forwardingEnabled"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("folders");
        field.setXmlName(new javax.xml.namespace.QName("", "folders"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailFolder"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("contextName");
        field.setXmlName(new javax.xml.namespace.QName("", "contextName"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new org.apache.axis.description.ElementDesc();
        field.setFieldName("mailboxId");
        field.setXmlName(new javax.xml.namespace.QName("", "mailboxId"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared descriptor that the static block filled in.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call builds a new BeanSerializer driven by typeDesc. The mechType argument is not
        // used.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer, so reading XML back into a Mailbox uses the same field-to-element
        // mapping as writing it.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
