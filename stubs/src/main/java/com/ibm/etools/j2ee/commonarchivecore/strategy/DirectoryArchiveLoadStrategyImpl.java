/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.strategy;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The files below a directory, as entries.
 */
public class DirectoryArchiveLoadStrategyImpl implements LoadStrategy {

	private final File directory;

	public DirectoryArchiveLoadStrategyImpl(String directory) {
		this.directory = new File(directory);
	}

	public void collectEntries(Map entries) throws IOException {
		if (!directory.isDirectory())
			throw new IOException("Not a directory: " + directory); //$NON-NLS-1$
		addFiles(directory, "", entries); //$NON-NLS-1$
	}

	/** Adds the files below the directory, their paths prefixed. */
	public static void addFiles(File directory, String prefix, Map entries) {
		File[] files = directory.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String path = prefix + files[i].getName();
			if (files[i].isDirectory())
				addFiles(files[i], path + '/', entries);
			else
				entries.put(path, files[i]);
		}
	}
}
