/*
 * Plugin class that keeps the instance the platform creates in a static field, so static callers
 * such as getPluginId can reach the bundle. At startup it loads PromptingUMLType before running
 * the superclass startup.
 */
package com.ibm.xtools.uml.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.ui.internal.commands.PromptingUMLType;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;


public class UmlUIPlugin
	extends XToolsUIPlugin {
	
	private static UmlUIPlugin plugin;

	public UmlUIPlugin() {
		super();
		// Until this runs, getDefault returns null and getPluginId throws NullPointerException,
		// and the UmlUIDebugOptions constants are built from getPluginId.
		plugin = this;
	}

	/**
	 * Return this plugin's singleton instance
	 */
	public static UmlUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return The unique plugin id.
	 */
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	protected void doStartup() {
		// PromptingUMLType is loaded before super.doStartup runs.
		PromptingUMLType.load();

		super.doStartup();
	}

}
