/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.helpers;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The manifest of an archive.
 */
public class ArchiveManifestImpl extends Manifest {

	public ArchiveManifestImpl() {
		getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
	}

	public void setMainClass(String className) {
		getMainAttributes().put(Attributes.Name.MAIN_CLASS, className);
	}
}
