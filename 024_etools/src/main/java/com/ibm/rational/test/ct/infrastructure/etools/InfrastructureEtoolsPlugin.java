/*
 * Holds the running plugin in a static field that the constructor sets, and loads the plugin's
 * resource bundle in start. The static getString lookups read that bundle through getDefault, so
 * they need the plugin to have been constructed first. When the bundle or a key is missing, they
 * return the key itself, and the formatting overloads then use that key as the MessageFormat
 * pattern.
 */
package com.ibm.rational.test.ct.infrastructure.etools;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class InfrastructureEtoolsPlugin extends Plugin {
  private static InfrastructureEtoolsPlugin plugin;
  private ResourceBundle resourceBundle;

  public InfrastructureEtoolsPlugin() {
    plugin = this;
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    try {
      resourceBundle = Platform.getResourceBundle(getBundle());
    } catch (MissingResourceException x) {
      // A null bundle is allowed here; getString checks for it and returns the key unchanged.
      resourceBundle = null;
    }
  }

  public static IWorkspace getWorkspace() {
    return ResourcesPlugin.getWorkspace();
  }

  public static InfrastructureEtoolsPlugin getDefault() {
    return plugin;
  }
  
  public static String getString(String key) {
    ResourceBundle resourceBundle = InfrastructureEtoolsPlugin.getDefault().getResourceBundle();
    try {
      return (resourceBundle != null) ? resourceBundle.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }

  public static String getString(String key, Object s1) {
    // For example, if "msg" is absent, the result is MessageFormat.format("msg", {s1}), which
    // gives "msg".
    return MessageFormat.format(getString(key), new Object[] {s1});
  }

  public static String getString(String key, Object[] objects) {
    return MessageFormat.format(getString(key), objects);    
  }

  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }

}
