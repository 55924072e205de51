package com.ibm.xtools.modeler.ui.editors.internal.l10n;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

/**
 * The messages (messages.properties beside this class) and images of the
 * modeler editors plug-in.
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * The id of the plug-in whose <code>icons</code> folder holds the images.
	 */
	private static final String PLUGIN_ID = "com.ibm.xtools.modeler.ui.editors"; //$NON-NLS-1$

	/**
	 * Created once, when the class is loaded; every caller shares this instance.
	 */
	private static ResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key a message key
	 * @return the message, or the key if there is none
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Loads the messages; the images are made when first asked for.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * The plug-in has no activator of its own: its images are found through
	 * its bundle (see {@link #createImageDescriptor(String)}).
	 * 
	 * @return <code>null</code>
	 */
	protected Plugin getPlugin() {
		return null;
	}

	/**
	 * Finds the image in the <code>icons</code> folder of the plug-in's
	 * bundle (a locale-specific variant first).
	 * 
	 * @param filename the image's path below the <code>icons</code> folder
	 * @return the image's descriptor, or <code>null</code> if the plug-in or
	 *         the image cannot be found
	 */
	public ImageDescriptor createImageDescriptor(String filename) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		// When the plug-in's bundle is not installed there is no image, and null is returned
		// rather than an error.
		if (bundle == null) {
			return null;
		}
		// The "$nl$" prefix makes FileLocator look in the locale-specific folders first and then
		// fall back to the plain path.
		URL url = FileLocator.find(bundle, new Path("$nl$").append(getImagePathName() + filename), null); //$NON-NLS-1$
		return url == null ? null : ImageDescriptor.createFromURL(url);
	}
}
