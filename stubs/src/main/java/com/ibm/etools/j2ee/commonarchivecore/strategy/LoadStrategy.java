/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.strategy;

import java.io.IOException;
import java.util.Map;

/**
 * Where the entries of an archive come from.
 */
public interface LoadStrategy {

	/**
	 * Puts the archive's entries into the map: entry path (with '/') to its content, a
	 * {@link java.io.File} or a byte[].
	 */
	void collectEntries(Map entries) throws IOException;
}
