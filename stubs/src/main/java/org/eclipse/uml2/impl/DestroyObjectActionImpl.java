/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.DestroyObjectAction;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DestroyObjectAction' metaclass.
 */
public class DestroyObjectActionImpl extends ActionImpl implements DestroyObjectAction {

	protected DestroyObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDestroyObjectAction();
	}

	public boolean isDestroyLinks() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyLinks(), true)).booleanValue();
	}

	public void setIsDestroyLinks(boolean value) {
		eSet(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyLinks(), Boolean.valueOf(value));
	}

	public boolean isDestroyOwnedObjects() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyOwnedObjects(), true)).booleanValue();
	}

	public void setIsDestroyOwnedObjects(boolean value) {
		eSet(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyOwnedObjects(), Boolean.valueOf(value));
	}

	public InputPin getTarget() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getDestroyObjectAction_Target(), true);
	}

	public void setTarget(InputPin value) {
		eSet(UML2Package.eINSTANCE.getDestroyObjectAction_Target(), value);
	}

	public InputPin createTarget(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setTarget(created);
		return created;
	}

	public InputPin createTarget() {
		return createTarget(UML2Package.eINSTANCE.getInputPin());
	}
}
