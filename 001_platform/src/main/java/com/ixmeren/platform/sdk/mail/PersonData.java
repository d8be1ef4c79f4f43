package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * This class is part of the Mail system domain. PersonData represents a simplified view of a person.
 *
 */
public class PersonData implements Serializable {
    /**
     * Returned by getMembers and held as a message sender or mailbox owner across the remote
     * interface, so fields must stay serializable. personId reads 0 until set, the String fields
     * stay null until set, and no format is checked for email.
     */
    private long personId;
    private String userName;
    private String givenName;
    private String familyName;
    private String email;

    public PersonData() {
    }

    /**
     * Gets the Email attribute of the PersonData object
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the person's first name
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * gets the person's last name
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Gets the ID of the given PersonData object
     */
    public long getPersonId() {
        return personId;
    }

    /**
     * Gets a UserName for the Person that the PersonData object represents
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the Email attribute of the PersonData object
     *
     * @param email The new value for email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Set the person's first name
     *
     * @param firstname The new first name
     */
    public void setGivenName(String firstname) {
        this.givenName = firstname;
    }

    /**
     * set the person's last name
     *
     * @param lastname The new last name
     */
    public void setFamilyName(String lastname) {
        this.familyName = lastname;
    }

    /**
     * Set the personId
     *
     * @param personId The new personId
     */
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    /**
     * Set the personal userName
     *
     * @param userName The new userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

}
