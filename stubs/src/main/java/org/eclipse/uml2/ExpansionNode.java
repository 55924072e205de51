/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ExpansionNode' metaclass.
 */
public interface ExpansionNode extends ObjectNode {

	/**
	 * The 'regionAsOutput' reference.
	 */
	ExpansionRegion getRegionAsOutput();

	void setRegionAsOutput(ExpansionRegion value);

	/**
	 * The 'regionAsInput' reference.
	 */
	ExpansionRegion getRegionAsInput();

	void setRegionAsInput(ExpansionRegion value);

}
