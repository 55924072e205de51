/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.RaiseExceptionAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'RaiseExceptionAction' metaclass.
 */
public class RaiseExceptionActionImpl extends ActionImpl implements RaiseExceptionAction {

	protected RaiseExceptionActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getRaiseExceptionAction();
	}

	public InputPin getException() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getRaiseExceptionAction_Exception(), true);
	}

	public void setException(InputPin value) {
		eSet(UML2Package.eINSTANCE.getRaiseExceptionAction_Exception(), value);
	}

	public InputPin createException(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setException(created);
		return created;
	}

	public InputPin createException() {
		return createException(UML2Package.eINSTANCE.getInputPin());
	}
}
