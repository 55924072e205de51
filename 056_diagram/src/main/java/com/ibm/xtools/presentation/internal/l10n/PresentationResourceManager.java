package com.ibm.xtools.presentation.internal.l10n;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.presentation.internal.PresentationPlugin;

/**
 * The messages, images and colors of the presentation plug-in.
 */
public final class PresentationResourceManager
	extends AbstractResourceManager {

	/**
	 * Made when the class loads. The private constructor keeps this the only instance.
	 */
	private static final PresentationResourceManager instance = new PresentationResourceManager();

	/** Colors by RGB, made on first use, freed with the display. */
	private ColorRegistry colorRegistry;

	private PresentationResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static PresentationResourceManager getInstance() {
		return instance;
	}

	/**
	 * @param key a message key
	 * @return the message, or the key if there is none
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * @param key a message key
	 * @param args the arguments
	 * @return the formatted message
	 */
	public static String getMessage(String key, Object[] args) {
		return getInstance().formatMessage(key, args);
	}

	/**
	 * @param rgb a color value
	 * @return the shared color of that value (not to be disposed)
	 */
	public Color getColor(RGB rgb) {
		// Made on the first color request. The registry binds to the display that is current at
		// that moment.
		if (colorRegistry == null) {
			colorRegistry = new ColorRegistry();
		}
		// Equal RGB values give equal keys, so each value is put once and all callers share one
		// Color.
		String key = rgb.toString();
		if (!colorRegistry.hasValueFor(key)) {
			colorRegistry.put(key, rgb);
		}
		return colorRegistry.get(key);
	}

	/**
	 * @param color a color value as the notation styles keep it (red in the
	 *            low byte, then green, then blue)
	 * @return the shared color of that value (not to be disposed)
	 */
	public Color getColor(Integer color) {
		// Red is the low byte. 0x0000FF gives red 255, 0x00FF00 gives green 255, and 0xFF0000
		// gives blue 255. Bits above 24 are dropped. A null color throws NullPointerException
		// here.
		int value = color.intValue();
		return getColor(new RGB(value & 0xFF, (value >> 8) & 0xFF,
			(value >> 16) & 0xFF));
	}

	/**
	 * Only the messages are loaded up front; colors come from getColor on demand.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return PresentationPlugin.getInstance();
	}
}
