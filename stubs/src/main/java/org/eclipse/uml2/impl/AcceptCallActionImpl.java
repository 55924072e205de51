/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.AcceptCallAction;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'AcceptCallAction' metaclass.
 */
public class AcceptCallActionImpl extends AcceptEventActionImpl implements AcceptCallAction {

	protected AcceptCallActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAcceptCallAction();
	}

	public OutputPin getReturnInformation() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getAcceptCallAction_ReturnInformation(), true);
	}

	public void setReturnInformation(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getAcceptCallAction_ReturnInformation(), value);
	}

	public OutputPin createReturnInformation(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setReturnInformation(created);
		return created;
	}

	public OutputPin createReturnInformation() {
		return createReturnInformation(UML2Package.eINSTANCE.getOutputPin());
	}
}
