package com.ixmeren.platform.sdk.integration.common;

import java.io.Serializable;

/**
 * A link to one of the user's features in Vista (a tool such as mail or the
 * calendar), as returned by the integration service for display elsewhere
 * within IxmeRen, outside of Vista.
 *
 */
public class MyFeaturesLink implements Serializable
{

  private String name = null;
  private String url = null;

  /**
   * @return the name of the feature, as shown to the user
   */
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @return the URL that opens the feature in Vista
   */
  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

}
