/*
 * Keeps the most recently constructed plug-in in a static field, which getDefault returns; before
 * any construction, getDefault yields null.
 */
package com.ibm.etools.ejb.sdo;

import org.eclipse.core.runtime.Plugin;

public class EJBSdoPlugin extends Plugin {
  public static final String PLUGIN_ID = "com.ibm.etools.ejb.sdo";  //$NON-NLS-1$
  
  private static EJBSdoPlugin plugin; // The shared instance.
  
  public EJBSdoPlugin() {
    super();
    plugin = this;
  }
  
  /**
   * Returns the shared instance.
   */
  public static EJBSdoPlugin getDefault() {
    return plugin;
  }
}
