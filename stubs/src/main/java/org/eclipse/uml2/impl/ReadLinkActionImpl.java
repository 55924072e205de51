/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.ReadLinkAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReadLinkAction' metaclass.
 */
public class ReadLinkActionImpl extends LinkActionImpl implements ReadLinkAction {

	protected ReadLinkActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReadLinkAction();
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getReadLinkAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getReadLinkAction_Result(), value);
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
