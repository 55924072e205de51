/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;

/**
 * The package of a {@link JavaClass}.
 */
public interface JavaPackage extends EObject {

	/** The dotted package name; empty for the default package. */
	String getPackageName();

	String getName();
}
