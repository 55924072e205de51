/*
 * Plugin activator that stores itself as a static singleton when constructed. On startup it starts
 * the delta listener, then hands the configuration elements of three of this plugin's extension
 * points to the visualization service, the factory registry and the code service. Shutdown only
 * stops the listener. Every static lookup depends on the constructor having run first.
 */
package com.ibm.xtools.viz.core.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.viz.core.internal.delta.VizDeltaListener;
import com.ibm.xtools.viz.core.internal.msl.impl.VizFactoryRegistry;
import com.ibm.xtools.viz.core.internal.services.CodeService;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class UMLVizCorePlugin
		extends XToolsPlugin {

	/**
	 * The single instance of the plugin.
	 */
	private static UMLVizCorePlugin plugin;

	/**
	 * Creates the instance of the plugin.
	 * 
	 */
	public UMLVizCorePlugin() {
		// getDefault returns null until the platform has constructed the plugin.
		plugin = this;
	}

	/**
	 * Returns the singleton instance of the plugin.
	 * 
	 * @return the singleton instance of the plugin.
	 */
	public static UMLVizCorePlugin getDefault() {
		return plugin;
	}

	/** Returns the symbolic name of this plugin. */
	public static String getPluginId() {
		final UMLVizCorePlugin plugin = getDefault();
		// Throws NullPointerException if called before construction; the debug option constants in
		// UMLVizCoreDebugOptions call this when that class loads.
		return plugin.getSymbolicName();
	}
	
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
	
	@Override
	protected void doStartup() {
		VizDeltaListener.getInstance().startListening();
		UMLVisualizationService.getInstance().configureProviders(getConfigurationElements("UMLVisualizationProviders")); //$NON-NLS-1$
		VizFactoryRegistry.getInstance().initialize(getConfigurationElements("VizGeneratedFactory")); //$NON-NLS-1$
		CodeService.getInstance().configureProviders(getConfigurationElements("CodeProviders")); //$NON-NLS-1$
	}
	
	@Override
	protected void doShutdown() {
		// Providers and factories configured at startup are left as they are.
		VizDeltaListener.getInstance().stopListening();
	}
	
	public static IConfigurationElement[] getConfigurationElements(String extensionPoint) {
		// Extension point ids are resolved relative to this plugin's symbolic name; if no such
		// point is declared, the registry returns null and the next line throws.
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(UMLVizCorePlugin.getPluginId(), extensionPoint);
		return extPt.getConfigurationElements();
	}
}
