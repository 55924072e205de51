package com.ibm.xtools.viz.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Singleton resource manager for this plugin; the private constructor keeps getInstance the only
 * way in.
 */
public class VisualizerResourceManager
	extends AbstractResourceManager {

	public static final String DESC_NEW_DIAGRAM_WIZARD = "new_diagram_wizard.gif"; //$NON-NLS-1$
	public static final String DESC_SHOW_RELATED_ELEMENTS = "show_related_elements.gif"; //$NON-NLS-1$
	public static final String DESC_SHOW_HIDE_RELATIONSHIPS = "show_hide_relationships.gif"; //$NON-NLS-1$
	
	/**
	 * These two names include a subfolder path, unlike the descriptors above, so lookups must use
	 * the full relative path.
	 */
	public static final String BROWSE_DIAGRAM_ENABLED_ICON_FILENAME = "elcl16/browse_misc.gif"; //$NON-NLS-1$
    public static final String BROWSE_DIAGRAM_DISABLED_ICON_FILENAME = "dlcl16/browse_misc.gif"; //$NON-NLS-1$
	
	/**
	 * Created when the class initializes, so every static accessor shares this one instance.
	 */
	private static AbstractResourceManager resourceManager = new VisualizerResourceManager();

	private VisualizerResourceManager() {
		// do nothing
	}

	/**
	 * Method getInstance
	 * @return AbstractResourceManager
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Gets the internationalized string identified by the message id
	 *
	 * @param id the message id to locate
	 * @return the I18N string
	 */
	public static String getI18NString(String id) {
		// Static shortcut that goes through the singleton, so callers never hold the manager
		// themselves.
		return getInstance().getString(id);
	}

	/**
	 * Initialize the resources: Load all the UI resource: icons, label strings,
	 * error messages, preference labels, language name lists, .....
	 *
	 */
	protected void initializeResources() {
		// Images are registered before messages.
		initializeImageResources();
		initializeMessageResources();
	}

	/**
	 * Initialize imagedescriptors of this feature and all it's contributed features
	 */
	protected void initializeImageResources() {
		// The common resources are registered first, then this plugin adds its own descriptors.
		super.initializeImageResources(); // init common features resources
		addImageDescriptor(DESC_NEW_DIAGRAM_WIZARD);
		addImageDescriptor(DESC_SHOW_RELATED_ELEMENTS);
		addImageDescriptor(DESC_SHOW_HIDE_RELATIONSHIPS);
		addImageDescriptor(BROWSE_DIAGRAM_ENABLED_ICON_FILENAME);
		addImageDescriptor(BROWSE_DIAGRAM_DISABLED_ICON_FILENAME);
	}

	/**
	 * The plugin returned here decides which bundle the images and strings are resolved against.
	 */
	protected Plugin getPlugin() {
		return UMLVisualizerPlugin.getInstance();
	}
}
