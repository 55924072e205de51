/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ElementImport' metaclass.
 */
public interface ElementImport extends DirectedRelationship {

	/**
	 * The 'visibility' attribute.
	 */
	VisibilityKind getVisibility();

	void setVisibility(VisibilityKind value);

	/**
	 * The 'alias' attribute.
	 */
	String getAlias();

	void setAlias(String value);

	/**
	 * The 'importedElement' reference.
	 */
	PackageableElement getImportedElement();

	void setImportedElement(PackageableElement value);

	/**
	 * The 'importingNamespace' container reference.
	 */
	Namespace getImportingNamespace();

	void setImportingNamespace(Namespace value);

	/** The alias, or else the name of the imported element. */
	String getName();
}
