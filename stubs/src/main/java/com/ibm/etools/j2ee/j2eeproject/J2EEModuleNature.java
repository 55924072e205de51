/*
 * Stands in for the outside J2EE tooling's module project nature, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.j2eeproject;

import org.eclipse.core.resources.IResource;

/**
 * The nature of a J2EE module project (EJB, web, application client). A module project here is
 * always a source project: binary module projects (made from an imported module jar) are not
 * made by this tooling.
 */
public abstract class J2EEModuleNature extends J2EENature {

	/** @return whether the project was made from a module jar: never here */
	public boolean isBinaryProject() {
		return false;
	}

	/** @return the module jar of a binary project: none here */
	public IResource getBinaryProjectInputJARResource() {
		return null;
	}
}
