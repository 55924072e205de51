/*
 * Stands in for the outside J2EE tooling's common message-bundle base class,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.common;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the message classes: a subclass loads its bundle in {@link #initializeBundle()}
 * and looks keys up with {@link #doGetResourceString(String)}. A key that is not found
 * (or a bundle that is missing) yields the key itself.
 */
public abstract class Messages {

	/** The bundle set by {@link #initializeBundle()}; may stay null. */
	protected ResourceBundle resourceBundle;

	private boolean initialized;

	public Messages() {
		super();
	}

	/**
	 * Loads {@link #resourceBundle}.
	 */
	protected abstract void initializeBundle();

	/**
	 * @param key the message key
	 * @return the message for the key, or the key when none is found
	 */
	protected String doGetResourceString(String key) {
		if (!initialized) {
			initialized = true;
			initializeBundle();
		}
		if (resourceBundle == null || key == null)
			return key;
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * @param key the message key
	 * @param args the values put into the message's placeholders
	 * @return the message for the key, with the values put in
	 */
	protected String doGetResourceString(String key, Object[] args) {
		String pattern = doGetResourceString(key);
		if (args == null || args.length == 0)
			return pattern;
		return MessageFormat.format(pattern, args);
	}
}
