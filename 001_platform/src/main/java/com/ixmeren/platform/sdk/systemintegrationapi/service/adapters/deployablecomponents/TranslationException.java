package com.ixmeren.platform.sdk.systemintegrationapi.service.adapters.deployablecomponents;

/**
 * The TranslationException class encapsulates a translation failure.
 * <p>
 *
 */
public class
  TranslationException
  extends com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.TranslationException {

  /**
   * Constructs a new TranslationException.
   */
  public TranslationException() {

  }

  /**
   * Constructs a TranslationException with a provided error message.
   */
  public TranslationException(String s) {

    // The message is passed to the superclass; the no-argument constructor leaves it unset.
    super(s);
  }
}
