/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): its record of generated files that belong together. Written from its
 * callers.
 */
package com.ibm.ws.rd.resource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Records which generated files belong together, as persistent properties naming each other.
 */
public final class WRDResourceUtil {

	private static final QualifiedName GENERATED_PART = new QualifiedName("com.ibm.ws.rd.resource", "generatedPart"); //$NON-NLS-1$ //$NON-NLS-2$

	private WRDResourceUtil() {
	}

	/**
	 * Links two generated files so that each names the other as its part.
	 */
	public static void linkGeneratedPart(IFile one, IFile other) {
		try {
			one.setPersistentProperty(GENERATED_PART, other.getFullPath().toString());
			other.setPersistentProperty(GENERATED_PART, one.getFullPath().toString());
		} catch (CoreException e) {
			// a file went away: nothing to link
		}
	}
}
