/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Node' metaclass.
 */
public interface Node extends org.eclipse.uml2.Class, DeploymentTarget {

	/**
	 * The 'nestedNode' containment reference list.
	 */
	EList getNestedNodes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'nestedNode'.
	 */
	Node createNestedNode(EClass eClass);

	Node createNestedNode();

}
