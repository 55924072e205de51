package com.ibm.etools.dataobject.gen;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The SDO Generation Plugin utility class.
 * 
 *
 */
public class DataObjectGenPlugin extends Plugin 
{
  /**
   * The single instance of this plugin class.
   * Once an instance of this plugin is created,
   * this instance can be retreived by the static API getDefault().
   */
  private static DataObjectGenPlugin plugin;
  
  /**
   * The resource bundle used for translatable strings.
   */
  private ResourceBundle resourceBundle;
  
  /**
   * The unique identifier for the SDO gen plugin.
   */
  public static final String PLUGIN_ID = 
    "com.ibm.etools.dataobject.gen";
  /**
 * A utility for producing error statuses from exceptions.
 * 
 * @param message  A message describing the specific exception
 * @param exception  The exception to record
 */
public static IStatus newErrorStatus(String message, Exception exception) {
  // Status.OK is passed as the plugin-specific code, so these statuses have code 0 with ERROR
  // severity.
  return new Status(Status.ERROR,  PLUGIN_ID, Status.OK, message, exception);
}

  /**
   * Create the singleton instance of the SDO plugin.
   */
  public DataObjectGenPlugin() 
  { 
    super();
    
    // The static instance is set only here, so getDefault() returns null until the platform has
    // constructed the plugin.
    plugin = this;
	    
    try 
    { // get resource bundle
      // A missing bundle is tolerated. getResourceString then returns every key unchanged.
      resourceBundle = ResourceBundle.getBundle(
        "com.ibm.etools.sdo.gen.SDOGenPluginResources");
    } 
    catch(MissingResourceException x) 
    { // missing resource bundle
      resourceBundle = null;
    }
  }

  /**
   * Fetch the instance of the SDO generation plugin.
   */
  public static DataObjectGenPlugin getDefault() 
  { 
    return plugin;
  }

  /**
   * Fetch a message from the plugin's resource bundle given the message key.
   */
	public static String getResourceString(String key)
	{
		// Requires the plugin to exist; before construction getDefault() is null and this call
		// throws NullPointerException.
		ResourceBundle resourceBundle = getDefault().getResourceBundle();
		try {
			// A missing bundle or key yields the key itself, so a missing key never causes an
			// exception here.
			return (resourceBundle != null) ? resourceBundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

  /**
   * Fetch the resource bundle used for fetching translatable messages.
   * Clients can use this API to access their messages from the plugin's
   * resource bundle.
   */
  public ResourceBundle getResourceBundle() 
  { 
    return resourceBundle; 
  }
  
}
