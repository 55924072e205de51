/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Activity' metaclass.
 */
public interface Activity extends Behavior {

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
	 * The 'edge' containment reference list.
	 */
	EList getEdges();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'edge'.
	 */
	ActivityEdge createEdge(EClass eClass);

	/**
	 * The 'group' containment reference list.
	 */
	EList getGroups();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'group'.
	 */
	ActivityGroup createGroup(EClass eClass);

	/**
	 * The 'node' containment reference list.
	 */
	EList getNodes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'node'.
	 */
	ActivityNode createNode(EClass eClass);

	/**
	 * The 'action' derived reference list.
	 */
	EList getActions();

	/**
	 * The 'isSingleExecution' attribute.
	 */
	boolean isSingleExecution();

	void setIsSingleExecution(boolean value);

	/**
	 * The 'isReadOnly' attribute.
	 */
	boolean isReadOnly();

	void setIsReadOnly(boolean value);

}
