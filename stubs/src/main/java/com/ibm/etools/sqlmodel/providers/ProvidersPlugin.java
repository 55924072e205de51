/*
 * Stands in for the outside relational data tooling's navigator providers plug-in, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.sqlmodel.providers;

/**
 * The plug-in of the data views' navigator nodes. It has no message bundle: a message is its key.
 */
public final class ProvidersPlugin {

	private ProvidersPlugin() {
	}

	/** @return the message of the key: the key itself */
	public static String getString(String key) {
		return key;
	}
}
