package com.ibm.xtools.reqpro.core.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the requirements integration's core: its commands write their messages to the
 * console that the user interface provides.
 */
public class ReqProIntegrationCorePlugin extends Plugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.reqpro.core"; //$NON-NLS-1$

	private static ReqProIntegrationCorePlugin plugin;

	private IReqProIntegrationConsoleProvider consoleProvider;

	/**
	 * Creates the plug-in; the last one created is the default.
	 */
	public ReqProIntegrationCorePlugin() {
		// Each construction replaces the default, including a platform-made instance created after
		// getDefault has made one.
		plugin = this;
	}

	/**
	 * @return the plug-in, created on first use when the platform has not started it
	 */
	public static synchronized ReqProIntegrationCorePlugin getDefault() {
		if (plugin == null) {
			// The constructor stores the new instance in plugin, so it is the one returned.
			new ReqProIntegrationCorePlugin();
		}
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * @param provider the provider of the console to write to
	 */
	public void initConsoleProvider(IReqProIntegrationConsoleProvider provider) {
		consoleProvider = provider;
	}

	/**
	 * @return the console to write to, or null while no user interface provides one
	 */
	public IReqProIntegrationConsole getConsole() {
		// Null until initConsoleProvider is given a provider. The provider's console is returned
		// as it is, even when null.
		return consoleProvider == null ? null : consoleProvider.getConsole();
	}
}
