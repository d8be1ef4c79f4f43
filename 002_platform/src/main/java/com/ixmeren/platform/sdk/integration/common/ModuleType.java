/*
 * Checks a channel lookup name against a fixed set of four name constants and stores it.
 * Construction throws an IntegrationException for any other value, so every instance holds one of
 * those names.
 */
package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;

import java.io.Serializable;

public class ModuleType implements Serializable
{

  public static final String ANNOUNCEMENT_MODULE = "channel.name.announcements";
  public static final String COURSE_LIST_MODULE = "channel.name.courselist";
  public static final String CALENDAR_WEEK_MODULE = "channel.name.calendarweek";
  public static final String MY_GRADES_MODULE = "channel.name.gradebook";
  /**
   * A new constant must also be added to this array, or the constructor will reject it.
   */
  private String[] allowedTypes = { ANNOUNCEMENT_MODULE,
                                    COURSE_LIST_MODULE,
                                    CALENDAR_WEEK_MODULE,
                                    MY_GRADES_MODULE };
                                    
  private String moduleType = null;

  public ModuleType(String type ) throws IntegrationException
  {
    // A null type throws NullPointerException from the equals call here, not IntegrationException.
    if ( isTypeAllowed(type) )
    {
      this.moduleType = type;
    }
    else
    {
      throw new IntegrationException(null, 
            "Module type: " + type + " is not a valid Vista channel.", null, null);
    }
  }

  public String getChannelLookupName()
  {
    return moduleType;
  }
  
  private boolean isTypeAllowed( String type )
  {
    // A linear scan that needs an exact, case-sensitive match, so "Channel.name.gradebook" is
    // rejected.
    for ( int i =0; i<allowedTypes.length; i++ )
    {
      if ( type.equals(allowedTypes[i]) )
        return true;
    }
    return false;
  }
  
}
