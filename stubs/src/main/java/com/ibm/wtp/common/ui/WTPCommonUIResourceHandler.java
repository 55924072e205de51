/*
 * Stands in for the outside J2EE tooling API (the messages of its user interface), which no
 * registry serves: written from its callers.
 */
package com.ibm.wtp.common.ui;

/**
 * The messages of the J2EE tooling's user interface: a message is its key.
 */
public class WTPCommonUIResourceHandler {

	public static String getString(String key) {
		return key;
	}
}
