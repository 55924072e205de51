/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CreateLinkObjectAction;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CreateLinkObjectAction' metaclass.
 */
public class CreateLinkObjectActionImpl extends CreateLinkActionImpl implements CreateLinkObjectAction {

	protected CreateLinkObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCreateLinkObjectAction();
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getCreateLinkObjectAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getCreateLinkObjectAction_Result(), value);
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
