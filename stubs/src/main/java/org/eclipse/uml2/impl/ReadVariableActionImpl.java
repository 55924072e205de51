/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.ReadVariableAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReadVariableAction' metaclass.
 */
public class ReadVariableActionImpl extends VariableActionImpl implements ReadVariableAction {

	protected ReadVariableActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReadVariableAction();
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getReadVariableAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getReadVariableAction_Result(), value);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setResult(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
