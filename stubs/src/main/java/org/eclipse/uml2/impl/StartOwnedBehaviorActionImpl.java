/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StartOwnedBehaviorAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'StartOwnedBehaviorAction' metaclass.
 */
public class StartOwnedBehaviorActionImpl extends ActionImpl implements StartOwnedBehaviorAction {

	protected StartOwnedBehaviorActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStartOwnedBehaviorAction();
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getStartOwnedBehaviorAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getStartOwnedBehaviorAction_Object(), value);
	}

	public InputPin createObject(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setObject(created);
		return created;
	}

	public InputPin createObject() {
		return createObject(UML2Package.eINSTANCE.getInputPin());
	}
}
