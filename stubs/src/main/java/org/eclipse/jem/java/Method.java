/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A method of a {@link JavaClass}.
 */
public interface Method extends EObject {

	String getName();

	void setName(String value);

	JavaClass getJavaClass();

	JavaVisibilityKind getJavaVisibility();

	void setJavaVisibility(JavaVisibilityKind value);

	/** The parameters ({@link JavaParameter}). */
	EList getParameters();

	/** The return type; <code>null</code> for a constructor or <code>void</code>. */
	JavaHelpers getReturnType();

	void setReturnType(JavaHelpers value);

	/** The declared exceptions ({@link JavaClass}). */
	EList getJavaExceptions();

	boolean isConstructor();

	void setConstructor(boolean value);

	/** The name with the qualified parameter types, e.g. <code>create(java.lang.String)</code>. */
	String getMethodElementSignature();
}
