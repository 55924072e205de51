/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ExpansionRegion' metaclass.
 */
public interface ExpansionRegion extends StructuredActivityNode {

	/**
	 * The 'mode' attribute.
	 */
	ExpansionKind getMode();

	void setMode(ExpansionKind value);

	/**
	 * The 'inputElement' reference list.
	 */
	EList getInputElements();

	/**
	 * The 'outputElement' reference list.
	 */
	EList getOutputElements();

}
