package com.ibm.xtools.presentation.internal;

import org.eclipse.core.runtime.Platform;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.services.decorator.DecoratorService;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.services.editpolicy.EditPolicyService;
import com.ibm.xtools.presentation.internal.services.layout.LayoutService;
import com.ibm.xtools.presentation.internal.services.palette.PaletteService;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticService;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;

/**
 * The diagram presentation plug-in: on start it reads the providers of its
 * services (views, edit parts, edit policies, semantic elements, layout,
 * decorators, topics, palettes) from its extension points.
 */
public class PresentationPlugin
	extends XToolsUIPlugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.presentation"; //$NON-NLS-1$

	/** The shared instance. */
	private static PresentationPlugin plugin;

	/**
	 * Creates the plug-in (called by the platform).
	 */
	public PresentationPlugin() {
		super();
		// The platform constructs the plug-in, which sets the shared instance; getInstance gives
		// null before that.
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static PresentationPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	public AbstractResourceManager getResourceManager() {
		return PresentationResourceManager.getInstance();
	}

	/**
	 * Reads the providers of the services.
	 */
	protected void doStartup() {
		// The superclass start-up runs first, then each service reads its providers from this
		// plug-in's extension point with that service's id.
		super.doStartup();
		configure(ViewService.getInstance(), ViewService.EXTENSION_POINT_ID);
		configure(EditPartService.getInstance(),
			EditPartService.EXTENSION_POINT_ID);
		configure(EditPolicyService.getInstance(),
			EditPolicyService.EXTENSION_POINT_ID);
		configure(SemanticService.getInstance(),
			SemanticService.EXTENSION_POINT_ID);
		configure(LayoutService.getInstance(), LayoutService.EXTENSION_POINT_ID);
		configure(DecoratorService.getInstance(),
			DecoratorService.EXTENSION_POINT_ID);
		configure(TopicService.getInstance(), TopicService.EXTENSION_POINT_ID);
		configure(PaletteService.getInstance(),
			PaletteService.EXTENSION_POINT_ID);
	}

	private static void configure(Service service, String extensionPointId) {
		// Only extension points in this plug-in's namespace are read; one with no contributions
		// gives an empty array, so the service gets no providers.
		service.configureProviders(Platform.getExtensionRegistry()
			.getConfigurationElementsFor(PLUGIN_ID, extensionPointId));
	}
}
