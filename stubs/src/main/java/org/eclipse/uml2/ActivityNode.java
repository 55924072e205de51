/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ActivityNode' metaclass.
 */
public interface ActivityNode extends RedefinableElement {

	/**
	 * The 'outgoing' reference list.
	 */
	EList getOutgoings();

	/**
	 * The 'incoming' reference list.
	 */
	EList getIncomings();

	/**
	 * The 'inPartition' reference list.
	 */
	EList getInPartitions();

	/**
	 * The 'inStructuredNode' container reference.
	 */
	StructuredActivityNode getInStructuredNode();

	void setInStructuredNode(StructuredActivityNode value);

	/**
	 * The 'activity' container reference.
	 */
	Activity getActivity();

	void setActivity(Activity value);

	/**
	 * The 'redefinedElement' reference list.
	 */
	EList getRedefinedElements();

	/**
	 * The 'inInterruptibleRegion' reference list.
	 */
	EList getInInterruptibleRegions();

	/** The groups that contain this node. */
	EList getInGroups();
}
