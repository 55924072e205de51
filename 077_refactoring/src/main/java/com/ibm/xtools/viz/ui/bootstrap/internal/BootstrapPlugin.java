package com.ibm.xtools.viz.ui.bootstrap.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the refactoring participants that keep the visualizer models
 * up to date when Java types are renamed or moved. It is small and starts
 * early; the participants load the Java visualization's change factories by
 * name only when the workspace holds visualizer models.
 */
public class BootstrapPlugin
	extends Plugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.viz.ui.bootstrap"; //$NON-NLS-1$

	/** The debug option that turns tracing on. */
	private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-1$

	/** The shared instance. */
	private static BootstrapPlugin plugin;

	/**
	 * Creates the plug-in (called by the platform).
	 */
	public BootstrapPlugin() {
		super();
		// The shared instance lives from construction until stop, so getDefault returns null
		// before and after.
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static BootstrapPlugin getDefault() {
		return plugin;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context)
		throws Exception {
		super.stop(context);
		// Once stopped, trace prints nothing, since it checks plugin for null.
		plugin = null;
	}

	/**
	 * Prints a trace message when the plug-in's debug option is on.
	 * 
	 * @param message the message
	 */
	public static void trace(String message) {
		// Prints only when both the plug-in is debugging and its option reads "true" in any case.
		if (plugin != null && plugin.isDebugging()
			&& "true".equalsIgnoreCase(Platform.getDebugOption(DEBUG_OPTION))) { //$NON-NLS-1$
			System.out.println(message);
		}
	}
}
