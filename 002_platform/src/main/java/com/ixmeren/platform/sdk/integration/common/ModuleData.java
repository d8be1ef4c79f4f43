/*
 * Read-only view of one module's result items, with empty-list flag and message.
 */
package com.ixmeren.platform.sdk.integration.common;

import java.util.ArrayList;

public interface ModuleData {
   public ArrayList getModuleDataItems();

   public boolean isEmptyList();

   public String getEmptyListMessage();

}
