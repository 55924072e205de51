/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ActivityPartition' metaclass.
 */
public interface ActivityPartition extends NamedElement, ActivityGroup {

	/**
	 * The 'isDimension' attribute.
	 */
	boolean isDimension();

	void setIsDimension(boolean value);

	/**
	 * The 'isExternal' attribute.
	 */
	boolean isExternal();

	void setIsExternal(boolean value);

	/**
	 * The 'containedEdge' reference list.
	 */
	EList getContainedEdges();

	/**
	 * The 'containedNode' reference list.
	 */
	EList getContainedNodes();

	/**
	 * The 'subgroup' containment reference list.
	 */
	EList getSubgroups();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'subgroup'.
	 */
	ActivityPartition createSubgroup(EClass eClass);

	ActivityPartition createSubgroup();

	/**
	 * The 'superPartition' container reference.
	 */
	ActivityPartition getSuperPartition();

	void setSuperPartition(ActivityPartition value);

	/**
	 * The 'represents' reference.
	 */
	Element getRepresents();

	void setRepresents(Element value);

}
