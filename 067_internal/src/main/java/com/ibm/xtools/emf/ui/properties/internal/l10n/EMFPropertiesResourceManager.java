package com.ibm.xtools.emf.ui.properties.internal.l10n;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesPlugin;

/**
 * The messages (messages.properties beside this class) of the EMF property
 * sources, which the UML properties plug-in hands out as its own.
 */
public final class EMFPropertiesResourceManager
	extends AbstractResourceManager {

	/**
	 * The single instance is created when the class loads. The private constructor prevents any
	 * other instance.
	 */
	private static AbstractResourceManager resourceManager = new EMFPropertiesResourceManager();

	private EMFPropertiesResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Loads the messages.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * @return the UML properties plug-in
	 */
	protected Plugin getPlugin() {
		// Messages are resolved through the UML properties plug-in.
		return UMLPropertiesPlugin.getDefault();
	}
}
