/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ProtocolConformance' metaclass.
 */
public interface ProtocolConformance extends DirectedRelationship {

	/**
	 * The 'specificMachine' container reference.
	 */
	ProtocolStateMachine getSpecificMachine();

	void setSpecificMachine(ProtocolStateMachine value);

	/**
	 * The 'generalMachine' reference.
	 */
	ProtocolStateMachine getGeneralMachine();

	void setGeneralMachine(ProtocolStateMachine value);

}
