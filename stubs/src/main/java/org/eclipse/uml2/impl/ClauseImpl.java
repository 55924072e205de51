/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Clause;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Clause' metaclass.
 */
public class ClauseImpl extends ElementImpl implements Clause {

	protected ClauseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getClause();
	}

	public EList getTests() {
		return (EList) eGet(UML2Package.eINSTANCE.getClause_Test(), true);
	}

	public EList getBodies() {
		return (EList) eGet(UML2Package.eINSTANCE.getClause_Body(), true);
	}

	public EList getPredecessorClauses() {
		return (EList) eGet(UML2Package.eINSTANCE.getClause_PredecessorClause(), true);
	}

	public EList getSuccessorClauses() {
		return (EList) eGet(UML2Package.eINSTANCE.getClause_SuccessorClause(), true);
	}

	public OutputPin getDecider() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getClause_Decider(), true);
	}

	public void setDecider(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getClause_Decider(), value);
	}

	public EList getBodyOutputs() {
		return (EList) eGet(UML2Package.eINSTANCE.getClause_BodyOutput(), true);
	}
}
