/*
 * Stands in for the outside J2EE tooling's extension-point reader,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.common;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the elements of one extension point and hands each to {@link #readElement}.
 */
public abstract class RegistryReader {

	private final String pluginId;

	private final String extensionPointId;

	/**
	 * @param pluginId the plug-in that declares the extension point
	 * @param extensionPointId the simple id of the extension point
	 */
	public RegistryReader(String pluginId, String extensionPointId) {
		this.pluginId = pluginId;
		this.extensionPointId = extensionPointId;
	}

	/**
	 * Hands every configuration element of the extension point to {@link #readElement};
	 * does nothing when no registry runs or the point is not declared.
	 */
	public void readRegistry() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null)
			return;
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(pluginId, extensionPointId);
		for (int i = 0; i < elements.length; i++)
			readElement(elements[i]);
	}

	/**
	 * @param element one element of the extension point
	 * @return whether the element was recognised
	 */
	public abstract boolean readElement(IConfigurationElement element);
}
