package com.ixmeren.platform.sdk.systemintegrationapi.service.adapters.deployablecomponents;

import com.ixmeren.platform.framework.util.version.VersionUtil;
import com.ixmeren.platform.framework.util.version.Versioned;

import java.util.Hashtable;

/**
 * The Translation extension, DeployableComponent allows Emit adapters to
 * implement customization control.
 * <p>
 * The TranslationAdapter implementations are responsible for implementing the
 * translation functionality required by the Emit adapters.
 * </p>
 *
 *
 */

   public abstract class
     TranslationAdapter
     extends com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.TranslationAdapter implements Versioned {

  /**
   * Constructs an instance of the TranslationAdapter class.
   *
   * @param  settings Hashtable of name value pairs
   */
  public TranslationAdapter(Hashtable settings) {
    super(settings);
  }

  /** Returns the release version no of the interface */
  public String getReleaseVersion(){
    // Both version methods use the same component key. Changing it in only one would make the
    // reported release and the compatibility check refer to different entries.
    return VersionUtil.getReleaseVersion("Powerlinks.TranslationAdapter");
  }

  /** Checks if the given version is compatible with the release */
  public boolean isCompatibleWith(String version){
    return VersionUtil.isCompatibleWith(version, "Powerlinks.TranslationAdapter");
  }

}
