/*
 * Stands in for the outside data tooling's view builder plug-in, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.viewbuilder;

/**
 * The plug-in of the view builder. It has no message bundle: a message is its key.
 */
public final class ViewBuilderPlugin {

	private ViewBuilderPlugin() {
	}

	/** @return the message of the key: the key itself */
	public static String getVBString(String key) {
		return key;
	}
}
