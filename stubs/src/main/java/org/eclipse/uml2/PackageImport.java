/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'PackageImport' metaclass.
 */
public interface PackageImport extends DirectedRelationship {

	/**
	 * The 'visibility' attribute.
	 */
	VisibilityKind getVisibility();

	void setVisibility(VisibilityKind value);

	/**
	 * The 'importedPackage' reference.
	 */
	org.eclipse.uml2.Package getImportedPackage();

	void setImportedPackage(org.eclipse.uml2.Package value);

	/**
	 * The 'importingNamespace' container reference.
	 */
	Namespace getImportingNamespace();

	void setImportingNamespace(Namespace value);

}
