package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;

/**
 * The root view of a diagram: it holds the top shapes as children and all the connectors as edges.
 */
public interface Diagram extends View {

	/**
	 * The 'name' attribute.
	 */
	String getName();

	/**
	 * Sets the 'name' attribute.
	 */
	void setName(String value);

	/**
	 * The 'edges' reference.
	 */
	EList getEdges();
}
