/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the messages of a bundle through the class loader of the object asking.
 */
public class MessageUtils {

	private ResourceBundle bundle;

	/**
	 * @param bundleName the base name of the bundle
	 * @param requester the object whose class loader reads it
	 */
	public MessageUtils(String bundleName, Object requester) {
		try {
			bundle = ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), requester.getClass().getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	/**
	 * @return the message of the key, or the key itself when the bundle lacks it
	 */
	public String getMessage(String key) {
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
