/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'PackageableElement' metaclass.
 */
public interface PackageableElement extends NamedElement, ParameterableElement {

	/**
	 * The 'packageableElement_visibility' attribute.
	 */
	VisibilityKind getPackageableElement_visibility();

	void setPackageableElement_visibility(VisibilityKind value);

}
