package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.uml2.internal.l10n.UML2PublishResourceManager;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Main class for the UML2 publish plugin. Provides a singleton like static
 * getInstance method and logging helpers.
 * 
 */
public class UML2PublishPlugin
		extends XToolsUIPlugin {

	/** The plugin ID */
	public static final String PLUGIN_ID = "com.ibm.xtools.publish.uml2";

	/** The singleton/only plugin instance */
	private static UML2PublishPlugin thePlugin;

	/** Create a plugin object
	 */
	public UML2PublishPlugin() {
		super();
		// Each construction replaces the static instance, so getInstance returns the most recently
		// created plugin and is null before any is created.
		thePlugin = this;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return UML2PublishResourceManager.getInstance();
	}

	/**
	 * Returns the plugin instance
	 * @return plugin instance
	 */
	public static UML2PublishPlugin getInstance() {
		return thePlugin;
	}

	/**
	 * Utility method to reduce reference to UML2Publish Plugin id.
	 * @return thePlugin's ID.
	 */
	public static String getPluginId() {
		// The id comes from the descriptor at runtime, so it can differ from PLUGIN_ID if the
		// manifest declares another id.
		return getInstance().getBundle().getSymbolicName();
	}
	
	/**
	 * Get the installation path for this plugin. 
	 * @return the path of this plugin's install location.
	 */
	public static String getPluginPath() throws IOException {
		// Resolves the install URL to a local file URL; the result uses URL-style slashes.
		return Platform.resolve(UML2PublishPlugin.getInstance().getBundle().getEntry("/")).getPath();
	}
	
	/**
	 *  Get the installation path in OS format for this plugin. 
	 * @return the String representation of the OS-specific path of this
	 * plugin.
	 */
	public static String getPluginOSPath() throws IOException {
	   // Same path as getPluginPath, converted through Path and File into the separators of the
	   // running platform.
	   Path pluginPath = new Path (Platform.resolve(UML2PublishPlugin.getInstance().getBundle().getEntry("/")).getPath());
	   File pluginPathAsFile = pluginPath.toFile(); 
	   return pluginPathAsFile.toString();
	}
	
	/**
	 * Log an exception
	 * @param formatId resource key to information for log exception
	 * @param args arguments for formated string
	 * @param errCode the error code
	 * @param e the actual exception
	 */
	public static void logException(String formatId,
									String[] args,
									int errCode,
									Exception e) {
		// Get formatted string
		String format = UML2PublishResourceManager
				.getI18NString(formatId);
				
		// Format and plug arguments into message for log
		String message = MessageFormat.format(format, args);
	
		// log the error
		logException(message, errCode, e);
		// Logging is followed by the common publish error handling, so every formatted log also
		// reports the error through it.
		PublishErrorHandling.handleError();
	}
						
	/**
	 * Log a general extension exception
	 * @param message the message to log
	 * @param errCode the error code
	 * @param e the actual exception
	 */
	public static void logException(String message,
			int errCode, Exception e) 
	{
		// Logs against the plugin instance, which must already have been created.
		Log.error(getInstance(), errCode,
				message, e);
	}
	
}
