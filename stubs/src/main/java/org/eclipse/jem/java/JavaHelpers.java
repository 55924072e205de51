/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A Java type of the model: a class, an interface or a primitive type.
 */
public interface JavaHelpers extends EObject {

	/** The simple name. */
	String getName();

	/** The qualified name, e.g. <code>java.lang.String</code> or <code>int</code>. */
	String getQualifiedName();

	/** The name as written in source (inner classes with a dot). */
	String getJavaName();

	boolean isPrimitive();

	/** The wrapper class of a primitive type; a class is its own wrapper. */
	JavaClass getWrapper();
}
