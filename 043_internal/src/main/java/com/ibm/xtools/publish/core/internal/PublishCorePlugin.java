package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The PublishCorePlugin class represents the plugin responsible for
 * providing publishing capabilities to other plugins.
 */
public class PublishCorePlugin
	extends XToolsUIPlugin {

    //instance representing the core plugin
    private static PublishCorePlugin plugin = null;
	
    //the resource bundle of the core plugin
    private ResourceBundle resourceBundle;
    
    //keys into the preference store
    public static final String P_RADIO_ERROR_HANDLING = "errorHandling";
    public static final String P_RADIO_PROMPT_VALUE   = "prompt";
    public static final String P_RADIO_IGNORE_VALUE   = "ignore";
    
	/**
	 * Creates the plugin instance and loads its resource bundle.
	 */
	public PublishCorePlugin() {
		super();
		// Set before the bundle lookup so getInstance() in the catch block below already returns
		// this plugin.
		plugin = this;

		try {
            resourceBundle = ResourceBundle
                .getBundle("com.ibm.xtools.publish.core.PublishCorePluginResources"); //$NON-NLS-1$
        }
        catch (MissingResourceException e) {
            Trace.catching(getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
                PublishCorePlugin.class, e.getMessage(), e);
            
            // A null bundle makes getResourceString fall back to returning the key itself.
            resourceBundle = null;
        }
	}
	
	/**
	 * 
	 * @see XToolsUIPlugin#doStartup()
	 */
	protected void doStartup() {		
		super.doStartup();
		
		setPreferenceStoreDefaults();
	}
	
	private void setPreferenceStoreDefaults() {	
    	IPreferenceStore store = getInstance().getPreferenceStore();
    	// Only a default; a value the user saved in the preference store still takes precedence,
    	// and PublishErrorHandling.reset reads it.
    	store.setDefault( P_RADIO_ERROR_HANDLING, P_RADIO_PROMPT_VALUE);	
	}
	
	/**
	 * Returns the singleton plugin instance.
	 */
	public static PublishCorePlugin getInstance() {
		return plugin;
	}
	
	/**
	 * The public method used by the other plugins to access the
	 * resource string. Note that because the other plugins do not know
	 * this plugin's resource bundle id, a string is returned.
	 */
	public static String getResourceString(String key) {
		// Any missing bundle or key yields the key text unchanged, so callers always get a
		// non-null string for a non-null key.
		ResourceBundle bundle = getInstance().getResourceBundle();
		try {
		    return ((bundle != null) ? bundle.getString(key) : key);
		}
		catch (MissingResourceException e) {
			return key;
		}
	}	
	
	/**
	 * Get the bundle object.
	 */	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}	
	
	/**
	 * Get the plugin id.
	 */	
	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}	
		
	public static String getPluginPath() throws IOException {
		return Platform.resolve(getInstance().getBundle().getEntry("/")).getPath();
	}
	
	/**
	 * Besides logging, this may show the error dialog and, if the user picks abort, throw a
	 * PublishRuntimeException out of this call.
	 */
	public static void logException(String formatId, String[] args, int errCode,
			Exception e) {
		String format = PublishResourceManager.getI18NString(formatId);
		// Each {n} in the format is replaced by args[n]; a null args array leaves the placeholders
		// as they are.
		String message = MessageFormat.format(format, (Object[])args);
		logException(message, errCode, e);
		PublishErrorHandling.handleError();
	}
	
	public static void logException(String message, int errCode, Exception e) {
		Log.error(getInstance(), errCode, message, e);
	}
	
	public AbstractResourceManager getResourceManager() {
		return PublishResourceManager.getInstance();
	}
	
	public static void logMessage(String Msg) {
		Log.warning(getInstance(), 0, Msg);
	}

}
