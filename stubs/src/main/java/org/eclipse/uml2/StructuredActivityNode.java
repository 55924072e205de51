/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'StructuredActivityNode' metaclass.
 */
public interface StructuredActivityNode extends Action, Namespace, ActivityGroup {

	/**
	 * The 'variable' containment reference list.
	 */
	EList getVariables();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'variable'.
	 */
	Variable createVariable(EClass eClass);

	Variable createVariable();

	/**
	 * The 'containedNode' containment reference list.
	 */
	EList getContainedNodes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'containedNode'.
	 */
	ActivityNode createContainedNode(EClass eClass);

	/**
	 * The 'containedEdge' containment reference list.
	 */
	EList getContainedEdges();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'containedEdge'.
	 */
	ActivityEdge createContainedEdge(EClass eClass);

	/**
	 * The 'mustIsolate' attribute.
	 */
	boolean isMustIsolate();

	void setMustIsolate(boolean value);

}
