/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VariableAction;

/**
 * Implementation of the 'VariableAction' metaclass.
 */
public abstract class VariableActionImpl extends ActionImpl implements VariableAction {

	protected VariableActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getVariableAction();
	}

	public Variable getVariable() {
		return (Variable) eGet(UML2Package.eINSTANCE.getVariableAction_Variable(), true);
	}

	public void setVariable(Variable value) {
		eSet(UML2Package.eINSTANCE.getVariableAction_Variable(), value);
	}
}
