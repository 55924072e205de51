package com.ibm.etools.ejb.sbf;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plug-in class to be used in the desktop.
 */
public class EJBSbfPlugin extends AbstractUIPlugin {
  //The shared instance.
  private static EJBSbfPlugin plugin;
  //Resource bundle.
  private ResourceBundle resourceBundle;
  // this plugins ID
  public static final String PLUGIN_ID = "com.ibm.etools.ejb.sbf"; //$NON-NLS-1$

  // the shared OK status object
  public static IStatus OK_STATUS = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, "OK", null); //$NON-NLS-1$

  /**
   * The constructor.
   */
  public EJBSbfPlugin() {
    super();
    // The shared instance is set before the bundle lookup, so getDefault() is never null once
    // construction starts.
    plugin = this;
    try {
      resourceBundle = ResourceBundle.getBundle("com.ibm.etools.ejb.sbf.EJBSbfPluginResources"); //$NON-NLS-1$
    } catch (MissingResourceException x) {
      // A missing bundle is tolerated here, and getResourceString then falls back to returning the
      // key itself.
      resourceBundle = null;
    }
  }

  /**
   * Returns the shared instance.
   */
  public static EJBSbfPlugin getDefault() {
    return plugin;
  }

  /**
   * Returns the string from the plugin's resource bundle, 
   * or 'key' if not found.
   */
  public static String getResourceString(String key) {
    // This throws NullPointerException if it is called before the plug-in has been constructed.
    ResourceBundle bundle = EJBSbfPlugin.getDefault().getResourceBundle();
    try {
      // Lookups never fail: a null bundle or an absent key both give back the key unchanged.
      return (bundle != null) ? bundle.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * Returns the plugin's resource bundle.
   */
  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }
}
