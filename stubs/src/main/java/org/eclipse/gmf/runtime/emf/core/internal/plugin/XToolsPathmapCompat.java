/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core.internal.plugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;

/**
 * Registers the path maps that plug-ins declare on the <code>Pathmaps</code> extension point of
 * the model services layer: <code>pathmap://NAME/</code> maps to the declaring plug-in's folder.
 */
public final class XToolsPathmapCompat {

	/** The extension point that declares path maps. */
	public static final String EXTENSION_POINT = "com.ibm.xtools.emf.msl.Pathmaps"; //$NON-NLS-1$

	private XToolsPathmapCompat() {
		super();
	}

	/**
	 * Maps each declared <code>pathmap name="..." path="..."</code> into the global URI map.
	 */
	public static void configureLegacyPathmaps() {
		if (Platform.getExtensionRegistry() == null) {
			return;
		}
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
			.getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			String name = elements[i].getAttribute("name"); //$NON-NLS-1$
			String path = elements[i].getAttribute("path"); //$NON-NLS-1$
			if (name == null) {
				continue;
			}
			String plugin = elements[i].getAttribute("plugin"); //$NON-NLS-1$
			if (plugin == null) {
				plugin = elements[i].getContributor().getName();
			}
			String folder = (path == null || path.length() == 0) ? "" : (path.endsWith("/") ? path : path + '/'); //$NON-NLS-1$ //$NON-NLS-2$
			URIConverter.URI_MAP.put(URI.createURI("pathmap://" + name + '/'), //$NON-NLS-1$
				URI.createPlatformPluginURI(plugin + '/' + folder, true));
		}
	}
}
