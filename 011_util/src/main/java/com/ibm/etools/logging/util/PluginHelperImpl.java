package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;

/**
 * Builds the default logger configuration of a plug-in: the level comes from
 * the debug option <code>&lt;plugin id&gt;/debug/logLevel</code> and the log
 * file from <code>&lt;plugin id&gt;/debug/logFile</code>, when they are set.
 */
public class PluginHelperImpl {

	/**
	 * Returns the logger configuration of the given plug-in.
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		Hashtable config = new Hashtable();
		// The default goes in first, so a plug-in with no option or no bundle still gets level 5.
		config.put(MsgLogger.LEVEL_KEY, String.valueOf(MsgLogger.DEFAULT_LEVEL));
		Bundle bundle = plugin == null ? null : plugin.getBundle();
		// Without a symbolic name no option names can be built, so only the default level is
		// returned, with no file key.
		if (bundle != null && bundle.getSymbolicName() != null) {
			String id = bundle.getSymbolicName();
			String level = option(id + "/debug/logLevel");
			if (level != null)
				config.put(MsgLogger.LEVEL_KEY, level.trim());
			String file = option(id + "/debug/logFile");
			if (file != null)
				config.put(MsgLogger.FILE_KEY, file.trim());
		}
		return config;
	}

	private static String option(String name) {
		try {
			// Null when the option is not set; a failure outside a running platform is treated the
			// same way.
			return Platform.getDebugOption(name);
		} catch (RuntimeException e) {
			// the platform is not running
			return null;
		}
	}
}
