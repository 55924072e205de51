/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'PrimitiveFunction' metaclass.
 */
public interface PrimitiveFunction extends PackageableElement {

	/**
	 * The 'body' attribute.
	 */
	String getBody();

	void setBody(String value);

	/**
	 * The 'language' attribute.
	 */
	String getLanguage();

	void setLanguage(String value);

}
