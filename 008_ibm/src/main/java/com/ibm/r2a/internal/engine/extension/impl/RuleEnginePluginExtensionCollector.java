package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This extension collector provides a list of service providers that hook into the rule engine
 * It loads the plugins and initializes them.
 *
 */
public final class RuleEnginePluginExtensionCollector {

	/**
	 * returns the list of PluginExtensionProviders
	 * 
	 * @return the list of PluginExtensionProviders
	 */
	public static IRuleEngineExtension[] getRuleEnginePlugins() {
		List providerObjects = new ArrayList();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry
				.getExtensionPoint("com.ibm.r2a.engine.engineExtension"); //$NON-NLS-1$

		if (point != null) {
			IExtension[] extensions = point.getExtensions();

			// Each extension's bundle is initialised before its providers are created, so
			// providers may rely on those services.
			for (int i = 0; extensions != null && i < extensions.length; i++) {
				initPluginService(extensions[i]);
				addPlugin(providerObjects, extensions[i]);
			}
		}

		return (IRuleEngineExtension[]) ArrayUtils.toTypedArray
				(providerObjects,
						IRuleEngineExtension.class);
	}

	/**
	 * initializes the Plug-ins.
	 * @param extension extension to enumerate
	 */
	private static void initPluginService(IExtension extension) {
		try {
			Bundle pluginDelivering = Platform.getBundle(extension
					.getNamespace());
			R2ARuleEnginePlugin.getDefault()
					.initializeRuleEnginePluginServicesForPlugin(
							pluginDelivering);
		} catch (Exception ex) {

			// A failure for one bundle is logged and the loop continues, so its providers are
			// still attempted.
			R2ARuleEnginePlugin.getDefault().error(ex);

		}
	}

	/**
	 * creates the providers declared by the extension and adds them to the list
	 * 
	 * @param providerObjects -
	 *            List to contain the PluginExtensionProvider
	 * @param extension -
	 *            Extension found
	 */
	private static void addPlugin(List providerObjects, IExtension extension) {
		IConfigurationElement[] configurationElements = extension
				.getConfigurationElements();
		for (int k = 0; k < configurationElements.length; k++) {
			IConfigurationElement e = configurationElements[k];
			// The element name is matched without regard to case.
			if (e.getName().equalsIgnoreCase("provider")) { //$NON-NLS-1$
				try {
					Object currentProviderObject = e
							.createExecutableExtension("class"); //$NON-NLS-1$
					providerObjects.add(currentProviderObject);
				} catch (Throwable t) {
					// Throwable is caught so that one broken provider class cannot stop the others
					// from loading.
					R2ARuleEnginePlugin.getDefault().error(t);
				}
			}
		}
	}

}
