package com.ibm.xtools.common.ui.internal;

import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.ui.internal.services.action.ActionFilterService;
import com.ibm.xtools.common.ui.internal.services.action.global.GlobalActionHandlerService;
import com.ibm.xtools.common.ui.internal.services.contributionitem.ContributionItemService;
import com.ibm.xtools.common.ui.internal.services.dnd.DragDropListenerService;
import com.ibm.xtools.common.ui.internal.services.dnd.TransferAdapterService;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.common.ui.internal.services.marker.MarkerNavigationService;
import com.ibm.xtools.common.ui.services.properties.internal.PropertiesService;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The common user interface plug-in: on start it reads the providers of its
 * services from its extension points.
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
		// The shared instance is set when the platform creates the plug-in, so getDefault returns
		// null before that.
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

	/**
	 * Reads the providers of the services from the extension points.
	 *
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The plug-in starts first, so it is running before the services read their providers.
		super.start(context);
		// Each service is configured once here, at start, from this plug-in's extension point of
		// that id. A service not listed here gets no providers from it.
		configure(EditorService.getInstance(), EditorService.EXTENSION_POINT_ID);
		configure(GlobalActionHandlerService.getInstance(), GlobalActionHandlerService.EXTENSION_POINT_ID);
		configure(PropertiesService.getInstance(), PropertiesService.EXTENSION_POINT_ID);
		configure(ContributionItemService.getInstance(), ContributionItemService.EXTENSION_POINT_ID);
		configure(ActionFilterService.getInstance(), ActionFilterService.EXTENSION_POINT_ID);
		configure(MarkerNavigationService.getInstance(), MarkerNavigationService.EXTENSION_POINT_ID);
		configure(DragDropListenerService.getInstance(), DragDropListenerService.EXTENSION_POINT_ID);
		configure(TransferAdapterService.getInstance(), TransferAdapterService.EXTENSION_POINT_ID);
	}

	private void configure(Service service, String extensionPointId) {
		// Only extensions of this plug-in's namespace are read. With no contributions, the service
		// is given an empty array.
		service.configureProviders(Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID,
			extensionPointId));
	}
}
