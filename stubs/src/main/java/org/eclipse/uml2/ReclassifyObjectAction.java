/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ReclassifyObjectAction' metaclass.
 */
public interface ReclassifyObjectAction extends Action {

	/**
	 * The 'isReplaceAll' attribute.
	 */
	boolean isReplaceAll();

	void setIsReplaceAll(boolean value);

	/**
	 * The 'oldClassifier' reference list.
	 */
	EList getOldClassifiers();

	/**
	 * The 'newClassifier' reference list.
	 */
	EList getNewClassifiers();

	/**
	 * The 'object' containment reference.
	 */
	InputPin getObject();

	void setObject(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'object'.
	 */
	InputPin createObject(EClass eClass);

	InputPin createObject();

}
