/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ExtensionPoint' metaclass.
 */
public interface ExtensionPoint extends RedefinableElement {

	/**
	 * The 'useCase' container reference.
	 */
	UseCase getUseCase();

	void setUseCase(UseCase value);

}
