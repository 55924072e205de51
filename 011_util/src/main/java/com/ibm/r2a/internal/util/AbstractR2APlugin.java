package com.ibm.r2a.internal.util;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.r2a.internal.util.java.ClassUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * Base class that adds convenience methods to Plugin
 * class. The most important is getString()
 * which allows clients to get resource strings
 * in a format safe way, with immediate access to
 * error notification of missing resource strings.
 */
public abstract class AbstractR2APlugin extends Plugin implements IPluginHelper
{
   
   public static final String SEPARATOR = ".";
   public static final String MISSING_RESOURCE_ERROR = "MISSING_RESOURCE_ERROR_";
   public static final String PLUGIN_STARTED_MESSAGE = "PLUGIN_STARTED_MESSAGE";
   public static final String ICONS = "icons/";
   
   /**
    * Default ctor. Creates a ResourceBundle
    * associated with this Plugin.
    */
	public AbstractR2APlugin()
	throws MissingResourceException
	{
		// create the resource bundle if requested
		if (hasResourceBundle())
			createResourceBundle();
			
      // initialize logger
      logger = getMsgLogger();	
	}

	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * key and scope. Returns the key itself if no such string exists.
	 */
	public final String getString(String prefix, String key)
	{
	   // The full key is prefix, a dot, then key; for example prefix "Foo" and key "TITLE" look up
	   // "Foo.TITLE".
	   String fullKey = prefix.concat(AbstractR2APlugin.SEPARATOR).concat(key);
      // Falls back to the bare key, not the full key, so a missing entry shows "TITLE" rather than
      // "Foo.TITLE".
      String value = key;
		try
		{
			// When hasResourceBundle() is overridden to return false the bundle field stays null,
			// so this line throws NullPointerException, which is not caught here.
			value = resourceBundle.getString(fullKey);
		}
		catch (MissingResourceException e)
		{
			// A missing entry is only logged, never rethrown, so callers always get a non-null
			// string back.
			missingResource(fullKey);
		}
		
		return value;
	}

	/**
	 * Returns true if resource bundle is in the right
	 * locale, else returns false.
	 */
	public final boolean isBundleInTheRightLocale()
	{
      if (hasResourceBundle())
      {
      	// Compares languages only; country and variant are ignored, so en_GB matches a default of
      	// en_US.
      	Locale locale = resourceBundle.getLocale();
      	// a bundle without language counts as matching when the default
      	// locale is US English
      	if (locale.getLanguage().length() == 0 &&
      		 Locale.getDefault().getLanguage().equals(Locale.US.getLanguage()))
      		return true;
      	if (locale.getLanguage().equals(Locale.getDefault().getLanguage()))
      		return true;
      }
      // Plugins without a resource bundle always report false.
      return false;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * class and key.
	 */
	public final String getString(Class scope, String key)
	{
	   // The scope is the class's short name, so two classes with the same simple name in
	   // different packages share keys.
	   return getString(ClassUtils.shortName(scope), key);
	}

	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * scope and key. Resulting string is formatted appropriately with the
	 * given arguments.
	 */
	public final String getString(String scope, String key, Object arg1)
	{
	   return getString(scope, key, new Object[] {arg1});
	}
	
	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * key and scope. Resulting string is formatted appropriately with the
	 * given arguments.
	 */
	public final String getString(Class scope, String key, Object arg1)
	{
	   return getString(scope, key, new Object[] {arg1});
	}
	
	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * key and scope. Resulting string is formatted appropriately with the
	 * given arguments.
	 */
	public final String getString(String scope, String key, Object[] args)
	{
	   // The pattern is also formatted when the key was missing; the bare key then passes through
	   // MessageFormat, so quotes or braces in a key change its text.
	   return MessageFormat.format(getString(scope, key), args);	   
	}

	/**
	 * Returns the string from the plugin's resource bundle that matches the given
	 * key and scope. Resulting string is formatted appropriately with the
	 * given arguments.
	 */
	public final String getString(Class scope, String key, Object[] args)
	{
	   return MessageFormat.format(getString(scope, key), args);
	}
	
   /**
    * Returns the msg logger configuration.
    */
	public final Hashtable getMsgLoggerConfig(Plugin plugin)
	{
      // A new helper is built on each call; nothing is cached.
      return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	
	/**
	 * Configures the message logger using the given configuration.
	 */
	public final void setMsgLoggerConfig(Hashtable configuration)
	{
	   getMsgLogger().setMsgLoggerConfig(configuration);
	}
	
   /**
    * @return Returns the configured message logger
    */
   public final MsgLogger getMsgLogger()
   {
   	// Lazily created so calls made during construction, before the field is assigned, still get a
   	// logger.
   	if (logger == null)
   		logger = (MsgLogger)MsgLogger.getFactory().getLogger("com.ibm.r2a", this);
   	return logger;
   }
   
   /**
    * Logs the given error.
    */
	public void error(Throwable t)
	{
   	MsgLogger logger = getMsgLogger();
		// Raises the logger level to 7 when needed so the error is always written, and that level
		// stays set for later writes.
		if (!logger.isLoggingLevel(7))
			logger.setLevel(7);
		logger.write(7, t.getLocalizedMessage());
		logger.write(7, t);
   }
   
	public void error(String message, Throwable t)
	{
	   error(t);
	   // Uses the field, which error(t) has just made non-null through getMsgLogger().
	   logger.write(message);
	}
	
	public void userError(String message, Throwable t)
	{
      // Must run on the UI thread, since it opens a modal dialog on the active shell; the title
      // always comes from the graph plugin's bundle, not this plugin's.
      MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
	   		R2AGraphPlugin.getDefault().getString(AbstractR2APlugin.class, "ERROR_DIALOG_TITLE"), message);	   
      error(message, t);
	}
   
   
	/**
	 * Get an icon - path relative to the root of the
	 * plugin's base URL
	 *
	 * @param name the name of the icon
	 * @return the icon descriptor, the missing image descriptor if the URL is malformed
	 */
	public final ImageDescriptor getImageDescriptor(String name)
	{
		try {
			// Icons are resolved under "icons/" at the plugin root; for example name "a.gif"
			// becomes <root>/icons/a.gif.
			URL baseURL = getBundle().getEntry("/");
			URL icons = new URL(baseURL, ICONS);
			URL url = new URL(icons, name);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}		
	}
	
   /**
    * Returns a URL via nl lookup content under this plugin given
    * its path.
    */
	public final URL findLocalizedURL(IPath path)
	{
	    IPath nlPath = new Path("$nl$");
	    nlPath = nlPath.append(path);
        // Tries the "$nl$" path first so a locale-specific copy wins, then falls back to the plain
        // path.
        URL url = find(nlPath, null);
        if (url == null)
        	url = find(path);
        return url;
	}

   private void missingResource(String key) 
   {
      String errorMessage = MISSING_RESOURCE_ERROR.concat(key);
      try
      {               
         // The message pattern comes from the bundle; without it the key follows the bare error name.
         String pattern = ClassUtils.shortName(AbstractR2APlugin.class).concat(SEPARATOR).concat(MISSING_RESOURCE_ERROR);
         errorMessage = MessageFormat.format(resourceBundle.getString(pattern), new Object[] { key });
      }
      catch (MissingResourceException e) {}
      
      // log message 
      getMsgLogger().write(errorMessage);
   }
   
	/**
	 * Override to return false if you don't need a resource bundle
	 */
	protected boolean hasResourceBundle() 
	{
		return true;
	}
	
	private void createResourceBundle()
	{
		// The bundle base name is the concrete subclass's fully qualified name, loaded with its
		// own class loader.
		resourceBundle = ResourceBundle.getBundle(getClass().getName(), Locale.getDefault(), 
						getClass().getClassLoader());		
	}
	
	private ResourceBundle resourceBundle;
	private MsgLogger logger;
}
