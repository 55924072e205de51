/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore;

import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;

/**
 * A J2EE module or application as an archive (a jar, war or ear): its entries come from a load
 * strategy, and it can be written out as a zip file.
 */
public interface Archive {

	/** The archive's name (its URI without path). */
	String getName();

	/** The entry paths of the archive. */
	String[] getEntryNames();

	/** Writes the archive to a zip file at the path; the archive stays as it was. */
	void saveAsNoReopen(String path) throws SaveFailureException;

	/** Lets go of what the archive holds. */
	void close();
}
