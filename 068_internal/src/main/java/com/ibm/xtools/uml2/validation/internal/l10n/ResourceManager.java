package com.ibm.xtools.uml2.validation.internal.l10n;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;

/**
 * The messages (messages.properties beside this class) of the UML2
 * validation plug-in.
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * Created when the class loads; every caller shares this one instance.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key a message key
	 * @return the message, or the key if there is none
	 */
	public static String getLocalizedString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * @param key the key of a message pattern
	 * @param args the values of its arguments
	 * @return the message with the arguments filled in
	 */
	public static String getMessage(String key, Object[] args) {
		return getInstance().formatMessage(key, args);
	}

	/**
	 * Loads the messages.
	 */
	protected void initializeResources() {
		// Only the message resources are loaded.
		initializeMessageResources();
	}

	/**
	 * @return the UML2 validation plug-in
	 */
	protected Plugin getPlugin() {
		return Uml2ValidationPlugin.getDefault();
	}
}
