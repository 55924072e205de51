/*
 * Stand-in for the Hyades/TPTP logging GUID generator (org.eclipse.hyades.logging.core.Guid).
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

/**
 * Generates globally unique ids for logged events.
 */
public class Guid {

	/**
	 * Returns a new unique id: "CE" and 32 upper-case hexadecimal digits.
	 */
	public static String generate() {
		return "CE" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
	}
}
