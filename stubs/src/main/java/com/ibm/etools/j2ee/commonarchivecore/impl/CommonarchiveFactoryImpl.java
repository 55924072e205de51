/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.strategy.DirectoryArchiveLoadStrategyImpl;
import com.ibm.etools.j2ee.commonarchivecore.strategy.LoadStrategy;

/**
 * Opens archives from load strategies.
 */
public class CommonarchiveFactoryImpl {

	private static final CommonarchiveFactoryImpl ACTIVE = new CommonarchiveFactoryImpl();

	public static CommonarchiveFactoryImpl getActiveFactory() {
		return ACTIVE;
	}

	/** The archive of the entries of the strategy, named by the URI. */
	public Archive openArchive(LoadStrategy strategy, String uri) throws OpenFailureException {
		Map entries = new HashMap();
		try {
			strategy.collectEntries(entries);
		} catch (IOException e) {
			throw new OpenFailureException(uri, e);
		}
		return new ArchiveImpl(uri, entries);
	}

	/** The archive of the files below a directory. */
	public Archive openArchive(String directory) throws OpenFailureException {
		return openArchive(new DirectoryArchiveLoadStrategyImpl(directory), new java.io.File(directory).getName());
	}

	public Archive openEJBJarFile(LoadStrategy strategy, String uri) throws OpenFailureException {
		return openArchive(strategy, uri);
	}

	public Archive openWARFile(LoadStrategy strategy, String uri) throws OpenFailureException {
		return openArchive(strategy, uri);
	}

	public Archive openEARFile(LoadStrategy strategy, String uri) throws OpenFailureException {
		return openArchive(strategy, uri);
	}

	/** The archive's zip content (to nest a module in an application). */
	public static byte[] toBytes(Archive archive) throws IOException {
		return ((ArchiveImpl) archive).toBytes();
	}
}
