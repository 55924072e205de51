/*
 * Acts as the plugin singleton. The constructor stores itself in a static field and loads an
 * optional resource bundle, which getDefault and getResourceString then expose to other classes.
 * Images are found by key through a chain of calls. getImage first checks the inherited image
 * registry; on a miss it asks getImageDescriptor, which builds a descriptor from the URL that
 * getImageURL forms by adding .gif to the key and resolving it against the bundle root. Each image
 * it creates goes back into the registry, so later lookups reuse it.
 */
package com.ibm.etools.ejb.sbf.ui;

import com.ibm.wtp.common.logger.proxy.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class which remains present for the entire duration of the
 * workbench.
 */

public class EJBSBFUIPlugin extends AbstractUIPlugin {

	/**
	 * Image keys are bundle-relative paths without an extension, because getImageURL appends .gif
	 * to them.
	 */
	public static final String QUERY_IMG_KEY = "icons/obj16/query_model_obj"; //$NON-NLS-1$
	public static final String SDO_IMG_KEY = "icons/obj16/sdo_obj"; //$NON-NLS-1$	
	
	public static final String SBF_IMG_KEY = "icons/obj16/session_facade_obj"; //$NON-NLS-1$
	
	public static final String CMP_ROLE_IMG_KEY = "icons/full/obj16/role_obj"; //$NON-NLS-1$
	public static final String CMP_ATT_IMG_KEY = "icons/full/obj16/attribute_obj"; //$NON-NLS-1$
	
	public static final String SBF_WIZ_BAN_IMG_KEY = "icons/wizban/session_facade_creation_wiz"; //$NON-NLS-1$

	public static final String CHECKED_IMAGE_KEY = "icons/check"; //$NON-NLS-1$
	public static final String UNCHECKED_IMAGE_KEY = "icons/unchecked_obj"; //$NON-NLS-1$	

	//The shared instance.
	private static EJBSBFUIPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	public static final String PLUGIN_ID = "com.ibm.etools.ejb.sbf.ui"; //$NON-NLS-1$

	/**
	 * The constructor.
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#AbstractUIPlugin()
	 */
	public EJBSBFUIPlugin() {
		super();
		// getDefault returns this field, so it is null until the workbench has constructed the
		// plugin.
		plugin = this;
		try {
			// A missing bundle is not an error. The field is left null, and getResourceString then
			// hands back each key unchanged.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.ejb.sbf.ui.EJBSBFUIPluginResources");//$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 * @return EJBSBFUIPlugin
	 */
	public static EJBSBFUIPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns an internationalized resource String.
	 * @param key
	 * @return String
	 */
	public static String getResourceString(String key) {
		// This relies on the shared instance, so it may only be called after the plugin has been
		// constructed.
		ResourceBundle bundle = EJBSBFUIPlugin.getDefault().getResourceBundle();
		try {
			// Both a missing bundle and a missing key fall back to the key itself. For example, an
			// unknown "foo" yields "foo".
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}		
	}

	/**
	 * Returns the plugin's resource bundle.
	 * @return java.util.ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public Image getImage(String imageKey)
	{
	  ImageRegistry imageRegistry = getImageRegistry();
	  Image result = imageRegistry.get(imageKey);
	  // A cached image is reused unless it is absent or has been disposed; in either case a new
	  // one is built from the icon file.
	  if (result == null || result.isDisposed()) {
	     ImageDescriptor descriptor = getImageDescriptor(imageKey);
	     // The descriptor is null only when no URL could be formed. The result then stays as it
	     // was: null, or the disposed image.
	     if (descriptor != null) {
		    result = descriptor.createImage();
		    imageRegistry.put(imageKey, result);
	     }
	  }
	  return result;
	}
	
	public ImageDescriptor getImageDescriptor(String imageKey)
	{
	  ImageDescriptor result = null;
	  URL installURL = getImageURL(imageKey);
	  if (installURL != null) {
	    result = ImageDescriptor.createFromURL(installURL);
	  }
	  return result;
	}
	
	public URL getImageURL(String imageKey)
	{
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(imageKey);
	  buffer.append(".gif"); //$NON-NLS-1$
	  String installURL = buffer.toString();
	  URL iconURL = null;
	  try {
	    IPath iconPath = new Path(installURL);
	    // Resolves against the bundle root entry. For example, the key "icons/check" becomes
	    // "icons/check.gif" under that root.
	    iconURL = new URL(getBundle().getEntry("/"), iconPath.toString());
      } catch (MalformedURLException e) {
		// A malformed URL is logged as a warning rather than thrown, and the method returns null.
		Logger.getLogger().logWarning(e);
      }
	  return iconURL;
	}
		
}
