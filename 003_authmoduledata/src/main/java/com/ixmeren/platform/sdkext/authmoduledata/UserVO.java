package com.ixmeren.platform.sdkext.authmoduledata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds information describing a user.
 */
public class UserVO {
    
    private int demoUser;
    private String firstName;
    private long institutionLCId;
    private long personId;
    private String lastName;
    private String namePrefix;
    private String nameSuffix;
    private String otherName;
    private String sourceId;
    private String sourceName;
    private int status;
    private String userId;
    /**
     * Only the convenience constructor stores a value here. getPasswordHash returns null,
     * setPasswordHash stores null, and toString leaves the field out.
     */
    private String passwordHash;
    private String email;
    private String userPrimaryKey;
    private List userRoles;
    
    /**
     * Usual constructor.
     */
    public UserVO() {
        // Starting with an empty list lets the role checks and toString run without null tests.
        // setUserRoles clears and refills this same instance, so it must never be null.
        userRoles = new ArrayList();
    }
    
    /**
     * Convenience constructor.
     */
    public UserVO(int demoUser,
                  String firstName,
                  long institutionId,
                  long personId,
                  String lastName,
                  String namePrefix,
                  String nameSuffix,
                  String otherName,
                  String sourceId,
                  String sourceName,
                  int status,
                  String userId,
                  String passwordHash,
                  String email,
                  String userPrimaryKey,
                  List userRoles) {
        
        this.demoUser = demoUser;
        this.firstName = firstName;
        this.institutionLCId = institutionId;
        this.personId = personId;
        this.lastName = lastName;
        this.namePrefix = namePrefix;
        this.nameSuffix = nameSuffix;
        this.otherName = otherName;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.status = status;
        this.userId = userId;
        this.passwordHash = passwordHash;
        this.email = email;
        this.userPrimaryKey = userPrimaryKey;
        // A fresh list is made so later changes to the caller's list do not reach this user. A
        // null userRoles makes addAll throw NullPointerException after the other fields are set.
        this.userRoles = new ArrayList();
        this.userRoles.addAll(userRoles);
    }
    
    /**
     *  Gets the demoUser attribute.
     */
    public int getDemoUser() {
        return demoUser;
    }
    
    /**
     *  Gets the firstname attribute.
     */
    public String getFirstname() {
        return firstName;
    }
    
    /**
     * Gets the institution id for the given user.
     */
    public long getInstitutionLCId() {
        return institutionLCId;
    }
    
    /**
     *  Gets the person id attribute.
     */
    public long getPersonId() {
        return personId;
    }
    
    /**
     *  Gets the lastname attribute.
     */
    public String getLastname() {
        return lastName;
    }
    
    /**
     *  Gets the namePrefix attribute.
     */
    public String getNamePrefix() {
        return namePrefix;
    }
    
    /**
     *  Gets the nameSuffix attribute.
     */
    public String getNameSuffix() {
        return nameSuffix;
    }
    
    /**
     *  Gets the otherName attribute.
     */
    public String getOtherName() {
        return otherName;
    }
    
    /**
     *  Gets the source id attribute.
     */
    public String getsourceId() {
        return sourceId;
    }
    
    /**
     *  Gets source name attribute.
     */
    public String getsourceName() {
        return sourceName;
    }
    
    /**
     *  Gets the status attribute.
     */
    public int getStatus() {
        return status;
    }
    
    /**
     *  Gets the userId attribute.
     */
    public String getUserId() {
        return userId;
    }
    
    /**
     *  Always returns null; the password hash is not exposed.
     */
    public String getPasswordHash() {
        return null;
    }
    
    /**
     *  Gets the email attribute.
     */
    public String getEmail() {
        return email;
    }
    
    /**
     *  Gets the userPrimaryKey attribute.
     */
    public String getUserPrimaryKey() {
        return userPrimaryKey;
    }

    /**
     * This returns the live list, not a copy, so changes made by the caller alter this user's
     * roles.
     */
    public List getUserRoles() {
        return userRoles;
    }
    
    /**
     * Determines if a user has a role.
     *
     * @return true if the user is associated with the role, false otherwise.
     */
    public boolean isUserInRole(String roleName) {
        boolean isUserInRole = false;

        Iterator userRolesIter;
        UserRole role = UserRole.forName(roleName);
        for (userRolesIter = userRoles.iterator(); userRolesIter.hasNext(); ) {
            // The list is raw, so any element that is not a UserRole throws ClassCastException
            // when the loop reaches it.
            UserRole userRole = (UserRole) userRolesIter.next();
            // equals is called on the looked-up role rather than on the list entry, so null
            // entries are compared without being dereferenced.
            if (role.equals(userRole)) {
                isUserInRole = true;
                break;
            }
        }

        return isUserInRole;
    }

    /**
     * Determines if a user has a role.
     *
     * @return true if the user is associated with the role, false otherwise.
     */
    public boolean isUserInRole(UserRole role) {
        boolean isUserInRole = false;

        Iterator userRolesIter;
        // An empty role list returns false without touching role. Otherwise a null role throws
        // NullPointerException at the first entry.
        for (userRolesIter = userRoles.iterator(); userRolesIter.hasNext(); ) {
            UserRole userRole = (UserRole) userRolesIter.next();
            if (role.equals(userRole)) {
                isUserInRole = true;
                break;
            }
        }
        
        return isUserInRole;
    }
    
    /**
     * Determines if this user is a demo user.
     */
    public boolean isDemoUser() {
        // Only exactly 1 counts as a demo user; 0, 2 or -1 all give false.
        return (demoUser == 1);
    }
    
    /**
     * Indicates whether the user has a role of auditor.
     *
     * @return true if the user has a role of auditor; false otherwise.
     */
    public boolean isAuditor() {
        // contains compares with equals, the same test the isUserInRole loops use. Each isXxx
        // method below checks for one UserRole constant in the same way.
        return userRoles.contains(UserRole.AUDITOR_ROLE);
    }
    
    /**
     * Indicates whether the user has a role of course designer.
     *
     * @return true if the user has a role of course designer; false otherwise.
     */
    public boolean isCourseDesigner() {
        return userRoles.contains(UserRole.COURSE_DESIGNER_ROLE);
    }
    
    /**
     * Indicates whether the user has a role of course instructor.
     *
     * @return true if the user has a role of course instructor; false otherwise.
     */
    public boolean isCourseInstructor() {
        return userRoles.contains(UserRole.COURSE_INSTRUCTOR_ROLE);
    }
    
    /**
     * Indicates whether the user has a role of designer instructor.
     *
     * @return true if the user has a role of designer instructor; false otherwise.
     */
    public boolean isDesignerInstructor() {
        return userRoles.contains(UserRole.DESIGNER_INSTRUCTOR_ROLE);
    }
     
    /**
     * Indicates whether the user has a role of domain administrator.
     *
     * @return true if the user has a role of domain administrator; false otherwise.
     */
    public boolean isDomainAdmin() {
        return userRoles.contains(UserRole.DOMAIN_ADMIN_ROLE);
    }
 
    /**
     * Indicates whether the user has a role of domain designer.
     *
     * @return true if the user has a role of domain designer; false otherwise.
     */
    public boolean isDomainDesigner() {
        return userRoles.contains(UserRole.DOMAIN_DESIGNER_ROLE);
    }
   
   /**
     * Indicates whether the user has a role of group administrator.
     *
     * @return true if the user has a role of group administrator; false otherwise.
     */
    public boolean isGroupAdmin() {
        return userRoles.contains(UserRole.GROUP_ADMIN_ROLE);
    }
 
   /**
     * Indicates whether the user has a role of group designer.
     *
     * @return true if the user has a role of group designer; false otherwise.
     */
    public boolean isGroupDesigner() {
        return userRoles.contains(UserRole.GROUP_DESIGNER_ROLE);
    }
    
    /**
     * Indicates whether the user has a role of institutional administrator.
     *
     * @return true if the user has a role of institutional administrator; false otherwise.
     */
    public boolean isInstitutionalAdmin() {
        return userRoles.contains(UserRole.INSTITUTIONAL_ADMIN_ROLE);
    }
   
   
    /**
     * Indicates whether the user has a role of institutional designer.
     *
     * @return true if the user has a role of institutional designer; false otherwise.
     */
    public boolean isInstitutionalDesigner() {
        return userRoles.contains(UserRole.INSTITUTIONAL_DESIGNER_ROLE);
    }
   
    /**
     * Indicates whether the user has a role of section instructor.
     *
     * @return true if the user has a role of section instructor; false otherwise.
     */
    public boolean isSectionInstructor() {
        return userRoles.contains(UserRole.SECTION_INSTRUCTOR_ROLE);
    }
    
    /**
     * Indicates whether the user has a role of section designer.
     *
     * @return true if the user has a role of section designer; false otherwise.
     */
    public boolean isSectionDesigner() {
        return userRoles.contains(UserRole.SECTION_DESIGNER_ROLE);
    }
   
    /**
     * Indicates whether the user has a role of student.
     *
     * @return true if the user has a role of student; false otherwise.
     */
    public boolean isStudent() {
        return userRoles.contains(UserRole.STUDENT_ROLE);
    }
   
    /**
     * Indicates whether the user has a role of teaching assistant.
     *
     * @return true if the user has a role of teaching assistant; false otherwise.
     */
    public boolean isTA() {
        return userRoles.contains(UserRole.TA_ROLE);
    }
   
    /**
     * Indicates whether the user has a role of mentor.
     *
     * @return true if the user has a role of mentor; false otherwise.
     */
    public boolean isMentor() {
        return userRoles.contains(UserRole.MENTOR_ROLE);
    }
    
    /**
     * Sets the value of the demoUser attribute.
     */
    void setDemoUser(int value) {
        // Setters are package-private, so outside this package the scalar fields are set only
        // through a constructor.
        this.demoUser = value;
    }

    /**
     * Sets the firstname attribute.
     */
    void setFirstName(String value) {
        this.firstName = value;
    }
 
    /**
     * Sets the institution id for a given user.
     */
    void setInstitutionId(long value) {
        this.institutionLCId = value;
    }
    
    /**
     * Sets the person id attribute.
     */
    void setPersonId(long value) {
        this.personId = value;
    }
 
    /**
     * Sets the lastname attribute.
     */
    void setLastName(String value) {
        this.lastName = value;
    }
    
    
    /**
     * Sets the namePrefix attribute.
     */
    void setNamePrefix(String value) {
        this.namePrefix = value;
    }
 
    
    /**
     * Sets the nameSuffix attribute.
     */
    void setNameSuffix(String value) {
        this.nameSuffix = value;
    }
    
    
    /**
     * Sets the otherName attribute.
     */
    void setOtherName(String value) {
        this.otherName = value;
    }
 
    /**
     * Set source id attribute.
     */
    void setSourceId(String value) {
        this.sourceId = value;
    }
 
    /**
     * Sets the source name attribute.
     */
    void setSourceName(String value) {
        this.sourceName = value;
    }
 
    /**
     * Sets the status attribute.
     */
    void setStatus(int value) {
        this.status = value;
    }
 
    
    /**
     * Sets the userId attribute.
     */
    void setUserId(String value) {
        this.userId = value;
    }
   
    
    /**
     * Clears the passwordHash attribute; the given value is not stored.
     */
    void setPasswordHash(String value) {
        this.passwordHash = null;
    }
    
    /**
     *  Sets the email attribute.
     */
    void setEmail(String value) {
        this.email = value;
    }
 
    /**
     * Sets the userPrimaryKey attribute.
     */
    void setUserPrimaryKey(String value) {
        this.userPrimaryKey = value;
    }
    
    /**
     * Sets the userRoles attribute.
     */
    void setUserRoles(List value) {
        // Clearing and refilling keeps the same list instance, so a list obtained earlier from
        // getUserRoles shows the new roles. If value is null, clear has already run when addAll
        // throws, which leaves no roles. Passing the list returned by getUserRoles empties it
        // before the copy, which also leaves no roles.
        this.userRoles.clear();
        this.userRoles.addAll(value);
    }
    
    
     /**
     * Returns a String representation of this object.
     * @return string
     */
    public String toString() {
        
        // Every field is on its own line after "User:". Null values print as "null", for example
        // "\n - Email Address: null".
        StringBuffer sb = new StringBuffer("User:");
        sb.append( '\n' + " - User Id: " + userId);
        sb.append( '\n' + " - Person Id: " + personId);
        sb.append( '\n' + " - First Name: " + firstName);
        sb.append( '\n' + " - Last Name: " + lastName);
        sb.append( '\n' + " - Other Name: " + otherName);
        sb.append( '\n' + " - Name Prefix: " + namePrefix);
        sb.append( '\n' + " - Name Suffix: " + nameSuffix);
        sb.append( '\n' + " - Login Instituion Id: " + institutionLCId);
        sb.append( '\n' + " - Status: " + status);
        sb.append( '\n' + " - Source Name: " + sourceName);
        sb.append( '\n' + " - Source Id: " + sourceId);
        sb.append( '\n' + " - Email Address: " + email);
        sb.append( '\n' + " - User Primary Key: " + userPrimaryKey);
        // This prints the derived flag rather than the stored int, so demoUser 2 shows as "false".
        sb.append( '\n' + " - Demo User: " + isDemoUser());
        sb.append( '\n' + " - Roles:");
        Iterator rolesIter;
        for (rolesIter = userRoles.iterator(); rolesIter.hasNext(); ) {
            UserRole userRole = (UserRole) rolesIter.next();
            // Roles go on the "Roles:" line, each printed by its toString and preceded by a space.
            // An empty list leaves that line ending at the colon.
            sb.append( " " + userRole);
        }
        
        return sb.toString();
    }
}
