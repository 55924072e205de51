package com.ibm.xtools.msl.ui.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantService;

/**
 * The plug-in of the user interface of the model services layer.
 */
public class MslUIPlugin
	extends AbstractUIPlugin {

	private static MslUIPlugin plugin;

	/**
	 * Created by the platform.
	 */
	public MslUIPlugin() {
		// Set only when the platform creates the plug-in, so getDefault returns null until then.
		plugin = this;
	}

	/**
	 * Configures the modeling assistant service from its extension point.
	 */
	public void start(BundleContext context)
		throws Exception {
		super.start(context);
		// Reads only extensions declared on this bundle's own point, once, at start.
		ModelingAssistantService.getInstance().configureProviders(
			Platform.getExtensionRegistry().getConfigurationElementsFor(getBundle().getSymbolicName(),
				ModelingAssistantService.EXTENSION_POINT_ID));
	}

	/**
	 * @return the plug-in, or <code>null</code> outside the platform
	 */
	public static MslUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the active workbench window, or <code>null</code>
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		// PlatformUI.getWorkbench throws when no workbench exists, so running is checked first.
		return PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow()
			: null;
	}
}
