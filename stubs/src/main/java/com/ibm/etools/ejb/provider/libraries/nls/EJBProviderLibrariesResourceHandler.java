/*
 * Stands in for the outside J2EE tooling's messages of its EJB item providers,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.provider.libraries.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The labels of the EJB item providers, read from the bundle
 * <code>ejbproviderlibraries</code>; a key that is not found is returned as it is.
 */
public class EJBProviderLibrariesResourceHandler {

	private static ResourceBundle bundle;

	private static boolean loaded;

	private EJBProviderLibrariesResourceHandler() {
		super();
	}

	/**
	 * @param key the message key
	 * @return the message, or the key when none is found
	 */
	public static String getString(String key) {
		if (!loaded) {
			loaded = true;
			try {
				bundle = ResourceBundle.getBundle("ejbproviderlibraries"); //$NON-NLS-1$
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
