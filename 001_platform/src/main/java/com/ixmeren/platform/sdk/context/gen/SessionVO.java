/*
 * Serializable bean holding an SDK session. Both login operations of the Context stub return it,
 * and it is passed back as the first parameter of most Context and File Manager operations. It
 * nests a SubjectVO for the person.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * An SDK session, as returned by login and passed to every service call.
 */
public class SessionVO implements Serializable {

    private String sessionID;
    private String user;
    private String loginInsName;
    private String loginGlcID;
    private long institutionID;
    /**
     * The current learning context, printed as current lcid by toString.
     */
    private long currentLCID;
    private SubjectVO subject;

    /** @return the key the server keeps the session under. */
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getLoginInsName() {
        return loginInsName;
    }

    public void setLoginInsName(String loginInsName) {
        this.loginInsName = loginInsName;
    }

    public String getLoginGlcID() {
        return loginGlcID;
    }

    public void setLoginGlcID(String loginGlcID) {
        this.loginGlcID = loginGlcID;
    }

    public long getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(long institutionID) {
        this.institutionID = institutionID;
    }

    public long getCurrentLCID() {
        return currentLCID;
    }

    public void setCurrentLCID(long currentLCID) {
        this.currentLCID = currentLCID;
    }

    public SubjectVO getSubject() {
        return subject;
    }

    public void setSubject(SubjectVO subject) {
        this.subject = subject;
    }

    /**
     * The output leaves out sessionID; institutionID is printed as the institution's lcid. For
     * example: user=u1, institution=Inst (G1, lcid 5), current lcid=42, subject=7 (Ann Lee).
     */
    public String toString() {
        return "user=" + user + ", institution=" + loginInsName + " (" + loginGlcID + ", lcid " + institutionID
            + "), current lcid=" + currentLCID + ", subject=" + subject;
    }
}
