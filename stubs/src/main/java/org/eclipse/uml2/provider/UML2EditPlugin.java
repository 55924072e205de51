/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.provider;

import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The texts of the UML2 edit support. The type label of a metaclass ("_UI_" + name + "_type")
 * is the metaclass name split into words, e.g. "Primitive Type"; any other key is its own text.
 */
public final class UML2EditPlugin implements ResourceLocator {

	public static final UML2EditPlugin INSTANCE = new UML2EditPlugin();

	private UML2EditPlugin() {
		super();
	}

	public URL getBaseURL() {
		return null;
	}

	public Object getImage(String key) {
		return null;
	}

	public String getString(String key) {
		if (key.startsWith("_UI_") && key.endsWith("_type")) { //-NLS-1$ //-NLS-2$
			String name = key.substring(4, key.length() - 5);
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < name.length(); ++i) {
				char c = name.charAt(i);
				if (i > 0 && Character.isUpperCase(c) && Character.isLowerCase(name.charAt(i - 1))) {
					result.append(' ');
				}
				result.append(c);
			}
			return result.toString();
		}
		// An unknown key comes back as itself here, where EMF's resource locators throw
		// MissingResourceException.
		return key;
	}

	public String getString(String key, boolean translate) {
		return getString(key);
	}

	public String getString(String key, Object[] substitutions) {
		return MessageFormat.format(getString(key), substitutions);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}
}
