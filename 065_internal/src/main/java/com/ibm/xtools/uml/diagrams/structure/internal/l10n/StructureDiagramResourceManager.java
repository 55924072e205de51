/*
 * Acts as a singleton resource manager for the structure diagram plugin. One eagerly created
 * instance supplies the plugin and a message bundle that falls back to an empty one when the named
 * bundle is missing. It initializes image resources before message resources, and getI18NString
 * looks up keys through that shared instance.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.EmptyResourceBundle;
import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.structure.internal.StructureDiagramPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

public class StructureDiagramResourceManager
	extends AbstractResourceManager {

	public static final String DESC_ACTION_SHOWSTRUCTURELISTCOMPARTMENT = "structure_comp_vis.gif"; //$NON-NLS-1$

	private static AbstractResourceManager resourceManager = new StructureDiagramResourceManager();
	
	private StructureDiagramResourceManager() {
	}

	protected Plugin getPlugin() {
		return StructureDiagramPlugin.getInstance();
	}

	protected ResourceBundle createMessagesBundle() {
		try {
			// A missing bundle yields an empty bundle under the same name instead of an exception,
			// so creating the bundle never throws MissingResourceException.
			return ResourceBundle.getBundle(getMessagesBundleName());
		} catch (MissingResourceException x) {
			return new EmptyResourceBundle(getMessagesBundleName());
		}
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	protected void initializeResources() {
		initializeImageResources();
		initializeMessageResources();
	} 
	
	protected void initializeImageResources() {
		super.initializeImageResources();
	}
	
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}
		
}
