package com.ixmeren.platform.sdkext.authmoduledata;

import java.util.HashMap;
import java.util.Map;

/**
 * UserRole represents a Vista Role that a User may have.
 */

public class UserRole
{
    // Predefined Auditor role
    public static final UserRole AUDITOR_ROLE = new UserRole("SAUD", 0);

    // Predefined Course Designer Role
    public static final UserRole COURSE_DESIGNER_ROLE = new UserRole("CDES", -1);

    // Predefined Course Instructor Role
    public static final UserRole COURSE_INSTRUCTOR_ROLE = new UserRole("CINS", -1);

    // Predefined Designer Instructor Role
    public static final UserRole DESIGNER_INSTRUCTOR_ROLE =
        new UserRole("SIND", 1);

    // Predefined Domain Administrator Role
    public static final UserRole DOMAIN_ADMIN_ROLE = new UserRole("DADM", -1);

    // Predefined Domain level Designer Role
    public static final UserRole DOMAIN_DESIGNER_ROLE = new UserRole("DDES", -1);

    // Predefined Group Administrator Role
    public static final UserRole GROUP_ADMIN_ROLE = new UserRole("KADM", -1);

    // Predefined Group level Designer Role
    public static final UserRole GROUP_DESIGNER_ROLE = new UserRole("KDES", -1);

    // Predefined Institution level Administrator Role
    public static final UserRole INSTITUTIONAL_ADMIN_ROLE =
        new UserRole("IADM", -1);

    // Predefined Institution level Designer Role
    public static final UserRole INSTITUTIONAL_DESIGNER_ROLE =
        new UserRole("IDES", -1);

    // Predefined Section Designer Role
    public static final UserRole SECTION_DESIGNER_ROLE =
        new UserRole("SDES", -1);

    // Predefined Section Instructor Role
    public static final UserRole SECTION_INSTRUCTOR_ROLE =
        new UserRole("SINS", 1);

    // Predefined Student Role
    public static final UserRole STUDENT_ROLE = new UserRole("SSTU", 0);

    // Predefined Teaching Assistant Role
    public static final UserRole TA_ROLE = new UserRole("STEA", 2);

    // Predefined Mentor Role
    public static final UserRole MENTOR_ROLE = new UserRole("SMEN", -1);

    /**
     * The static block fills this map. It must stay declared above that block: static initializers
     * run in textual order, so moving it below would leave it null when the block runs.
     */
    private static final Map roles = new HashMap( 15 );

    private String name;

    private int value;

    /**
     * Registers every predefined role by name. A role added as a constant but not put here cannot
     * be found by forName.
     */
    static
    {
        roles.put( AUDITOR_ROLE.name, AUDITOR_ROLE );
        roles.put( COURSE_DESIGNER_ROLE.name, COURSE_DESIGNER_ROLE );
        roles.put( COURSE_INSTRUCTOR_ROLE.name, COURSE_INSTRUCTOR_ROLE );
        roles.put( DESIGNER_INSTRUCTOR_ROLE.name, DESIGNER_INSTRUCTOR_ROLE );
        roles.put( DOMAIN_ADMIN_ROLE.name, DOMAIN_ADMIN_ROLE );
        roles.put( DOMAIN_DESIGNER_ROLE.name, DOMAIN_DESIGNER_ROLE );
        roles.put( GROUP_ADMIN_ROLE.name, GROUP_ADMIN_ROLE );
        roles.put( GROUP_DESIGNER_ROLE.name, GROUP_DESIGNER_ROLE );
        roles.put( INSTITUTIONAL_ADMIN_ROLE.name, INSTITUTIONAL_ADMIN_ROLE );
        roles.put(
            INSTITUTIONAL_DESIGNER_ROLE.name,
            INSTITUTIONAL_DESIGNER_ROLE );
        roles.put( SECTION_INSTRUCTOR_ROLE.name, SECTION_INSTRUCTOR_ROLE );
        roles.put( SECTION_DESIGNER_ROLE.name, SECTION_DESIGNER_ROLE );
        roles.put( STUDENT_ROLE.name, STUDENT_ROLE );
        roles.put( TA_ROLE.name, TA_ROLE );
        roles.put( MENTOR_ROLE.name, MENTOR_ROLE );
    }


    /**
     * Returns the predefined UserRole with the specified name.
     * 
     * @param name
     *            the role name
     * @return the requested role, or null if there is none
     */
    public static UserRole forName( String name )
    {
        // Uses an exact, case-sensitive match on the name. A role built with the public
        // constructor is never found here, and a null or unknown name returns null.
        return (UserRole) roles.get( name );
    }


    /**
     * Creates a new UserRole with the specified name and value.
     * 
     * @param name
     *            the role name
     * @param value
     *            the numeric value for this role
     */
    public UserRole( String name, int value )
    {
        this.name = name;
        this.value = value;
    }


    /**
     * Check if the target UserRole is equal to this one.
     * 
     * @param obj
     *            the target UserRole
     * @return true if the UserRole are equal
     */
    public boolean equals( Object obj )
    {
        boolean result = false;
        // Equality uses the name only and ignores value, so new UserRole("SSTU", 5) equals
        // STUDENT_ROLE.
        if (obj instanceof UserRole)
        {
            result = ( (UserRole) obj ).name.equals( name );
        }

        return result;
    }

    /**
     * Returns a hash code consistent with equals.
     * 
     * @return the hash code of the role name
     */
    public int hashCode()
    {
        // Hashes the name alone to stay consistent with equals, so roles that differ only in value
        // hash alike.
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Returns the value attached to this role.
     * @return the numeric value for this role
     */
    public int getValue(){
        // Values are not unique: many predefined roles share -1, so the value cannot identify a
        // role.
        return value;
    }


    /**
     * Returns a string representation of the UserRole.
     * 
     * @return the UserRole as a string
     */
    public String toString()
    {
        return name;
    }

}
