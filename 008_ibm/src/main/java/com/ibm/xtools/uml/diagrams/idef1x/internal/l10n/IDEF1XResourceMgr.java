package com.ibm.xtools.uml.diagrams.idef1x.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.EmptyResourceBundle;
import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.idef1x.internal.Idef1xPlugin;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.graphics.Image;

public final class IDEF1XResourceMgr
	extends AbstractResourceManager
{

	public static final String IMAGE_IDEF1X_CIRCLEEND_DECORATION = "IDEF1X_CircleEndDecoration.gif"; //$NON-NLS-1$

	/**
	 * Holds the same file name as IMAGE_IDEF1X_CIRCLEEND_DECORATION, so both constants refer to
	 * one image.
	 */
	public static final String IDEF1X_CIRCLEEND_DECORATION_NOTE = "IDEF1X_CircleEndDecoration.gif"; //$NON-NLS-1$

	/**
	 * Created eagerly when the class loads, so getInstance() never returns null and all callers
	 * share this one manager.
	 */
	private static final IDEF1XResourceMgr _instance = new IDEF1XResourceMgr();

	public static IDEF1XResourceMgr getInstance() {
		return _instance;
	}

	/**
	 * Private so the shared instance above stays the only one.
	 */
	private IDEF1XResourceMgr() {
	}

	protected void initializeResources() {
		initializeImageResources();
		initializeMessageResources();
	}

	protected void initializeImageResources() {
		// The base registry is set up only when none exists yet, so a second call does not replace
		// images already cached.
		if (getImageRegistry() == null) {
			super.initializeImageResources();
		}

		// The image is cached before its descriptor is added; both use the same file name as the
		// key.
		createCachedImage(IMAGE_IDEF1X_CIRCLEEND_DECORATION);
		addImageDescriptor(IMAGE_IDEF1X_CIRCLEEND_DECORATION);
	}

	/**
	 * Retrieve the specified image
	 * 
	 */
	public Image getImage(String name) {
		// Returns null for a name that was never registered; getImage assumes the registry has
		// already been initialized.
		return getImageRegistry().get(name);
	}

	/**
	 * Create the message bundle associated with the specific plug-in
	 */
	protected ResourceBundle createMessagesBundle() {
		try {
			// A missing bundle is not an error: the empty bundle below is used instead, so callers
			// still get a bundle object.
			return PropertyResourceBundle.getBundle(getMessagesBundleName());
		} catch (MissingResourceException ex) {
			// Fall back to an empty bundle when none is found
			return new EmptyResourceBundle(getMessagesBundleName());
		}
	}

	/**
	 * Get the plug-in used to configure the resource manager
	 */
	protected Plugin getPlugin() {
		return Idef1xPlugin.getInstance();
	}

	//
	// Localized Messages Access
	//
	/**
	 * Retrieves the localized (NL) version of an internationalized String.
	 * 
	 * @param translatableElementKey
	 *            Translatable element key for the int'l string that is desired
	 * @return the localized (NL) version of the internationalized String
	 */
	public static String getI18NString(String translatableElementKey) {
		// Goes through the shared instance, so it can be called without holding a manager
		// reference.
		return getInstance().getString(translatableElementKey);
	}
}
