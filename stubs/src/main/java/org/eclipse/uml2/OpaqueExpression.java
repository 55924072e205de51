/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'OpaqueExpression' metaclass.
 */
public interface OpaqueExpression extends ValueSpecification {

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

	/**
	 * The 'behavior' reference.
	 */
	Behavior getBehavior();

	void setBehavior(Behavior value);

}
