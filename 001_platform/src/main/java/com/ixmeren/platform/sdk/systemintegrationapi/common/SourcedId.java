package com.ixmeren.platform.sdk.systemintegrationapi.common;

/**
 *  SOURCEDID defines the link to the records stored by the sending
 *  system, prior to any mappings.<p>
 *  CSV binding uses SOURCEDID for the file header and record order
 *  while specifying the different sources for ids with SOURCE,
 *  which maps to the column header. ID maps to the row header.<p>
 *  The corresponding java class SourcedId must implement this
 *  corresponding interface.<p>
 *
 *  The SourcedId.equals(Object o) method should return true
 *  if the values of the SourceId and the IdID are the same.<br>
 *  The SourcedId.hashCode() method should return the SourceId hashcode +
 *  The IdID hashcode.
 */
public interface SourcedId {

    /**
     *  Retrieves the SourcedId field
     *
     * @return The source value
     */
    String getSource();

    /**
     *  Retrieves the IdID field
     *
     * @return The idID
     */
    String getId();

}
