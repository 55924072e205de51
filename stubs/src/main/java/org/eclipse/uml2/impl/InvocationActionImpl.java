/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.InvocationAction;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InvocationAction' metaclass.
 */
public abstract class InvocationActionImpl extends ActionImpl implements InvocationAction {

	protected InvocationActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInvocationAction();
	}

	public EList getArguments() {
		return (EList) eGet(UML2Package.eINSTANCE.getInvocationAction_Argument(), true);
	}

	public InputPin createArgument(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getArguments().add(created);
		return created;
	}

	public InputPin createArgument() {
		return createArgument(UML2Package.eINSTANCE.getInputPin());
	}

	public Port getOnPort() {
		return (Port) eGet(UML2Package.eINSTANCE.getInvocationAction_OnPort(), true);
	}

	public void setOnPort(Port value) {
		eSet(UML2Package.eINSTANCE.getInvocationAction_OnPort(), value);
	}
}
