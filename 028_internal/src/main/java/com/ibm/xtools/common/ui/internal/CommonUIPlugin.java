package com.ibm.xtools.common.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The common user interface plug-in.
 */
public class CommonUIPlugin extends AbstractUIPlugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.common.ui"; //$NON-NLS-1$

	/** The shared instance. */
	private static CommonUIPlugin plugin;

	/**
	 * Creates the plug-in (called by the platform).
	 */
	public CommonUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static CommonUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
