package com.ibm.xtools.emf.validation.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.emf.validation.internal.service.ModelValidationService;

/**
 * The plug-in of the model validation service: on start it loads the
 * constraint providers of its <code>constraintProviders</code> extension
 * point.
 */
public class EMFModelValidationPlugin
	extends Plugin {

	/** The id of the plug-in. */
	private static final String PLUGIN_ID = "com.ibm.xtools.emf.validation"; //$NON-NLS-1$

	private static EMFModelValidationPlugin plugin;

	/**
	 * Created by the platform.
	 */
	public EMFModelValidationPlugin() {
		// The platform creates the plug-in; until it does, getPlugin answers null.
		plugin = this;
	}

	/**
	 * @return the plug-in, or <code>null</code> outside the platform
	 */
	public static EMFModelValidationPlugin getPlugin() {
		return plugin;
	}

	/**
	 * @return the id of the plug-in
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	public void start(BundleContext context)
		throws Exception {
		super.start(context);
		// Providers load only after the bundle has started. They come from the extensions of this
		// plug-in's own extension point.
		ModelValidationService.getInstance().configureProviders(
			Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID,
				ModelValidationService.CONSTRAINT_PROVIDERS_EXT_P_NAME));
	}
}
