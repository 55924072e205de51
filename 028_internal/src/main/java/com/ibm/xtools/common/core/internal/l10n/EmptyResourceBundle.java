package com.ibm.xtools.common.core.internal.l10n;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * The resource bundle used when a messages bundle is missing: it holds no
 * key, so every look-up falls back to the caller's default.
 */
public class EmptyResourceBundle extends ResourceBundle {

	/** The name of the bundle that is missing. */
	private final String name;

	/**
	 * Creates an empty bundle.
	 *
	 * @param name the name of the bundle that is missing
	 */
	public EmptyResourceBundle(String name) {
		super();
		this.name = name;
	}

	/**
	 * No object: the key is missing.
	 *
	 * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
	 */
	protected Object handleGetObject(String key) {
		// With no parent bundle, ResourceBundle.getObject and getString then throw
		// MissingResourceException, and callers catch it to use their own default.
		return null;
	}

	/**
	 * @see java.util.ResourceBundle#getKeys()
	 */
	public Enumeration getKeys() {
		// This matches handleGetObject: no key is ever listed.
		return Collections.enumeration(Collections.EMPTY_LIST);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "EmptyResourceBundle(" + name + ')'; //$NON-NLS-1$
	}
}
