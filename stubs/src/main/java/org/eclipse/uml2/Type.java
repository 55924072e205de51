/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Type' metaclass.
 */
public interface Type extends PackageableElement {

	/** The package that owns this type, or null. */
	org.eclipse.uml2.Package getPackage();

	/** Whether this type conforms to the other: the same type, or for classifiers a specialization of it. */
	boolean conformsTo(Type other);
}
