/*
 * Singleton resource manager for the UML properties plug-in. It ties the inherited resource
 * machinery to the plug-in instance, loads message resources before image resources, and offers a
 * static shortcut for looking up localized strings by key.
 */
package com.ibm.xtools.uml.ui.properties.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesPlugin;

import org.eclipse.core.runtime.Plugin;

public class UMLPropertiesResourceManager extends AbstractResourceManager {

	/**
	 * Created eagerly when the class loads, and the private constructor means this is the only
	 * instance getInstance returns.
	 */
	private static UMLPropertiesResourceManager instance = new UMLPropertiesResourceManager();

	private UMLPropertiesResourceManager() {
	}

	protected Plugin getPlugin() {
		return UMLPropertiesPlugin.getDefault();
	}

	protected void initializeResources() {

		initializeMessageResources();
		initializeImageResources();
	}

	public static UMLPropertiesResourceManager getInstance() {
		return instance;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

}
