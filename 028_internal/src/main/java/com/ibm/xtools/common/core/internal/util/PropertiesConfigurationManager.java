package com.ibm.xtools.common.core.internal.util;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * Reads configuration values of plug-ins from the
 * <code>configuration.properties</code> file of each plug-in's bundle.
 */
public final class PropertiesConfigurationManager {

	/** The name of the file read in each bundle. */
	public static final String CONFIGURATION_FILE = "configuration.properties"; //$NON-NLS-1$

	/** The configurations read, by plug-in id. */
	private static final Map configurations = new HashMap();

	private PropertiesConfigurationManager() {
		// static members only
	}

	/**
	 * Answers a configuration value of a plug-in.
	 *
	 * @param pluginId the plug-in's id
	 * @param key the value's key
	 * @return the value, or <code>null</code> if the plug-in or the key is missing
	 */
	public static String getString(String pluginId, String key) {
		// Properties answers null for a missing key.
		return getConfiguration(pluginId).getProperty(key);
	}

	/**
	 * Synchronized because the cache is a shared HashMap. A Properties object is cached per id
	 * even when empty: for a missing bundle, a missing file or a read error. Each file is read at
	 * most once.
	 */
	private static synchronized Properties getConfiguration(String pluginId) {
		Properties properties = (Properties) configurations.get(pluginId);
		if (properties == null) {
			properties = new Properties();
			Bundle bundle = Platform.getBundle(pluginId);
			// The entry is looked up in the bundle itself.
			URL url = bundle == null ? null : bundle.getEntry(CONFIGURATION_FILE);
			if (url != null) {
				try {
					InputStream in = url.openStream();
					try {
						properties.load(in);
					} finally {
						// The stream is closed even when loading throws.
						in.close();
					}
				} catch (IOException e) {
					Trace.catching(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING,
						PropertiesConfigurationManager.class, "getConfiguration", e); //$NON-NLS-1$
					Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, "Cannot read " + CONFIGURATION_FILE + " of " + pluginId, e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			configurations.put(pluginId, properties);
		}
		return properties;
	}
}
