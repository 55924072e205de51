/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A parameter of a {@link Method}.
 */
public interface JavaParameter extends EObject {

	String getName();

	void setName(String value);

	JavaHelpers getJavaType();

	void setJavaType(JavaHelpers value);
}
