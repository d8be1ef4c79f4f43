package com.ixmeren.platform.sdk.integration.common;

/**
 * Interface to define the "ticket" that is passed into the integration sdk
 * for authentication.  Classes using the ObjectFactory
 * can pass in their own ticket classes with extra data.
 *
 */
public interface IntegrationTicket {

  public String getInstLcImsId();
  public String getPassword();
  public String getUserId();
  public String getSalt();
  /**
   * The pool managers read their sizing and JNDI settings from these properties.
   */
  public AuthProperties getAuthProperties();
  public SSOProperties getSSOProperties();

}
