package com.ibm.xtools.umlnotation;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The texts of the umlnotation model for its user interface: the type label of each class, under the key
 * "_UI_" + class name + "_type". A key it does not know raises a MissingResourceException, so that a
 * caller can try other models' texts in turn.
 */
public final class UmlnotationEditPlugin implements ResourceLocator {

	/**
	 * The one instance.
	 */
	public static final UmlnotationEditPlugin INSTANCE = new UmlnotationEditPlugin();

	private ResourceBundle bundle;

	private UmlnotationEditPlugin() {
		super();
	}

	/**
	 * Synchronized, so the bundle is loaded only once even with callers on several threads. If
	 * loading fails, it throws and is tried again on the next call.
	 */
	private synchronized ResourceBundle getBundle() {
		if (bundle == null) {
			bundle = ResourceBundle.getBundle("com.ibm.xtools.umlnotation.umlnotation"); //$NON-NLS-1$
		}
		return bundle;
	}

	public URL getBaseURL() {
		return null;
	}

	/**
	 * The model has no images of its own.
	 */
	public Object getImage(String key) {
		return null;
	}

	public String getString(String key) {
		// A key the bundle lacks throws MissingResourceException rather than returning null.
		return getBundle().getString(key);
	}

	public String getString(String key, boolean translate) {
		// The translate flag is ignored; the text always comes from the bundle.
		return getString(key);
	}

	public String getString(String key, Object[] substitutions) {
		// Placeholders are filled in order. For example, "{0} of {1}" with "a" and "b" gives "a of
		// b".
		return MessageFormat.format(getString(key), substitutions);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}
}
