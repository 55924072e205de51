/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A field of a {@link JavaClass}.
 */
public interface Field extends EObject {

	String getName();

	void setName(String value);

	JavaClass getJavaClass();

	JavaVisibilityKind getJavaVisibility();

	void setJavaVisibility(JavaVisibilityKind value);

	JavaHelpers getJavaType();

	void setJavaType(JavaHelpers value);
}
