package com.ibm.xtools.modeler.ui.editors.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;

/**
 * The plug-in class of the modeler's editors (the model editor, the browse
 * and topic diagram editors).
 */
public class ModelerUIEditorsPlugin extends XToolsUIPlugin {

	/**
	 * The shared instance.
	 */
	private static ModelerUIEditorsPlugin plugin;

	/**
	 * The constructor.
	 */
	public ModelerUIEditorsPlugin() {
		super();
		// The instance is stored when constructed; getInstance returns null until then, and a
		// second construction replaces it.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the plug-in, or <code>null</code> before it is made
	 */
	public static ModelerUIEditorsPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the resource manager of this plug-in.
	 * 
	 * @return the editors' resource manager
	 */
	public AbstractResourceManager getResourceManager() {
		// The shared static ResourceManager, the same one its getInstance returns.
		return ResourceManager.getInstance();
	}
}
