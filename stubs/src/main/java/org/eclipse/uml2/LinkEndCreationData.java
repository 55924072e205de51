/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'LinkEndCreationData' metaclass.
 */
public interface LinkEndCreationData extends LinkEndData {

	/**
	 * The 'isReplaceAll' attribute.
	 */
	boolean isReplaceAll();

	void setIsReplaceAll(boolean value);

	/**
	 * The 'insertAt' reference.
	 */
	InputPin getInsertAt();

	void setInsertAt(InputPin value);

}
