package com.ibm.etools.ejb.sdo.util;

import com.ibm.wtp.common.Messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the SDO generation (problem markers, errors and warnings), read from the
 * bundle com.ibm.etools.sdo.properties.sdomessage by key.
 */
public class SDOMessage extends Messages {

	/**
	 * Created when the class loads, so the static lookups below always have an instance to use.
	 */
	private static SDOMessage INSTANCE = new SDOMessage();

	private SDOMessage() {
		super();
	}

	/**
	 * Loads the message bundle; a missing bundle leaves the keys unresolved.
	 */
	protected void initializeBundle() {
		try {
			// Looked up by base name, so a locale-specific variant is used when one exists; when
			// none is found, resourceBundle keeps the value it had.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sdo.properties.sdomessage"); //$NON-NLS-1$
		} catch (MissingResourceException e) {}
	}

	/**
	 * @param key the message key
	 * @return the message for the key
	 */
	public static String getResourceString(String key) {
		return INSTANCE.doGetResourceString(key);
	}

	/**
	 * @param key the message key
	 * @param values the values put into the message's placeholders
	 * @return the message for the key, with the values put in
	 */
	public static String getResourceString(String key, Object[] values) {
		return INSTANCE.doGetResourceString(key, values);
	}
}
