package com.ibm.xtools.viz.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.viz.core.internal.util.OldFormatDiagramHelper;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The main plug-in class to be used in the desktop.
 */
public class UMLVisualizerPlugin
	extends XToolsUIPlugin
{
	protected static final String VIZ_UI_PROVIDERS_EXT_P_NAME = "VizUIProviders"; //$NON-NLS-1$

	// The shared instance.
	private static UMLVisualizerPlugin plugin;

	/**
	 * The constructor.
	 */
	public UMLVisualizerPlugin()
	{
		super();
		// The shared instance is set at construction so static accessors such as getPluginId work.
		plugin = this;
		// Preference store is handed over at construction, before startup, so the old-format
		// helper can read settings early.
		OldFormatDiagramHelper.setStore(getPreferenceStore());
	}

	/**
	 * Returns the shared instance.
	 */
	public static UMLVisualizerPlugin getInstance()
	{
		return plugin;
	}

	/**
	 * Returns the workspace.
	 */
	public static IWorkspace getWorkspace()
	{
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the UID for the UML Visualizer UI component.
	 * 
	 * @return The UID for the UML Visualizer UI component.
	 */
	public static String getPluginId()
	{
		// Depends on the shared instance being set; called before the plugin is constructed this
		// throws NullPointerException, which also affects the debug option constants built from
		// it.
		return getInstance().getBundle().getSymbolicName(); 
	}

	/**
	 * Returns the active workbench window.
	 * <p>
	 * When called from a non-UI thread, this method returns whatever the
	 * active window happens to be at the time, which may not be what is
	 * intended.
	 * 
	 * @return The active workbench window.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Returns the active page.
	 * 
	 * @return the active page.
	 */
	public static IWorkbenchPage getActivePage()
	{
		// Returns null pointer failures if there is no active window, for example when called with
		// no workbench window open.
		return getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Returns the active editor.
	 * 
	 * @return the active editor.
	 */
	public static IEditorPart getActiveEditor()
	{
		return getActivePage().getActiveEditor();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#doStartup()
	 */
	public void doStartup()
	{
		super.doStartup();
		// Providers are registered only after the superclass startup has finished.
		registerVizUIProviders();
	}

	/**
	 * Reads the VizUIProviders extension point, and hands the XML
	 * data off to VizUIService.
	 */
	private void registerVizUIProviders()
	{
		// Assumes the extension point is declared by this plugin; if it is missing,
		// getExtensionPoint returns null and startup fails here.
		VizUIService.configure(Platform.getExtensionRegistry()
			.getExtensionPoint(getPluginId(), VIZ_UI_PROVIDERS_EXT_P_NAME)
			.getConfigurationElements());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager()
	{
		// This plugin supplies no resource manager; callers of the superclass method get null.
		return null;
	}

}
