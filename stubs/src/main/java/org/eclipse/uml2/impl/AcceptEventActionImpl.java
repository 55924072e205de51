/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.AcceptEventAction;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'AcceptEventAction' metaclass.
 */
public class AcceptEventActionImpl extends ActionImpl implements AcceptEventAction {

	protected AcceptEventActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAcceptEventAction();
	}

	public EList getTriggers() {
		return (EList) eGet(UML2Package.eINSTANCE.getAcceptEventAction_Trigger(), true);
	}

	public EList getResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getAcceptEventAction_Result(), true);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getResults().add(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
