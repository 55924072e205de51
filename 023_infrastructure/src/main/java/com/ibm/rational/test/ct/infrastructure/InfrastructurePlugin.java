/*
 * Acts as this plug-in's bundle activator and keeps a static reference to the single instance, set
 * in the constructor, for the static helpers to use. start loads the bundle's resource bundle and
 * the logging event factory, so getString and getEventFactory rely on start having run first.
 * getString falls back to the key itself when the bundle or the key is missing, and its formatting
 * overloads pass that result to MessageFormat as the pattern. The metric registry reader is built
 * lazily on first request.
 */
package com.ibm.rational.test.ct.infrastructure;

import com.ibm.etools.common.logging.CommonLoggingPlugin;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricCalculatorsExtensionRegistryReader;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.osgi.framework.BundleContext;

public class InfrastructurePlugin extends Plugin {

	//The shared instance.
	private static InfrastructurePlugin plugin;

	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Static, so every caller shares it; it stays null until start has run.
	 */
	private static EventFactory eventFactory;

	private MetricCalculatorsExtensionRegistryReader metricExtensionRegistry;

	/**
	 * The constructor.
	 */
	public InfrastructurePlugin() {
		super();
		// Records this instance so that static helpers such as getString and getPluginId can reach
		// it.
		plugin = this;

	}

	/**
	 * Returns the shared instance.
	 */
	public static InfrastructurePlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static String getString(String key) {
		ResourceBundle resourceBundle = InfrastructurePlugin.getDefault().getResourceBundle();
		// A null bundle means start found none, so the key is returned as the text.
		if (resourceBundle == null) {
			return key;
		}
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	static public String getString(String key, Object arg) {
		// A missing key becomes the pattern itself, so key "a{0}" with arg 5 gives "a5".
		return MessageFormat.format(getString(key), arg);
	}

	static public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// If no bundle is found, resourceBundle stays null and getString then returns keys
			// unchanged.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			resourceBundle = null;
		}

		eventFactory = CommonLoggingPlugin.getEventFactory(getBundle());

	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);

	}

	public static EventFactory getEventFactory() {
		return eventFactory;
	}

	public static String getPluginId() {
		return InfrastructurePlugin.getDefault().getBundle().getSymbolicName();
	}

	/**
	 * @return Returns the metricExtensionRegistry.
	 */
	public MetricCalculatorsExtensionRegistryReader getMetricExtensionRegistry() {
		// Built on the first call and reused by every later call.
		if (metricExtensionRegistry == null) {
			metricExtensionRegistry = new MetricCalculatorsExtensionRegistryReader();
		}
		return metricExtensionRegistry;
	}

}
