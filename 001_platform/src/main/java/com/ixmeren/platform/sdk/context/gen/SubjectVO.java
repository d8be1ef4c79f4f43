/*
 * Serializable bean for the person of a session, held in SessionVO.subject and registered as
 * SubjectVO in the Context stub.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * The person a session belongs to.
 */
public class SubjectVO implements Serializable {

    private long personID;
    private String firstName;
    private String lastName;

    public long getPersonID() {
        return personID;
    }

    public void setPersonID(long personID) {
        this.personID = personID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String toString() {
        // Formats as personID (firstName lastName), for example 7 (Ann Lee); null names print as
        // null.
        return personID + " (" + firstName + " " + lastName + ")";
    }
}
