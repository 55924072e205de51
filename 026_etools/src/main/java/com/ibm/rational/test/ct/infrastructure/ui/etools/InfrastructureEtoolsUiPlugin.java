package com.ibm.rational.test.ct.infrastructure.ui.etools;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator; the last constructed instance is kept as the shared instance returned by
 * getDefault.
 */
public class InfrastructureEtoolsUiPlugin extends AbstractUIPlugin {

  private static InfrastructureEtoolsUiPlugin plugin;
  private ResourceBundle resourceBundle;

  /**
   * Constructs the Plugin object and registers it as the shared instance.
   */
  public InfrastructureEtoolsUiPlugin() {
    super();
    // getDefault returns null until the platform has constructed this activator.
    plugin = this;
  }

  /**
   * Start the plugin and load its resource bundle.
   * 
   * @param context
   *            the bundle context
   * @throws Exception
   *             if anything goes wrong
   */
  public void start (BundleContext context) throws Exception {
    super.start(context);
    try {
      // A bundle without a resource bundle leaves the field null, and getString then falls back to
      // returning the key itself.
      resourceBundle = Platform.getResourceBundle(getBundle());
    }catch (MissingResourceException e) {
      resourceBundle = null;
    }
  }

  /**
   * The method to access this Plugin object.
   */
  public static InfrastructureEtoolsUiPlugin getDefault () {
    return plugin;
  }

  /**
   * Shortcut to get the workspace.
   * 
   * @return The workspace object
   */
  public static IWorkspace getWorkspace () {
    return ResourcesPlugin.getWorkspace();
  }

  /**
   * Never throws for an unknown key: returns the key unchanged when the bundle is absent or lacks
   * that entry.
   */
  public static String getString(String key) {
    // Assumes the plug-in has been constructed; a null getDefault result fails here with a
    // NullPointerException.
    ResourceBundle bundle = InfrastructureEtoolsUiPlugin.getDefault().getResourceBundle();
    try {
      return (bundle != null) ? bundle.getString(key) : key;
    }catch (MissingResourceException e) {
      return key;
    }
  }
  
  public ResourceBundle getResourceBundle () {
    return resourceBundle;
  }

}
