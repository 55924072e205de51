package com.ibm.xtools.common.core.internal;

import com.ibm.xtools.common.core.internal.services.explorer.NavigatorCategoryRegistry;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerService;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.ViewerFilterService;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ViewerSorterService;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The common core plug-in: on start it reads the providers of its services
 * from its extension points.
 */
public class CommonCorePlugin extends Plugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.common.core"; //$NON-NLS-1$

	/** The shared instance. */
	private static CommonCorePlugin plugin;

	/** The navigator categories of the viewers. */
	private final NavigatorCategoryRegistry navigatorCategoryRegistry = new NavigatorCategoryRegistry();

	/**
	 * Creates the plug-in (called by the platform).
	 */
	public CommonCorePlugin() {
		super();
		// The instance is kept only when the platform creates it, so getDefault answers null
		// before then.
		plugin = this;
	}

	/**
	 * Answers the shared instance.
	 *
	 * @return the plug-in
	 */
	public static CommonCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Answers the registry of the navigator categories of the viewers.
	 *
	 * @return the registry
	 */
	public NavigatorCategoryRegistry getNavigatorCategoryRegistry() {
		return navigatorCategoryRegistry;
	}

	/**
	 * Answers the plug-in's id.
	 *
	 * @return the id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * Reads the providers of the services from the extension points.
	 *
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The bundle is started before the extension registry is read for the providers.
		super.start(context);
		configure(ViewerContentService.getInstance());
		configure(ViewerFilterService.getInstance());
		configure(ViewerSorterService.getInstance());
		// The icon and parser services take their elements directly, without going through
		// configure.
		IconService.getInstance().configureProviders(getConfigurationElements(IconService.EXTENSION_POINT_ID));
		ParserService.getInstance().configureProviders(getConfigurationElements(ParserService.EXTENSION_POINT_ID));
	}

	/**
	 * Gives a viewer service the providers of its extension point.
	 *
	 * @param service the service
	 */
	private void configure(ViewerService service) {
		// Each viewer service names its own extension point.
		service.configureProviders(getConfigurationElements(service.getExtensionPointId()));
	}

	/**
	 * Answers the elements contributed to one of this plug-in's extension points.
	 *
	 * @param extensionPointId the simple id of the extension point
	 * @return the configuration elements
	 */
	private IConfigurationElement[] getConfigurationElements(String extensionPointId) {
		// The simple id is qualified by this plug-in's id; an extension point with no
		// contributions gives an empty array.
		return Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID, extensionPointId);
	}
}
