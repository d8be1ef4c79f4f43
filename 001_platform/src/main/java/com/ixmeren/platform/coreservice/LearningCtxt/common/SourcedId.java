package com.ixmeren.platform.coreservice.LearningCtxt.common;

/**
 * IMS sourced id (source and id) of a learning context or a user.
 */
public class SourcedId implements com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId {

    private final String source;

    private final String id;

    /**
     * Constructor.
     *
     * @param source the source of the id
     * @param id the id
     */
    public SourcedId(String source, String id) {
        this.source = source;
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    /**
     * Equal when source and id are the same.
     */
    public boolean equals(Object o) {
        if (!(o instanceof com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId)) {
            return false;
        }
        com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId other = (com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId) o;
        return String.valueOf(source).equals(String.valueOf(other.getSource()))
            && String.valueOf(id).equals(String.valueOf(other.getId()));
    }

    /**
     * The source's hash code plus the id's.
     */
    public int hashCode() {
        return String.valueOf(source).hashCode() + String.valueOf(id).hashCode();
    }

    public String toString() {
        return source + ":" + id;
    }
}
